package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRuntime
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The chat socket follows the login: after login and at start; the packageB video feed's follow. Phones 1380096xxxx. */
class ChatSocketTest {
	private fun cmd(s: String) = TestApp.cmd(s)
	private fun num(page: String, text: String) = TestApp.num(page, text)
	private fun online(kid: String) = synchronized(backend.lock) { backend.online(kid) }
	/** Waits (at most 5 s) until [done] holds, letting the app's socket I/O come in; answers whether it did. */
	private fun until(done: () -> Boolean): Boolean {
		val end = System.currentTimeMillis() + 5000
		while (!done() && System.currentTimeMillis() < end) { UTSRuntime.idle(); Thread.sleep(50) }
		return done()
	}

	@Test
	fun messageAfterLoginShowsOnTheMessagesTabBadgeFromTheHomeTab() {
		val b = TestApp.loginAs("13800960002")
		val a = TestApp.loginAs("13800960001")
		cmd("tab /pages/index/index")
		assertTrue(until { online(a) })
		ChatTest().sendAs(b, a, "首页收到")
		assertTrue(until { cmd("show").contains("/pages/news/index (1)") }, cmd("show"))
	}

	@Test
	fun loginAsAnotherUserWithoutLogoutMovesTheSocketToThatUser() {
		val a = TestApp.loginAs("13800960031")
		assertTrue(until { online(a) })
		val b = TestApp.loginAs("13800960032", switching = true)
		assertTrue(until { online(b) && !online(a) })
	}

	@Test
	fun logoutWhileTheSocketIsConnectingLetsTheNextLoginConnect() {
		val a = TestApp.loginAs("13841010000")
		assertTrue(until { online(a) })
		// The connection dropped and a new connect is still waiting for the server when the user logs out (settings page).
		UTSRuntime.runBlockingOnApp { closeWebSocketAction(); initWebSocket(a); closeWebSocketAction(); logoutAction() }
		val b = TestApp.loginAs("13841010001")
		assertTrue(until { online(b) })
	}

	@Test
	fun storedLoginConnectsTheSocketAtStart() {
		val a = TestApp.loginAs("13800960011")
		// The phone was switched off: no socket, the login stays in storage; then the app starts again.
		UTSRuntime.runBlockingOnApp { closeWebSocketAction() }
		assertTrue(until { !online(a) })
		UTSRuntime.runBlockingOnApp { PageStack.app!!.callHook("onLaunch", UTSJSONObject()) }
		assertTrue(until { online(a) })
	}

	@Test
	fun videoFeedsFollowSendsOneRequestAndToastsOnce() {
		val a = TestApp.loginAs("13800960021")
		var page = cmd("open /pages/index/components/addTrends")
		cmd("input ${num(page, "这一刻的想法")} 关注一次的视频")
		cmd("tap ${num(page, "media-btn")}")
		val p = TestApp.mark()
		cmd("tap 选择视频")
		if (TestApp.screen(p).contains("权限申请")) cmd("answer confirm")
		cmd("pick " + java.io.File.createTempFile("feed", ".mp4").apply { writeBytes(ByteArray(64)) }.path)
		cmd("tap 发布"); cmd("wait 1600")
		val b = TestApp.loginAs("13800960022")
		page = cmd("open /packageA/persionInfo/index?id=$a")
		followOnce(a, b, cmd("tap ${num(page.substringAfter("关注一次的视频"), "video")}"))
		// the same on /pagesBusiness/videoFeed/index, opened from the find tab
		val c = TestApp.loginAs("13800960023")
		page = cmd("tab /pagesBusiness/find/index")
		page = cmd("tap ${num(page.substringAfter("关注一次的视频"), "video")}")
		assertTrue(page.contains("== /pagesBusiness/videoFeed/index"), page)
		followOnce(a, c, page)
	}

	/** Taps the shown feed's follow button as [follower]: one request, one toast, [author] followed, the button gone. */
	private fun followOnce(author: String, follower: String, feed: String) {
		val m = TestApp.mark()
		val page = cmd("tap ${num(feed, "follow-btn")}")
		val screen = TestApp.screen(m)
		assertEquals(1, Regex("""\[loading] 加载中""").findAll(screen).count(), screen)
		assertEquals(1, Regex("""\[toast] 关注成功""").findAll(screen).count(), screen)
		assertTrue(synchronized(backend.lock) { backend.Social.following(follower, author) } && !page.contains("follow-btn"), page)
	}
}
