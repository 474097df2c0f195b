/*
 * Checks that the share popup fills itself from real data. On the user's own trends page, its
 * copy-link way puts that trend's comment-page link on the clipboard. On another user's homepage,
 * its chat list names the user the viewer has chatted with. Both tests drive the app through
 * TestApp's text commands, find element numbers in the page text and read backend state under
 * backend.lock.
 */
package uni.UNI0B0B4BB

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The share popup reads the page's share data and the chat items (casts to ShareDataInfo/ChatItemInfo). Phones 1381901xxxx. */
class SharePopupReadsTest {
	private fun cmd(s: String) = TestApp.cmd(s)
	private fun num(page: String, text: String) = TestApp.num(page, text)
	/** Numbers of the share popup's ways (WeChat, moments, copy link, QR code). */
	private fun ways(popup: String) = Regex("""\[(\d+)] view.share-option""").findAll(popup).map { it.groupValues[1] }.toList()

	@Test
	fun copyLinkOnMyTrendsCopiesTheTrendsLink() {
		TestApp.loginAs("13819010001")
		var page = cmd("open /pages/index/components/addTrends")
		cmd("input ${num(page, "这一刻的想法")} 链接动态")
		cmd("tap 发布"); cmd("wait 1600")
		// The kid is looked up by the trend's text after the publish tap and the wait that follows
		// it. first throws if no trend with that text reached Social.trends.
		val kid = synchronized(backend.lock) { backend.Social.trends.first { it["discoverContent"] == "链接动态" }["kid"] }
		page = cmd("open /pagesUser/myTrends/index")
		cmd("tap ${num(page, "share-btn")}")
		val popup = cmd("tap 分享")
		// The mark is taken before the tap, so screen(m) holds only the output from the tap on,
		// which is where the clipboard line is expected.
		val m = TestApp.mark()
		// Index 2 is the third share way in popup order, the copy-link way.
		cmd("tap " + ways(popup)[2])
		assertTrue(TestApp.screen(m).contains("[clipboard] https://m.example/#/pagesBusiness/commend/index?kid=$kid"), TestApp.screen(m))
	}

	@Test
	fun chatListInThePopupShowsTheChatsUserName() {
		val a = TestApp.loginAs("13819010011")
		val b = TestApp.loginAs("13819010012")
		// Chatting with a gives b, who is logged in last, a chat item for a. So the popup on a's
		// homepage must show a's name, 用户0011.
		TestApp.chat(a, "在吗")
		var page = cmd("open /pagesUser/persionInfo/index?id=$b")
		val popup = cmd("tap ${num(page, "share-btn-fixed")}")
		assertEquals("用户0011", Regex("""text\.chat-name\S* "(.*)"""").find(popup)?.groupValues?.get(1), popup)
	}
}
