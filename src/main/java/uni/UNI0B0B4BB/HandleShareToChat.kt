package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.encodeURIComponent
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 待发送的分享卡片：聊天页打开后读取并发送，再删除
val PENDING_SHARE_MESSAGE_KEY = "pendingShareMessage"

// 分享到最近聊天：result 为 {chatItem} 或会话本身，info 为分享内容（动态、路线、订单、主页……）
fun handleShareToChat(result: Any?, info: Any?) {
	val r = toJsonObj(result) ?: UTSJSONObject()
	val chat = toJsonObj(r["chatItem"]) ?: r
	var target = ""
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
	val card = UTSJSONObject()
	card.set("type", "share")
	for (k in listOf("title", "desc", "summary", "imageUrl", "link", "url", "kid", "userId", "referrerShortKid")) {
		val v = data[k]
		if (v != null) {
			card.set(k, v)
		}
	}
	if ((card["link"] ?: "") == "") {
		card.set("link", shareDataLink(data))
	}
	card.set("targetUserKid", target)
	card.set("content", data)
	setStorageSync(PENDING_SHARE_MESSAGE_KEY, JSON.stringify(card))
	val name = (chat["targetUserName"] ?: chat["nickname"] ?: "").toString()
	val avatar = (chat["targetUserAvatar"] ?: chat["avatar"] ?: "").toString()
	navigateTo(NavigateToOptions(url = "/pagesTrade/news/detail?targetUserId=" + encodeURIComponent(target) + "&targetUserName=" + encodeURIComponent(name) + "&targetUserAvatar=" + encodeURIComponent(avatar) + "&shareMessage=1"))
}
