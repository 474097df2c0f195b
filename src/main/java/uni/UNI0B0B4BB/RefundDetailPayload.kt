/*
 * Request body for a refund detail lookup, carrying orderKid copied from QueryRefundDetailParams.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

open class RefundDetailPayload: UTSJSONObject {
    /**
     * 订单kid
     */
    var orderKid: String

    constructor(params: QueryRefundDetailParams): super() {
        this.orderKid = params.orderKid
    }
}
