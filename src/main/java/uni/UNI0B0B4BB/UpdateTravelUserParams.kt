/*
 * Mutable travel-user record; is_default is numeric and defaults to 0.
 */
package uni.UNI0B0B4BB

open class UpdateTravelUserParams {
    var kid: String = ""
    var name: String = ""
    var phone: String = ""
    var idcard: String = ""
    var is_default: Number = 0
}
