/*
 * Payload for approving a sign request: the kid is read once from the ref, and the audit status is
 * 30.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class HandleApproveSignParams: UTSJSONObject {
    constructor(kidRef: Ref<String>) : super() {
        kid = kidRef.value
        auditStatus = 30
    }
    var kid: String
    var auditStatus: Number /* 30 | 40 */
}
