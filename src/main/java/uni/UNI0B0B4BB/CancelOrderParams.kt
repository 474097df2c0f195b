/*
 * Mutable parameters for cancelling an order; every field starts as an empty string.
 */
package uni.UNI0B0B4BB

open class CancelOrderParams {
    var orderKid: String = ""
    var userKid: String = ""
    var cancelReason: String = ""
    var reason: String = ""
}
