package uni.UNI0B0B4BB

import io.dcloud.uts.UTSRuntime
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.net.URI
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Chat and messages (issue 9): message tab, chat, notifications, web page. Phones 138009000xx; user B also talks through the backend's socket. */
class ChatTest {
	private fun app(c: String) = TestApp.cmd(c)
	private fun said(vararg cmds: String): String { val m = TestApp.mark(); cmds.forEach { app(it) }; return TestApp.screen(m) }
	private fun tapNum(page: String, text: String) = app("tap " + TestApp.num(page, text))
	private fun settle(): String { UTSRuntime.idle(); return app("show") }

	/** Logs in [a] and [b] once each so both exist; answers their kids. */
	private fun pair(a: String, b: String) = Pair(TestApp.loginAs(a), TestApp.loginAs(b))

	/** Opens the chat with [to] as the signed-in user and sends [text] from the input bar. */
	private fun sendInApp(to: String, text: String): String {
		val page = app("open /pagesTrade/news/detail?targetUserId=$to&targetUserName=B")
		app("input ${TestApp.num(page, "发消息...")} $text")
		app("tap 发送")
		return settle()
	}

	/** Sends [text] to [to] as the user of [phone]'s token through the chat socket, as a second phone would. */
	private fun sendAs(kid: String, to: String, vararg texts: String) {
		val token = synchronized(backend.lock) { backend.Store.tokens.entries.last { it.value == kid }.key }
		val sent = CountDownLatch(texts.size)
		val ws = object : WebSocketClient(URI("ws://127.0.0.1:${backend.Chat.socketPort}/?token=$token")) {
			override fun onOpen(h: ServerHandshake) { texts.forEach { send("""{"type":"chat_message","toUserKid":"$to","messageType":1,"content":"$it"}""") } }
			override fun onMessage(m: String) { if (m.contains("\"sent\"")) sent.countDown() }
			override fun onClose(c: Int, r: String, remote: Boolean) {}
			override fun onError(e: Exception) {}
		}
		ws.connectBlocking(5, TimeUnit.SECONDS)
		assertTrue(sent.await(5, TimeUnit.SECONDS))
		ws.closeBlocking()
	}

	// Job 1 + 2: a message sent in the chat reaches the other user's message tab, with history and unread count

	@Test
	fun sentMessageShowsInOtherUsersListAndHistory() {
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
		assertEquals(0, synchronized(backend.lock) { backend.Chat.messages.count { it["toUserKid"] == a && it["fromUserKid"] == b && it["isRead"] == false } })
	}

	@Test
	fun olderHistoryPageLoadsOnPull() {
		val (b, a) = pair("13800900072", "13800900071")
		sendAs(b, a, *Array(25) { "第${it}条" })
		app("open /pagesTrade/news/detail?targetUserId=$b&targetUserName=B")
		var page = settle()
		assertTrue(page.contains("第24条") && !page.contains("第4条") && page.contains("查看更早的消息"), page)
		app("pull")
		page = settle()
		assertTrue(page.contains("第0条") && page.contains("第24条"), page)
	}

	// Job 3: share content into a chat from the share popup

	@Test
	fun blankMessageIsRefused() {
		val (a, _) = pair("13800900021", "13800900022")
		val before = synchronized(backend.lock) { backend.Chat.messages.size }
		sendInApp(a, "   ")
		assertEquals(before, synchronized(backend.lock) { backend.Chat.messages.size })
	}

	@Test
	fun clearHistoryHidesOldMessages() {
		val (a, _) = pair("13800900031", "13800900032")
		sendInApp(a, "旧消息")
		app("tap 清空")
		assertFalse(settle().contains("旧消息"))
		app("back")
		assertFalse(sendInApp(a, "新消息").contains("旧消息"))
	}

	// Job 1: quick entries; job 4: notification centre

	@Test
	fun quickEntryResetsReminderAndOpensNotifications() {
		val a = TestApp.loginAs("13800900051")
		backend.notify(a, "SYSTEM", "NOTICE", "系统通知一", "内容一")
		app("tab /pages/index/index"); app("tab /pages/news/index")
		assertTrue(settle().contains("通知(1)"))
		app("tap 通知(1)")
		val page = settle()
		assertTrue(page.contains("● 系统通知一") && page.contains("（1条未读）"), page)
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
		assertFalse(settle().contains("● 通知二"))
		app("tap 删除"); settle()
		assertFalse(synchronized(backend.lock) { backend.Chat.notifications.contains(n) })
		assertTrue(settle().contains("暂无通知"))
	}

	// Job 5: web page

	@Test
	fun webPageShowsTitleAndAddress() {
		app("open /pagesTrade/webview/webview/index?url=" + java.net.URLEncoder.encode("http://127.0.0.1/x", "UTF-8") + "&title=" + java.net.URLEncoder.encode("帮助", "UTF-8"))
		val page = settle()
		assertTrue(page.contains("帮助") && page.contains("src=http://127.0.0.1/x"), page)
	}
}
