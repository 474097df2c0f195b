/*
 * Carries the order and user keys for an order-details request; both default to empty.
 */
package uni.UNI0B0B4BB

/**
 * 订单详情参数类
 */
open class OrderDetailsParams {
    var orderKid: String = ""
    var userKid: String = ""
}
