// Backend replacement: the chat area's endpoints (conversations, history, read marks, notifications, reminders)
// and the chat WebSocket server that relays messages between two users' sockets and stores them.
package backend

import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.net.URLDecoder

/** Chat state: messages (oldest first), per-user conversation marks, notifications, reminder counts, open sockets. */
object Chat {
	val messages = ArrayList<Row>()
	/** "me|target" -> {isTop, clearAt, deleted} */
	val marks = HashMap<String, Row>()
	val notifications = ArrayList<Row>()
	/** userKid -> reminderType (10 fans, 20 like, 30 comment, 40 visitor, 50 notification) -> count */
	val reminders = HashMap<String, HashMap<Int, Int>>()
	val sockets = HashMap<String, MutableSet<WebSocket>>()
	/** userKid -> custom emojis {kid, imageUrl, name, type} */
	val emojis = HashMap<String, ArrayList<Row>>()
	var server: WebSocketServer? = null
	var socketPort = 0
	var nextId = 1L
}

/** Adds a notification for [userKid] (other areas call this: orders, comments, gifts, system). */
fun notify(userKid: String, type: String, subType: String, title: String, content: String, data: Map<String, Any?> = emptyMap()): Row {
	val n: Row = linkedMapOf("id" to (Chat.nextId++).toString(), "userKid" to userKid, "type" to type, "subType" to subType, "title" to title,
		"content" to content, "createTime" to now(), "read" to false, "isRead" to 0, "data" to data)
	n["kid"] = n["id"]; n["notificationId"] = n["id"]; data["orderId"]?.let { n["orderKid"] = it }
	Chat.notifications.add(n)
	remind(userKid, 50)
	return n
}

/** An order's state change as a notification (type ORDER, with the order's kid) to its tourist and, for a paid or completed order, to its guide (subType ORDER_INCOME, as the income list marks them read). */
fun orderNotice(o: Row, s: Int) {
	val data = mapOf("orderId" to o["kid"], "shortOrderId" to o["shortKid"])
	val g = when (s) { 20 -> "您有新的订单"; 60 -> "订单已完成"; else -> null }
	if (g != null) notify(o["guideUserKid"].toString(), "ORDER", "ORDER_INCOME", g, "订单「" + o["orderTitle"] + "」" + g, data)
	val t = when (s) { 20 -> "订单支付成功"; 50 -> "向导已接单"; 60 -> "订单已完成"; 80 -> "订单已退款"; 90 -> "订单已关闭"; else -> return }
	notify(o["userKid"].toString(), "ORDER", if (s == 80) "REFUND" else "STATUS", t, "订单「" + o["orderTitle"] + "」" + t, data)
}

/** Raises [userKid]'s reminder count of [type] by one. */
fun remind(userKid: String, type: Int) { Chat.reminders.getOrPut(userKid) { HashMap() }.merge(type, 1, Int::plus) }

private fun mark(me: String, t: String): Row = Chat.marks.getOrPut("$me|$t") { linkedMapOf("isTop" to false, "clearAt" to 0L) }
private fun other(m: Row, me: String) = if (m["fromUserKid"] == me) m["toUserKid"] as String else m["fromUserKid"] as String
private fun between(m: Row, a: String, b: String) = (m["fromUserKid"] == a && m["toUserKid"] == b) || (m["fromUserKid"] == b && m["toUserKid"] == a)
private fun visible(m: Row, me: String) = (m["sendTime"] as Long) > (mark(me, other(m, me))["clearAt"] as Long)
private fun unread(me: String, t: String? = null) = Chat.messages.count { it["toUserKid"] == me && it["isRead"] == false && (t == null || it["fromUserKid"] == t) && visible(it, me) }
fun online(kid: String) = Chat.sockets[kid]?.isNotEmpty() == true

/** The user named by `userId|userKid`, who must be the signed-in user. */
private fun self(c: Ctx): String {
	val me = c.me()["kid"] as String
	val asked = c.any("userId", "userKid", "fromUserId")
	if (asked != "" && asked != me) throw Fail(400, "无权访问")
	return me
}

private fun preview(m: Row): String = when ((m["messageType"] as Number).toInt()) {
	2 -> "[图片]"; 3 -> "[语音]"; 4 -> "[视频]"; 6 -> "[分享]"; 7 -> "[礼物]"; else -> m["content"] as String
}

