/*
 * Request body holding the kid, the reject reason and a fixed audit status of 40, read once at
 * construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class RejectSignParams(kid: Ref<String>, rejectReason: Ref<String>) : UTSJSONObject() {
    var kid: String = kid.value
    var auditStatus: Number = 40
    var auditReason: String = rejectReason.value
}
