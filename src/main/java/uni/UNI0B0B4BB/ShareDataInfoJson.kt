package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * The share popup's shareData as the pages pass it (a UTSJSONObject), read field by field: ShareDataInfo is an
 * interface, so the object cannot be cast to it. A missing field reads as null.
 */
open class ShareDataInfoJson(val o: UTSJSONObject) : ShareDataInfo {
	private fun s(k: String): String? = o[k]?.toString()
	override var title: String? get() = s("title") ; set(v) { o["title"] = v }
	override var url: String? get() = s("url") ; set(v) { o["url"] = v }
	override var imageUrl: String? get() = s("imageUrl") ; set(v) { o["imageUrl"] = v }
	override var summary: String? get() = s("summary") ; set(v) { o["summary"] = v }
	override var userId: String? get() = s("userId") ; set(v) { o["userId"] = v }
	override var link: String? get() = s("link") ; set(v) { o["link"] = v }
	override var desc: String? get() = s("desc") ; set(v) { o["desc"] = v }
	override var guideAvatar: String? get() = s("guideAvatar") ; set(v) { o["guideAvatar"] = v }
	override var guideName: String? get() = s("guideName") ; set(v) { o["guideName"] = v }
	override var guideKid: String? get() = s("guideKid") ; set(v) { o["guideKid"] = v }
	override var commissionRate: Number? get() = o["commissionRate"] as? Number ; set(v) { o["commissionRate"] = v }
	override var servicePrice: Number? get() = o["servicePrice"] as? Number ; set(v) { o["servicePrice"] = v }
	override var referrerShortKid: String? get() = s("referrerShortKid") ; set(v) { o["referrerShortKid"] = v }
}
