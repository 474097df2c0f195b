/*
 * Copies orderId, totalAmount, subject, body and type from AlipayPayParams into a UTSJSONObject,
 * leaving out the returnUrl that the H5 variant carries.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AlipayPayAppRequestParams internal constructor(params: AlipayPayParams) : UTSJSONObject() {
    var orderId: String = params.orderId
    var totalAmount: String = params.totalAmount
    var subject: String = params.subject
    var body: String = params.body
    var type: Number = params.type
}
