/*
 * Payload naming the refund to reject, with the ref read once at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class RejectRefundParams(
        kidRef: Ref<String>
) : UTSJSONObject() {
    var refundKid:String = kidRef.value
}
