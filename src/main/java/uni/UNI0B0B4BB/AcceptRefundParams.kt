/*
 * JSON request body for accepting a refund, holding the ref's value at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class AcceptRefundParams: UTSJSONObject {
    constructor(refundKidRef: Ref<String>) {
        refundKid = refundKidRef.value
    }
    var refundKid: String
}
