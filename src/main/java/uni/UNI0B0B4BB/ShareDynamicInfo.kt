/*
 * Snapshots a feed item as a UTSJSONObject for sharing. The identifier and author fields are read
 * from currentShareItem.value once, at construction, through the supplied getter. The passed
 * decodedText fills content, text and description.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.substring

// 分享动态信息
class ShareDynamicInfo(getItemStringProp: (item: UTSJSONObject, key: String) -> String, currentShareItem: Ref<UTSJSONObject>, baseTitle: String, decodedText: String): UTSJSONObject() {
	var kid: String
	var id: String
	var title: String
	var content: String
	var text: String
	var description: String
	var image: String
	var coverImage: String
	var userKid: String
	var nickName: String
	var userImage: String
	init {
		this.kid = getItemStringProp(currentShareItem.value, "kid");
		// id repeats kid, while image and coverImage start empty.
		this.id = getItemStringProp(currentShareItem.value, "kid");
		// A title longer than TEXT_PREVIEW_LENGTH is cut to that many characters plus "...". The
		// result can therefore be three characters longer than the limit.
		this.title = if (baseTitle.length > TEXT_PREVIEW_LENGTH) baseTitle.substring(0, TEXT_PREVIEW_LENGTH) + "..." else baseTitle;
		this.content = decodedText;
		this.text = decodedText;
		this.description = decodedText;
		this.image = "";
		this.coverImage = "";
		this.userKid = getItemStringProp(currentShareItem.value, "userKid");
		this.nickName = getItemStringProp(currentShareItem.value, "nickName");
		this.userImage = getItemStringProp(currentShareItem.value, "userImage");
	}
}
