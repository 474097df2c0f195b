/*
 * Carries an order kid and a user kid from CancelRefundParams as a JSON-style payload.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CancelRefundPayload internal constructor(params: CancelRefundParams) : UTSJSONObject() {
    var orderKid: String
    var userKid: String
    init {
        orderKid = params.orderKid
        userKid = params.userKid
    }
}