private fun conversations(me: String): List<Row> {
	val last = LinkedHashMap<String, Row>()
	Chat.messages.filter { (it["fromUserKid"] == me || it["toUserKid"] == me) && visible(it, me) }.forEach { last[other(it, me)] = it }
	return last.entries.filter { mark(me, it.key)["deleted"] != it.value["id"] }.map { (t, m) ->
		val u = Store.users[t] ?: emptyMap<String, Any?>()
		val top = mark(me, t)["isTop"] == true
		linkedMapOf<String, Any?>("conversationId" to listOf(me, t).sorted().joinToString("_"), "targetUserId" to t,
			"targetUserName" to (u["nickname"] ?: ""), "targetUserAvatar" to (u["avatar"] ?: u["image"] ?: ""), "lastMessage" to preview(m),
			"lastMessageTime" to m["sendTime"].toString(), "messageType" to m["messageType"], "unreadCount" to unread(me, t), "isTop" to top,
			"targetUserGiftLevel" to (u["giftLevel"] ?: 0), "targetUserVip" to (u["vip"] ?: 10), "targetUserVipType" to (u["vipType"] ?: 0), "isOnline" to online(t))
	}.sortedWith(compareByDescending<Row> { it["isTop"] == true }.thenByDescending { (it["lastMessageTime"] as String).toLong() })
}

private fun pageOf(c: Ctx, list: List<Row>): Triple<List<Row>, Int, Int> {
	val p = maxOf(1, c.int("page", c.int("pageNumber", 1))); val s = maxOf(1, c.int("size", c.int("pageSize", 20)))
	return Triple(list.drop((p - 1) * s).take(s), p, s)
}

private fun myNotes(me: String, type: String = "all") = Chat.notifications.filter { it["userKid"] == me && (type == "" || type == "all" || it["type"] == type) }.reversed()
private fun note(c: Ctx): Row {
	val me = c.me()["kid"]
	return Chat.notifications.firstOrNull { it["id"] == c.need("id", "notificationId", "kid") && it["userKid"] == me } ?: throw Fail(404, "通知不存在")
}

