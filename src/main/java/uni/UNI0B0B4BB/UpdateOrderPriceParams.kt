/*
 * Mutable holder for an order key, price and amount, defaulting to empty and zero.
 */
package uni.UNI0B0B4BB

open class UpdateOrderPriceParams {
    var orderKid: String = ""
    var orderPrice: Number = 0
    var orderAmount: Number = 0
}
