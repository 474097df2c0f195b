/*
 * Payload for rejecting a sign request: the kid and the reason are read once from their refs at
 * construction, and the audit status is 40.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class HandleRejectSignParams: UTSJSONObject {
    constructor(kidRef: Ref<String>, reasonRef: Ref<String>) : super() {
        kid = kidRef.value
        auditStatus = 40
        auditReason = reasonRef.value
    }
    var kid: String
    var auditStatus: Number /* 30 | 40 */
    var auditReason: String
}