fun chatRoutes() {
	val b = "/chat"
	route("$b/conversation/list") { c ->
		val all = conversations(self(c)); val (part, p, s) = pageOf(c, all)
		mapOf("list" to part, "total" to all.size, "hasMore" to (p * s < all.size))
	}
	route("$b/message/history") { c ->
		val me = self(c); val t = c.need("toUserId", "targetUserId")
		val since = c.num("sinceTime").toLong()
		val all = Chat.messages.filter { between(it, me, t) && visible(it, me) && (it["sendTime"] as Long) > since }.reversed()
		val (part, p, s) = pageOf(c, all)
		mapOf("list" to part, "total" to all.size, "hasNext" to (p * s < all.size))
	}
	route("$b/conversation/markRead") { c ->
		val me = self(c); val t = c.need("toUserId", "targetUserId")
		var n = 0
		Chat.messages.filter { it["toUserKid"] == me && it["fromUserKid"] == t && it["isRead"] == false }.forEach { it["isRead"] = true; n++ }
		if (n > 0) push(t, "read", mapOf("readerKid" to me, "count" to n))
		push(me, "unread", unreadData(me))
		mapOf("count" to n)
	}
	route("$b/conversation/top") { c ->
		val me = self(c); val m = mark(me, c.need("targetUserId", "toUserId"))
		m["isTop"] = if (c.has("isTop")) c.bool("isTop") else m["isTop"] != true
		mapOf("isTop" to m["isTop"])
	}
	route("$b/conversation/delete") { c ->
		val me = self(c); val t = c.need("targetUserId", "toUserId")
		mark(me, t)["deleted"] = Chat.messages.lastOrNull { between(it, me, t) }?.get("id"); null
	}
	route("$b/message/clear") { c -> mark(self(c), c.need("targetUserId", "toUserId"))["clearAt"] = now(); null }
	route("$b/unread/count") { c -> unreadData(self(c)) }
	route("/user/onlineStatus/batchQuery") { c ->
		@Suppress("UNCHECKED_CAST") val ids = (c.params["userIds"] as? List<Any?>)?.map { it.toString() } ?: c.str("userIds").split(",").filter { it != "" }
		ids.map { mapOf("userId" to it, "isOnline" to online(it), "updateTime" to now()) }
	}
	val n = "/message/notification"
	route("$n/list") { c ->
		val me = self(c); val all = myNotes(me, c.str("type", "all")); val (part, _, _) = pageOf(c, all)
		Reply(mapOf("code" to 200, "message" to "success", "data" to mapOf("list" to part, "total" to all.size, "unreadCount" to myNotes(me).count { it["read"] == false })))
	}
	route("$n/history") { c ->
		val me = self(c); val all = myNotes(me); val (part, _, _) = pageOf(c, all)
		mapOf("entities" to part, "list" to part, "count" to myNotes(me).count { it["read"] == false }, "total" to all.size)
	}
	route("$n/markRead") { c -> note(c).apply { put("read", true); put("isRead", 1) }; null }
	route("$n/delete") { c -> Chat.notifications.remove(note(c)); null }
	route("$n/markReadByType") { c ->
		val me = c.me()["kid"]; val type = c.str("type", "ORDER"); val sub = c.str("subType")
		var k = 0
		Chat.notifications.filter { it["userKid"] == me && it["type"] == type && (sub == "" || it["subType"] == sub) && it["read"] == false }.forEach { it["read"] = true; it["isRead"] = 1; k++ }
		mapOf("count" to k)
	}
	val r = "/message/reminder"
	route("$r/count") { c ->
		val m = Chat.reminders[self(c)] ?: HashMap()
		mapOf("follwerReminderCount" to (m[10] ?: 0), "likeReminderCount" to (m[20] ?: 0), "commentReminderCount" to (m[30] ?: 0),
			"visitorReminderCount" to (m[40] ?: 0), "notificationReminderCount" to (m[50] ?: 0))
	}
	route("$r/reset") { c -> Chat.reminders[self(c)]?.remove(c.int("reminderType")); null }
	// custom emojis: the signed-in user's own images (at most 100), newest first
	val e = "$b/emoji"
	route("$e/list") { c -> Chat.emojis[self(c)] ?: emptyList<Row>() }
	route("$e/save") { c ->
		val list = Chat.emojis.getOrPut(self(c)) { ArrayList() }
		val url = c.need("imageUrl")
		if (!url.startsWith("http")) throw Fail(400, "表情地址无效")
		if (list.size >= 100) throw Fail(400, "自定义表情已达上限")
		linkedMapOf<String, Any?>("kid" to "E" + Chat.nextId++, "imageUrl" to url, "name" to c.str("name"), "type" to "custom").also { list.add(0, it) }
	}
	route("$e/delete") { c -> if (Chat.emojis[self(c)]?.removeIf { it["kid"] == c.need("kid") } != true) throw Fail(404, "表情不存在"); null }
}

private fun unreadData(me: String) = mapOf("chat" to unread(me), "totalUnread" to unread(me),
	"notification" to myNotes(me).count { it["read"] == false }, "conversations" to conversations(me).map { mapOf("targetUserId" to it["targetUserId"], "unreadCount" to it["unreadCount"]) })

/** Sends `{type, data}` to every open socket of [kid]. */
private fun push(kid: String, type: String, data: Any?) {
	val s = gson.toJson(mapOf("type" to type, "data" to data, "timestamp" to now()))
	Chat.sockets[kid]?.toList()?.forEach { if (it.isOpen) it.send(s) }
}

private fun broadcastOnline(kid: String, on: Boolean) = Chat.sockets.keys.filter { it != kid }.forEach { push(it, "online_status", mapOf("userId" to kid, "isOnline" to on)) }

