/*
 * Carries a refund identifier and the refusal reason; both stay empty until assigned.
 */
package uni.UNI0B0B4BB

open class GuiderRejectRefundParams {
    open var refundKid: String = ""
    open var refuseReason: String = ""
}
