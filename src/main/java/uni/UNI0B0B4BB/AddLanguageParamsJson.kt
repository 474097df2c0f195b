/*
 * JSON request body pairing the user's kid, read once from the computed ref, with a new language
 * name.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSJSONObject

class AddLanguageParamsJson(ref: ComputedRef<String>, languageName: String) : UTSJSONObject() {
    var userKid: String = ref.value
    var languageName: String = languageName
}
