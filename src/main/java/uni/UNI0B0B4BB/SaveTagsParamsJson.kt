/*
 * Request body for saving tags: the user's kid plus the kid of every selected language and label,
 * copied from the refs once when constructed.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import uni.UNI0B0B4BB.GenPagesUserMyProfileTags.TagOption

class SaveTagsParamsJson(currentUserKid: ComputedRef<String>, selectedLanguages: ComputedRef<UTSArray<TagOption>>, selectedLabels: ComputedRef<UTSArray<TagOption>>)  : UTSJSONObject() {
    var userKid: String = currentUserKid.value
    /**
     * The order of the list is kept, and duplicate kids pass through unchanged.
     */
    var languageKids: UTSArray<String> = selectedLanguages.value.map(fun(option: TagOption): String {
        return option.kid
    }
)
    var labelKids: UTSArray<String> = selectedLabels.value.map(fun(option: TagOption): String {
        return option.kid
    }
)
}
