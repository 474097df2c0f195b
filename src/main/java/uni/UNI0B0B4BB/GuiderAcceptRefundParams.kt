/*
 * Mutable holder of a single refundKid, empty until the caller assigns it.
 */
package uni.UNI0B0B4BB

class GuiderAcceptRefundParams {
    var refundKid: String = ""
}
