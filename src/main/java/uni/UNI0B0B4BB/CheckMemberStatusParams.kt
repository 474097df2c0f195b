/*
 * Declares the single user key that a member status check requires.
 */
package uni.UNI0B0B4BB

interface CheckMemberStatusParams {
    var userKid: String
}
