/*
 * JSON object pairing the user kid, read from a computed ref when built, with a tag option's kid
 * stored as labelKid.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSJSONObject

class DeleteLabelJson (
	userKid: ComputedRef<String>, 
	option: GenPackageAMyProfileTags.TagOption
) : UTSJSONObject() {
	var userKid: String = userKid.value
	var labelKid: String = option.kid
}
