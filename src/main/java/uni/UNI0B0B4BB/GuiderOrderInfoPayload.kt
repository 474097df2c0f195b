/*
 * Copies orderKid and userKid from an OrderDetailsParams into a JSON object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GuiderOrderInfoPayload(params: OrderDetailsParams) : UTSJSONObject() {
    var orderKid: String = params.orderKid
    var userKid: String = params.userKid
}
