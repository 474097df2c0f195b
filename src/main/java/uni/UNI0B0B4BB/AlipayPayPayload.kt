/*
 * Copies the six fields of an AlipayPayParams into a UTSJSONObject subclass, so the same order,
 * amount, text, type and return values go out as a JSON-style payload.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AlipayPayPayload internal constructor(params: AlipayPayParams) : UTSJSONObject() {
    var orderId: String
    var totalAmount: String
    var subject: String
    var body: String
    var type: Number
    var returnUrl: String
    init {
        orderId = params.orderId
        totalAmount = params.totalAmount
        subject = params.subject
        body = params.body
        type = params.type
        returnUrl = params.returnUrl
    }
}
