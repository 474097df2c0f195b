/*
 * Drives the chat, message-tab, notification and web-view pages through TestApp text commands,
 * then checks both the page text and the in-process backend's collections, which are always read
 * or seeded inside synchronized(backend.lock). The signed-in user acts through the app: sendInApp
 * for chat text, taps and picks for media. A second user is played by sendAs over a raw WebSocket
 * to the backend's chat port. Socket frames arrive on their own schedule, so settle and showing
 * run the app's pending work and poll the page before asserting. Each test uses its own phone
 * numbers, so users and conversations from one test never show in another.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSRuntime
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Chat and messages: message tab, chat, notifications, web page. Phones 138009000xx; user B also talks through the backend's socket. */
class ChatTest {
	private fun app(c: String) = TestApp.cmd(c)
	/**
	 * Answers only the screen log written after the mark, so output from earlier commands cannot
	 * satisfy an assertion.
	 */
	private fun said(vararg cmds: String): String { val m = TestApp.mark(); cmds.forEach { app(it) }; return TestApp.screen(m) }
	private fun tapNum(page: String, text: String) = app("tap " + TestApp.num(page, text))
	/**
	 * UTSRuntime.idle lets replies that have already arrived render before the page is read.
	 */
	private fun settle(): String { UTSRuntime.idle(); return app("show") }
	/** The shown page once it holds [text] (at most 5 s): a frame the other phone sends comes when it comes, the app cannot wait for it. */
	private fun showing(text: String): String {
		val end = System.currentTimeMillis() + 5000
		// Polls every 50 ms; after the deadline it still returns the last page, so the caller's
		// assertion fails with the page in hand rather than throwing here.
		while (true) { val p = settle(); if (p.contains(text) || System.currentTimeMillis() > end) return p; Thread.sleep(50) }
	}
	/**
	 * Newest backend message from that sender kid; throws NoSuchElementException if the sender has
	 * none.
	 */
	private fun last(from: String) = synchronized(backend.lock) { backend.Chat.messages.last { it["fromUserKid"] == from } }

	/** Logs in [a] and [b] once each so both exist; answers their kids. */
	private fun pair(a: String, b: String) = Pair(TestApp.loginAs(a), TestApp.loginAs(b))

	/** Opens the chat with [to] as the signed-in user and sends [text] from the input bar. */
	private fun sendInApp(to: String, text: String): String {
		TestApp.chat(to, text)
		// Settles after sending, so the backend's reply to the send is rendered in the returned
		// page.
		return settle()
	}

	/** Sends [text] to [to] as the user of [phone]'s token through the chat socket, as a second phone would. */
	fun sendAs(kid: String, to: String, vararg texts: String) {
		// Uses the last token entry mapped to this kid; throws if the kid never logged in.
		val token = synchronized(backend.lock) { backend.Store.tokens.entries.last { it.value == kid }.key }
		// One count per text; every frame containing "sent" is taken as an ack, with no matching
		// to a particular message.
		val sent = CountDownLatch(texts.size)
		// The token in the query string makes the backend treat this socket as that user.
		val ws = object : WebSocketClient(URI("ws://127.0.0.1:${backend.Chat.socketPort}/?token=$token")) {
			// All texts go out in order as soon as the handshake completes.
			override fun onOpen(h: ServerHandshake) { texts.forEach { send("""{"type":"chat_message","toUserKid":"$to","messageType":1,"content":"$it"}""") } }
			override fun onMessage(m: String) { if (m.contains("\"sent\"")) sent.countDown() }
			override fun onClose(c: Int, r: String, remote: Boolean) {}
			override fun onError(e: Exception) {}
		}
		ws.connectBlocking(5, TimeUnit.SECONDS)
		// Fails unless every text was acknowledged within 5 s; the blocking close makes sure the
		// socket is shut before the test continues.
		assertTrue(sent.await(5, TimeUnit.SECONDS))
		ws.closeBlocking()
	}

	// A message sent in the chat reaches the other user's message tab, with history and unread count

