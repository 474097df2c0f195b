package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/** A recent chat of the share popup's list (a UTSJSONObject from the conversation list), read field by field. */
open class ChatItemInfoJson(val o: UTSJSONObject) : ChatItemInfo {
	private fun s(k: String): String? = o[k]?.toString()
	override var targetUserName: String? get() = s("targetUserName") ; set(v) { o["targetUserName"] = v }
	override var targetUserAvatar: String? get() = s("targetUserAvatar") ; set(v) { o["targetUserAvatar"] = v }
	override var avatar: String? get() = s("avatar") ; set(v) { o["avatar"] = v }
}
