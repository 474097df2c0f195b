/*
 * Turns a chosen chat and a piece of content into a share card. It stores the card as JSON under
 * PENDING_SHARE_MESSAGE_KEY, then opens the chat page with shareMessage=1 so that page can pick
 * the card up. The target id is the first non-empty value among several id keys on the chat. Each
 * card field comes from info first and falls back to shareData.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.encodeURIComponent
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 待发送的分享卡片：聊天页打开后读取并发送，再删除
val PENDING_SHARE_MESSAGE_KEY = "pendingShareMessage"

// 分享到最近聊天：result 为 {chatItem} 或会话本身，info 为分享内容（动态、路线、订单、主页……），shareData 为页面的分享数据（链接按它生成）
fun handleShareToChat(result: Any?, info: Any?, shareData: Any? = null) {
	val r = toJsonObj(result) ?: UTSJSONObject()
	// A result that wraps the chat under chatItem is unwrapped; otherwise the result itself is
	// treated as the chat.
	val chat = toJsonObj(r["chatItem"]) ?: r
	var target = ""
	// List order is priority: a chat that has both targetUserKid and kid uses targetUserKid.
	for (k in listOf("targetUserKid", "targetUserId", "toUserKid", "userKid", "kid")) {
		val v = chat[k]?.toString() ?: ""
		if (v != "") {
			target = v
			break
		}
	}
	if (target == "") {
		showToast(ShowToastOptions(title = "请选择要分享的聊天", icon = "none"))
		return
	}
	val data = toJsonObj(info) ?: UTSJSONObject()
	val share = toJsonObj(shareData) ?: UTSJSONObject()
	// 卡片只带自己的字段：标题、摘要、图片、kid、链接（传入对象的其它字段不随消息发出）
	val pick = fun(keys: List<String>, shareKey: String): String {
		for (k in keys) {
			val v = data[k]?.toString() ?: ""
			if (v != "") {
				return v
			}
		}
		// Used only when none of the info keys has a non-empty value; for example, no title,
		// nickname or lineTitle in info gives share.title.
		return share[shareKey]?.toString() ?: ""
	}
	val link = shareDataLink(data)
	val card = _uO("type" to "share", "title" to pick(listOf("title", "nickname", "lineTitle"), "title"), "summary" to pick(listOf("summary", "desc", "content", "signature"), "summary"),
		"imageUrl" to pick(listOf("imageUrl", "image", "coverImage"), "imageUrl"), "kid" to pick(listOf("kid", "lineKid"), "kid"), "link" to (if (link != "") link else shareDataLink(share)))
	// Stored before navigateTo, so the card is already saved when the chat page opens.
	setStorageSync(PENDING_SHARE_MESSAGE_KEY, JSON.stringify(card))
	// The elvis operator replaces only null, so an empty targetUserName is kept and nickname is
	// not tried.
	val name = (chat["targetUserName"] ?: chat["nickname"] ?: "").toString()
	val avatar = (chat["targetUserAvatar"] ?: chat["avatar"] ?: "").toString()
	// Each value is encoded, so a name containing & or spaces cannot break the query string.
	navigateTo(NavigateToOptions(url = "/pagesTrade/news/detail?targetUserId=" + encodeURIComponent(target) + "&targetUserName=" + encodeURIComponent(name) + "&targetUserAvatar=" + encodeURIComponent(avatar) + "&shareMessage=1"))
}