	@Test
	fun sentMessageShowsInOtherUsersListAndHistory() {
		// pair logs in a and then b, so b is the signed-in user who sends to a; a then signs in to
		// read it.
		val (a, b) = pair("13800900001", "13800900002")
		assertTrue(sendInApp(a, "你好A").contains("我：你好A"))
		TestApp.loginAs("13800900001")
		app("tab /pages/news/index")
		var page = settle()
		assertTrue(page.contains("你好A"), page)
		assertTrue(page.contains("消息（1）"), page)
		page = app("tap 你好A"); page = settle()
		assertTrue(page.contains("0002：你好A"), page)
		app("back")
		assertFalse(settle().contains("消息（1）"))
		// The backend must also hold no unread message from b to a after the chat was opened.
		assertEquals(0, synchronized(backend.lock) { backend.Chat.messages.count { it["toUserKid"] == a && it["fromUserKid"] == b && it["isRead"] == false } })
	}

	@Test
	fun olderHistoryPageLoadsOnPull() {
		// The order is reversed so that a is signed in when the chat with b is opened.
		val (b, a) = pair("13800900072", "13800900071")
		// Sends 25 messages, 第0条 to 第24条, as b.
		sendAs(b, a, *Array(25) { "第${it}条" })
		app("open /pagesTrade/news/detail?targetUserId=$b&targetUserName=B")
		var page = settle()
		// The first page shows the newest messages, leaves out 第4条 and offers older ones; a pull
		// must bring back everything down to 第0条.
		assertTrue(page.contains("第24条") && !page.contains("第4条") && page.contains("查看更早的消息"), page)
		app("pull")
		page = settle()
		assertTrue(page.contains("第0条") && page.contains("第24条"), page)
	}

	@Test
	fun incomingMessageRefreshesOpenListAndTabBadge() {
		val (a, b) = pair("13800900901", "13800900902")
		// pair left b signed in, so a signs in again before watching the tab.
		TestApp.loginAs("13800900901")
		app("tab /pages/news/index"); settle()
		// The mark is taken before the send, so the badge line checked below must come from the
		// incoming message.
		val m = TestApp.mark()
		sendAs(b, a, "实时到达")
		assertTrue(showing("实时到达").contains("消息（1）"))
		assertTrue(TestApp.screen(m).contains("badge 2: 1"))
	}

