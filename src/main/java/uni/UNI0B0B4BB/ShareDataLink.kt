/*
 * Returns link when it is not empty, otherwise url, and "" when toJsonObj gives null.
 */
package uni.UNI0B0B4BB

// 分享数据的链接：link 优先，其次 url
fun shareDataLink(shareData: Any?): String {
	val d = toJsonObj(shareData) ?: return ""
	val link = d["link"]?.toString() ?: ""
	if (link != "") {
		return link
	}
	return d["url"]?.toString() ?: ""
}
