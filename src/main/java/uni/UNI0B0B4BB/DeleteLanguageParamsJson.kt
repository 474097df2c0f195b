/*
 * JSON request body naming the language to delete: the user's kid, read once from the ref, plus
 * the chosen tag option's kid.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSJSONObject

class DeleteLanguageParamsJson(ref: ComputedRef<String>, option: GenPagesUserMyProfileTags.TagOption) : UTSJSONObject() {
    var userKid: String = ref.value
    var languageKid: String = option.kid
}
