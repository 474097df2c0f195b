/*
 * Carries the same five AlipayPayParams fields as AlipayPayAppRequestParams plus returnUrl, copied
 * once into a UTSJSONObject when it is constructed.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AlipayPayH5RequestParams internal constructor(params: AlipayPayParams) : UTSJSONObject() {
    var orderId: String = params.orderId
    var totalAmount: String = params.totalAmount
    var subject: String = params.subject
    var body: String = params.body
    var type: Number = params.type
    var returnUrl: String = params.returnUrl
}
