/*
 * JSON request body pairing the user's kid, read once from the computed ref, with a new label
 * name.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSJSONObject

class AddLabelParamsJson(ref: ComputedRef<String>, labelName: String) : UTSJSONObject() {
    var userKid: String = ref.value
    var labelName: String = labelName
}