private fun onSocketMessage(ws: WebSocket, me: String, text: String) {
	val m = try { gson.fromJson(text, Map::class.java) as Map<*, *> } catch (e: Exception) { return push(me, "error", mapOf("msg" to "消息格式错误")) }
	fun s(k: String) = m[k]?.let { if (it is Double && it % 1.0 == 0.0) it.toLong().toString() else it.toString() } ?: ""
	when (s("type")) {
		"chat_message" -> {
			val to = s("toUserKid")
			val type = (m["messageType"] as? Number)?.toInt() ?: s("messageType").toIntOrNull() ?: 1
			val content = s("content").trim()
			if (Store.users[to] == null || to == me) return ws.send(gson.toJson(mapOf("type" to "error", "data" to mapOf("msg" to "接收者不存在"))))
			if (content == "" && s("mediaUrl") == "") return ws.send(gson.toJson(mapOf("type" to "error", "data" to mapOf("msg" to "消息内容不能为空"))))
			val id = (Chat.nextId++).toString()
			val t = maxOf(now(), (Chat.messages.lastOrNull()?.get("sendTime") as Long? ?: 0L) + 1)
			val row: Row = linkedMapOf("kid" to id, "id" to id, "fromUserKid" to me, "fromUserId" to me, "toUserKid" to to, "toUserId" to to,
				"messageType" to type, "content" to content, "mediaUrl" to s("mediaUrl"), "thumbUrl" to s("thumbUrl"),
				"duration" to ((m["duration"] as? Number)?.toInt() ?: 0), "sendTime" to t, "createTime" to t, "isRead" to false,
				"conversationId" to listOf(me, to).sorted().joinToString("_"), "senderName" to (Store.users[me]?.get("nickname") ?: ""),
				"senderAvatar" to (Store.users[me]?.get("avatar") ?: ""), "tempId" to s("tempId"))
			Chat.messages.add(row)
			listOf(me, to).forEach { u -> mark(u, other(row, u)).remove("deleted") }
			push(me, "sent", row)
			push(to, "chat", row)
			push(to, "unread", unreadData(to))
		}
		"requestUnreadCount" -> push(me, "unread", unreadData(me))
		"ping", "heartbeat", "activity" -> ws.send(gson.toJson(mapOf("type" to "activity", "timestamp" to now())))
		else -> push(me, "error", mapOf("msg" to "未知消息类型: " + s("type")))
	}
}

/** Starts the chat socket server on 127.0.0.1 (APP_SOCKET_PORT, default the HTTP port + 1); returns its port. */
fun startChatSocket(httpPort: Int): Int {
	Chat.server?.let { try { it.stop(100) } catch (e: Exception) {} }
	val srv = object : WebSocketServer(InetSocketAddress("127.0.0.1", setting("APP_SOCKET_PORT", (httpPort + 1).toString()).toInt())) {
		override fun onOpen(ws: WebSocket, hs: ClientHandshake) {
			val q = hs.resourceDescriptor.substringAfter("?", "").split("&").associate { URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8") }
			val token = q["token"] ?: hs.getFieldValue("Authorization").removePrefix("Bearer").trim()
			val kid = synchronized(lock) { Store.tokens[token]?.takeIf { it !in Store.banned } }
			if (kid == null) return ws.close(4001, "未登录")
			ws.setAttachment(kid)
			synchronized(lock) {
				val first = !online(kid)
				Chat.sockets.getOrPut(kid) { LinkedHashSet() }.add(ws)
				ws.send(gson.toJson(mapOf("type" to "connected", "data" to mapOf("userKid" to kid), "timestamp" to now())))
				push(kid, "unread", unreadData(kid))
				if (first) broadcastOnline(kid, true)
			}
		}
		override fun onClose(ws: WebSocket, code: Int, reason: String, remote: Boolean) {
			val kid = ws.getAttachment<String>() ?: return
			synchronized(lock) { Chat.sockets[kid]?.remove(ws); if (!online(kid)) broadcastOnline(kid, false) }
		}
		override fun onMessage(ws: WebSocket, text: String) {
			val kid = ws.getAttachment<String>() ?: return
			synchronized(lock) { try { onSocketMessage(ws, kid, text) } catch (e: Exception) { e.printStackTrace(); push(kid, "error", mapOf("msg" to (e.message ?: "error"))) } }
		}
		override fun onError(ws: WebSocket?, e: Exception) { System.err.println("[chat socket] " + e.message) }
		override fun onStart() {}
	}
	srv.isReuseAddr = true
	srv.start()
	Chat.server = srv
	Chat.socketPort = srv.port
	println("[backend] chat socket ws://127.0.0.1:${srv.port}")
	return srv.port
}
