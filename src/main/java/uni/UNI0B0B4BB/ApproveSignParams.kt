/*
 * Request body that copies the current kid value and sets audit status 30.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class ApproveSignParams(kid: Ref<String>) : UTSJSONObject() {
    var kid: String = kid.value
    var auditStatus: Number = 30
}