	@Test
	fun pinMovesConversationFirstAndDeletedOneComesBackOnNewMessage() {
		val (b, c) = pair("13800900912", "13800900913")
		val a = TestApp.loginAs("13800900911")
		// C writes first and B second.
		sendAs(c, a, "来自C"); sendAs(b, a, "来自B")
		app("tab /pages/news/index")
		var page = settle()
		// Taps the number of the second 置顶 button in the list; the next assertion checks that C's
		// conversation moved ahead of B's.
		app("tap " + Regex("""\[(\d+)][^\n]*"置顶"""").findAll(page).elementAt(1).groupValues[1])
		page = settle()
		assertTrue(page.indexOf("来自C") < page.indexOf("来自B") && page.contains("[置顶]"), page)
		// Pin marks are keyed as viewer|peer.
		assertEquals(true, synchronized(backend.lock) { backend.Chat.marks["$a|$c"]!!["isTop"] })
		app("tap 删除"); app("answer confirm")
		assertFalse(settle().contains("来自C"))
		sendAs(c, a, "又来了")
		// After deletion, a new message from C must bring the conversation back while B's stays.
		assertTrue(showing("又来了").contains("来自B"))
	}

	@Test
	fun clearedChatLeavesTheMessageTabOnReturn() {
		// The second user stays signed in and chats with a; clearing on the detail page must also
		// empty the tab's preview after back.
		val (a, _) = pair("13846010001", "13846010002")
		sendInApp(a, "清空前")
		app("tab /pages/news/index")
		assertTrue(settle().contains("清空前"))
		app("open /pagesTrade/news/detail?targetUserId=$a&targetUserName=B")
		app("tap 清空"); settle()
		app("back")
		val page = settle()
		assertFalse(page.contains("清空前"), page)
	}

	@Test
	fun openChatShowsIncomingMessageLiveAndMarksItRead() {
		val (a, b) = pair("13800900981", "13800900982")
		TestApp.loginAs("13800900981")
		app("open /pagesTrade/news/detail?targetUserId=$b&targetUserName=B"); settle()
		sendAs(b, a, "马上看到")
		assertTrue(showing("B：马上看到").contains("B：马上看到"))
		// The chat was open when the message arrived, so the backend must already record it as
		// read.
		assertEquals(true, last(b)["isRead"])
	}

	@Test
	fun pickedImageAndVideoAreUploadedAndSent() {
		val (a, b) = pair("13800900921", "13800900922")
		// An 8x8 PNG written with BufferedImage type 1 (TYPE_INT_RGB), enough to pass as a picked
		// image; the video is just 64 zero bytes.
		val img = java.io.File.createTempFile("chat", ".png").also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, 1), "png", it) }
		val video = java.io.File.createTempFile("chat", ".mp4").also { it.writeBytes(ByteArray(64)) }
		TestApp.loginAs("13800900921")
		app("open /pagesTrade/news/detail?targetUserId=$b&targetUserName=B")
		app("tap 图片"); app("pick " + img.path); settle()
		// Images are message type 2 with the uploaded URL as content; videos are type 4.
		assertTrue(last(a)["messageType"] == 2 && (last(a)["content"] as String).startsWith("http"), last(a).toString())
		app("tap 视频"); app("pick " + video.path); settle()
		assertEquals(4, last(a)["messageType"])
	}

	@Test
	fun failedMessageIsSentAgainOnRetry() {
		val (a, b) = pair("13800900931", "13800900932")
		sendInApp(a, "先连上")
		// Stops the backend's socket server and closes the app's socket, so the next send has
		// nowhere to go.
		backend.Chat.server!!.stop(100)
		UTSRuntime.runBlockingOnApp { closeWebSocketAction() }
		// finally restarts the chat socket even if sending throws, so later tests still have a
		// server.
		val page = try { sendInApp(a, "断线时") } finally { backend.startChatSocket(TestApp.port) }
		assertTrue(page.contains("发送失败，点击重发"), page)
		app("tap 发送失败，点击重发")
		assertTrue(settle().let { !it.contains("发送失败") })
		// Retrying must deliver the failed text to the backend as b's latest message.
		assertEquals("断线时", last(b)["content"])
	}

	// Emoji, custom emoji, gift and voice reach the other user

	@Test
	fun emojiPickedInPanelIsSentAsText() {
		val (a, b) = pair("13800909901", "13800909902")
		app("open /pagesTrade/news/detail?targetUserId=$a&targetUserName=B")
		app("tap 表情"); val panel = app("tap 😀")
		app("tap " + TestApp.num(panel, "view.send-btn")); settle()
		// lastOrNull yields null, not an exception, when b sent nothing, so the failure shows the
		// panel text.
		assertEquals("😀", synchronized(backend.lock) { backend.Chat.messages.lastOrNull { it["fromUserKid"] == b } }?.get("content"), panel)
	}

	@Test
	fun customEmojiIsUploadedSavedAndSentAsImage() {
		val (a, b) = pair("13800909911", "13800909912")
		val img = java.io.File.createTempFile("emoji", ".png").also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, 1), "png", it) }
		app("open /pagesTrade/news/detail?targetUserId=$a&targetUserName=B")
		// The confirm answers the modal that comes before picking a file.
		app("tap 表情"); app("tap 自定义"); app("tap +"); app("answer confirm"); app("pick " + img.path)
		val panel = settle()
		// single() asserts that exactly one custom emoji was saved for b.
		val url = synchronized(backend.lock) { backend.Chat.emojis[b]!!.single()["imageUrl"] }
		app("tap " + TestApp.num(panel, "view.emoji-item")); settle()
		assertEquals(2, last(b)["messageType"]); assertEquals(url, last(b)["content"], panel)
	}

	@Test
	fun customEmojiIsDeletedByLongPress() {
		val (a, b) = pair("13800909521", "13800909522")
		// Seeds one custom emoji directly, so the test only covers the long-press delete and its
		// confirm.
		synchronized(backend.lock) { backend.Chat.emojis[b] = arrayListOf(linkedMapOf<String, Any?>("kid" to "E9521", "imageUrl" to "http://127.0.0.1/e.png", "name" to "", "type" to "custom")) }
		app("open /pagesTrade/news/detail?targetUserId=$a&targetUserName=B")
		app("tap 表情"); val panel = app("tap 自定义")
		app("press " + TestApp.num(panel, "view.emoji-item")); app("answer confirm"); settle()
		assertTrue(synchronized(backend.lock) { backend.Chat.emojis[b]!!.isEmpty() }, panel)
	}

	// Copy a message (the chat has no single-message delete); a socket the server drops is opened again and live messages keep coming

	@Test
	fun messageIsCopiedAndHasNoDelete() {
		val (a, _) = pair("13800909511", "13800909512")
		val page = sendInApp(a, "拷我")
		assertTrue(page.contains("我：拷我") && !page.contains("删除"), page)
		// The log written by the copy tap must hold the message text.
		assertTrue(said("tap 复制").contains("拷我"))
	}

	@Test
	fun droppedSocketReconnectsAndLaterMessageArrives() {
		val (a, b) = pair("13800909501", "13800909502")
		TestApp.loginAs("13800909501")
		app("open /pagesTrade/news/detail?targetUserId=$b&targetUserName=B"); settle()
		// Snapshots a's current server-side sockets and closes them, so the app sees a drop.
		val old = synchronized(backend.lock) { backend.Chat.sockets[a]!!.toList() }
		old.forEach { it.close() }
		val end = System.currentTimeMillis() + 8000
		// Waits up to 8 s for a socket of a's that is not among the closed ones, settling the app
		// so its reconnect can run.
		while (synchronized(backend.lock) { backend.Chat.sockets[a].orEmpty().none { it !in old } } && System.currentTimeMillis() < end) { settle(); Thread.sleep(100) }
		sendAs(b, a, "断线后到达")
		assertTrue(showing("B：断线后到达").contains("B：断线后到达"))
	}

	@Test
	fun bagGiftIsGivenAndSentAsGiftMessage() {
		val (a, b) = pair("13800909921", "13800909922")
		// Puts one 比心 gift in b's bag; giving it must send a type-7 message naming it and leave
		// that single gift in a's bag.
		synchronized(backend.lock) { backend.Gifts.addToBag(b, "bixin") }
		app("open /pagesTrade/news/detail?targetUserId=$a&targetUserName=B")
		val sel = app("tap 礼物"); settle()
		val page = app("tap 比心"); settle()
		assertEquals(7, last(b)["messageType"], page)
		assertTrue((last(b)["content"] as String).contains("比心"))
		assertEquals("bixin", synchronized(backend.lock) { backend.Gifts.bags[a]!!.single()["giftKid"] }, sel)
	}

	@Test
	fun recordedVoiceIsUploadedAndSentWithDuration() {
		val (a, b) = pair("13800909931", "13800909932")
		val voice = java.io.File.createTempFile("voice", ".mp3").also { it.writeBytes(ByteArray(64)) }
		app("open /pagesTrade/news/detail?targetUserId=$a&targetUserName=B")
		// Holding for 1100 ms gives a recording of at least one second; the picked file stands for
		// the recording.
		app("tap 按住说话"); Thread.sleep(1100); app("tap 松开发送"); app("pick " + voice.path); settle()
		assertEquals(3, last(b)["messageType"]); assertTrue((last(b)["duration"] as Int) >= 1)
	}

	// Forward a message; share content into a chat from the share popup (with its other ways: WeChat, QR)

	@Test
	fun forwardSendsTheMessageToAPickedChat() {
		val (a, b) = pair("13800900941", "13800900942")
		sendInApp(a, "转发我")
		app("tap 转发")
		app("tap 用户0941"); app("tap 发送")
		settle()
		// Two matching messages: the original and the forwarded copy.
		assertEquals(2, synchronized(backend.lock) { backend.Chat.messages.count { it["fromUserKid"] == b && it["content"] == "转发我" } })
	}

	@Test
	fun sharePopupSendsCardToARecentChatAndOffersNoWechat() {
		val (a, b) = pair("13800900951", "13800900952")
		sendInApp(a, "在吗")
		// Seeds a line owned by a at the head of the list, so its route page can be opened by kid.
		synchronized(backend.lock) { backend.Store.lines.add(0, linkedMapOf("kid" to "L分享线", "lineKid" to "L分享线", "userKid" to a, "lineTitle" to "分享线", "tripPrice" to 88, "city" to "北京市", "lineType" to 10, "likeCount" to 0, "viewCount" to 0, "orderCount" to 0, "homePics" to listOf<Any>())) }
		val page = app("open /pagesBusiness/routeInfo/index?lineKid=L分享线")
		val m = TestApp.mark()
		val popup = app("tap " + TestApp.num(page, "share-btn-fixed"))
		val ways = Regex("""\[(\d+)] view.share-option""").findAll(popup).map { it.groupValues[1] }.toList()
		// Taps the first and fourth share options; the screen must show that WeChat sharing is
		// unavailable and show the QR content.
		app("tap " + ways[0]); app("tap " + ways[3]); app("answer confirm")
		assertTrue(TestApp.screen(m).let { it.contains("微信分享暂不可用") && it.contains("二维码内容：") }, TestApp.screen(m))
		app("tap " + TestApp.num(popup, "share-chat-item"))
		settle()
		val card = last(b)
		// Sharing to the recent chat sends a type-6 card whose content names the line.
		assertTrue(card["messageType"] == 6 && (card["content"] as String).contains("分享线"), card.toString())
	}

	// Order notifications

	@Test
	fun orderNotificationsListAndOpeningTheOrderMarksThemRead() {
		val a = TestApp.loginAs("13800900961")
		val o = linkedMapOf<String, Any?>("kid" to "O-chat-1", "orderKid" to "O-chat-1", "userKid" to a, "guideUserKid" to a, "orderStatu" to 20, "orderType" to 10, "orderTitle" to "测试", "totalMoney" to 1.0, "createTime" to "2030-01-01 00:00:00")
		// orderNotice with status 20 appends a notification; the last one is kept to check its
		// read flag.
		val n = synchronized(backend.lock) { backend.Orders.orders["O-chat-1"] = o; backend.orderNotice(o, 20); backend.Chat.notifications.last() }
		assertTrue(app("open /pagesTrade/news/orderNotifications/index").let { settle() }.contains("订单「测试」订单支付成功"))
		app("tap 订单支付成功"); settle()
		assertEquals(true, n["read"])
		// Removes the seeded order so later tests do not see it.
		synchronized(backend.lock) { backend.Orders.orders.remove("O-chat-1") }
	}

	@Test
	fun blankMessageIsRefused() {
		val (a, _) = pair("13800900021", "13800900022")
		val before = synchronized(backend.lock) { backend.Chat.messages.size }
		sendInApp(a, "   ")
		// A whitespace-only text must add nothing to the backend's messages.
		assertEquals(before, synchronized(backend.lock) { backend.Chat.messages.size })
	}

	@Test
	fun clearHistoryHidesOldMessages() {
		val (a, _) = pair("13800900031", "13800900032")
		sendInApp(a, "旧消息")
		app("tap 清空")
		assertFalse(settle().contains("旧消息"))
		app("back")
		// After clearing, reopening the chat and sending must still not bring back the old
		// message.
		assertFalse(sendInApp(a, "新消息").contains("旧消息"))
	}

	// Quick entries; notification centre

	@Test
	fun quickEntryResetsReminderAndOpensNotifications() {
		val a = TestApp.loginAs("13800900051")
		backend.notify(a, "SYSTEM", "NOTICE", "系统通知一", "内容一")
		// Switching tabs away and back makes the message tab show the new notice count.
		app("tab /pages/index/index"); app("tab /pages/news/index")
		assertTrue(settle().contains("通知(1)"))
		app("tap 通知(1)")
		val page = settle()
		assertTrue(page.contains("● 系统通知一") && page.contains("（1条未读）"), page)
		// Opening the notices must clear a's reminder entry under key 50.
		assertNull(synchronized(backend.lock) { backend.Chat.reminders[a]?.get(50) })
	}

	@Test
	fun notificationOpenMarksReadAndDeleteRemoves() {
		val a = TestApp.loginAs("13800900061")
		val n = backend.notify(a, "SYSTEM", "NOTICE", "通知二", "内容二", mapOf("url" to "/pages/news/index"))
		app("open /pages/news/notify/index")
		app("tap 通知二"); settle()
		assertEquals(true, n["read"])
		app("open /pages/news/notify/index")
		// After opening, the notice must no longer carry the unread dot; deleting it removes it
		// from the backend and leaves the empty-list text.
		assertFalse(settle().contains("● 通知二"))
		app("tap 删除"); settle()
		assertFalse(synchronized(backend.lock) { backend.Chat.notifications.contains(n) })
		assertTrue(settle().contains("暂无通知"))
	}

	// Web page

	@Test
	fun webPageShowsTitleAndAddress() {
		// URL and title are URL-encoded so they survive as query parameters.
		app("open /pagesTrade/webview/webview/index?url=" + java.net.URLEncoder.encode("http://127.0.0.1/x", "UTF-8") + "&title=" + java.net.URLEncoder.encode("帮助", "UTF-8"))
		val page = settle()
		assertTrue(page.contains("帮助") && page.contains("src=http://127.0.0.1/x"), page)
	}
}
