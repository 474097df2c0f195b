/*
 * Builds and updates the local messages that chat screens show while uploads and sends are in
 * progress, and maps type names to server codes. It also fills the page lists for forwarding and
 * order notifications. A local message is a plain object whose id comes from
 * generateTempMessageId; updateMessageStatus later finds it by that id.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// 聊天媒体消息的本地（乐观）消息、转发、订单通知列表（useChatMedia 与转发页、订单通知页共用）

private var tempMessageSeq = 0

// 临时消息 id：前缀 + 时间 + 序号
fun generateTempMessageId(prefix: String): String {
	// The counter keeps apart two ids made in the same millisecond, e.g. "img_<ms>_4" and
	// "img_<ms>_5". It is never reset while the process runs.
	tempMessageSeq++
	return prefix + Date.now().toLong().toString() + "_" + tempMessageSeq
}

// 本地消息：上传、发送期间先显示在列表里
fun createLocalMessage(tempId: String, currentUserId: String, messageType: String, content: String, status: String, currentAvatar: String): UTSJSONObject {
	return _uO("id" to tempId, "senderId" to currentUserId, "type" to messageType, "content" to content, "createTime" to currentTimeString, "status" to status, "senderAvatar" to currentAvatar)
}

fun createLocalMessageWithDuration(tempId: String, currentUserId: String, messageType: String, content: String, status: String, duration: Number, currentAvatar: String): UTSJSONObject {
	val m = createLocalMessage(tempId, currentUserId, messageType, content, status, currentAvatar)
	m.set("duration", duration)
	return m
}

// 按临时 id 更新本地消息状态；url 非空时内容换成上传后的地址（整条替换，列表随之刷新）
@Suppress("UNCHECKED_CAST")
fun <T> updateMessageStatus(list: UTSArray<T>, tempId: String, status: String, url: String) {
	for (i in 0 until list.length.toInt()) {
		// Only the first item with that id changes; an unknown id leaves the list untouched.
		if (getString(list[i], "id") == tempId) {
			// A changed copy is stored rather than editing the item in place, so a reactive list
			// sees a new element.
			val m = JSON.parse(JSON.stringify(list[i])) as UTSJSONObject
			m.set("status", status)
			if (url != "") {
				m.set("content", url)
			}
			list.set(i, m as T)
			return
		}
	}
}

// 消息类型名 → 服务端类型编号
fun messageTypeCode(type: String): Number {
	// The inverse of messageTypeOfCode for the names listed; any other name, such as "text", maps
	// to 1.
	return when (type) { "image" -> 2; "voice" -> 3; "video" -> 4; "share" -> 6; "gift" -> 7; else -> 1 }
}

// 转发页的好友：当前用户的最近会话
fun loadForwardFriends(allFriends: Ref<UTSArray<GenPackageCNewsForward.FriendData>>, done: () -> Unit) {
	// done runs only after the list has been assigned, on success.
	getChatList(null).then(fun(chats: UTSArray<UTSJSONObject>) {
		val list = UTSArray<GenPackageCNewsForward.FriendData>()
		chats.forEach { c ->
			val f = GenPackageCNewsForward.FriendData()
			f.id = getString(c, "targetUserId")
			f.name = getString(c, "targetUserName")
			f.avatar = getString(c, "targetUserAvatar")
			list.push(f)
		}
		allFriends.value = list
		done()
	})
}

// 把一条文本转发给选中的好友（经聊天连接逐个发送）
fun forwardMessage(targetIds: UTSArray<String>, content: String): UTSPromise<Unit> {
	return wrapUTSPromise(suspend {
		// Whitespace-only content is rejected before any connection attempt.
		if (content.trim() == "") {
			throw UTSError("消息内容不能为空")
		}
		if (!await(initWebSocket(getUserId()))) {
			throw UTSError("聊天服务未连接")
		}
		// Sends one target at a time, awaiting each. A rejected send rejects the whole promise,
		// and the remaining targets are not sent.
		for (id in targetIds) {
			await(chatService.sendMessage(content, id, MessageType.TEXT))
		}
	})
}

// 订单通知：当前用户 ORDER 类型的通知
fun loadOrderNotifications(notifications: Ref<UTSArray<GenPagesTradeNewsOrderNotificationsIndex.NotificationData>>) {
	val p = GetNotificationListParams()
	p.userId = getUserId()
	p.type = "ORDER"
	// Only the first 50 order notifications are requested.
	p.size = 50
	getNotificationList(p).then(fun(res: UTSJSONObject) {
		val list = UTSArray<GenPagesTradeNewsOrderNotificationsIndex.NotificationData>()
		val arr = toJsonObj(res.get("data"))?.get("list")
		// A response without a list array leaves an empty list.
		if (arr is UTSArray<*>) {
			arr.forEach { item ->
				val n = GenPagesTradeNewsOrderNotificationsIndex.NotificationData()
				n.id = getString(item, "id")
				// The server's subType maps to the page's type: REFUND becomes refund, SERVICE
				// becomes service, and anything else becomes order.
				n.type = when (getString(item, "subType")) { "REFUND" -> "refund"; "SERVICE" -> "service"; else -> "order" }
				n.title = getString(item, "title")
				n.content = getString(item, "content")
				n.createTime = formatRelativeTime(getString(item, "createTime"))
				n.isRead = getBoolProp(item, "read")
				n.orderId = getString(item, "orderKid")
				list.push(n)
			}
		}
		notifications.value = list
	})
}
