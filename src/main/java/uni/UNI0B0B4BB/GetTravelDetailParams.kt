/*
 * Mutable holder of a kid and a userKid, both empty by default, in an open class.
 */
package uni.UNI0B0B4BB

open class GetTravelDetailParams {
    var kid: String = ""
    var userKid: String = ""
}
