/*
 * Mutable pair of string identifiers, both empty until the caller sets them.
 */
package uni.UNI0B0B4BB

open class SetDefaultTravelUserParams {
    open var userKid: String = ""
    open var kid: String = ""
}
