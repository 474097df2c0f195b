/*
 * Wraps the single orderKid of CompleteOrderParams as a JSON-style payload.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CompleteOrderPayload internal constructor(params: CompleteOrderParams) : UTSJSONObject() {
    var orderKid: String
    init {
        orderKid = params.orderKid
    }
}
