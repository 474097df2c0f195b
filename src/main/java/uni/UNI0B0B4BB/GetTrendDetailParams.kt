/*
 * Mutable holder of two kid fields, a userKid and coordinates that default to zero.
 */
package uni.UNI0B0B4BB

open class GetTrendDetailParams {
    var kid: String = ""
    var dynamicKid: String = ""
    var userKid: String = ""
    var latitude: Number = 0
    var longitude: Number = 0
}
