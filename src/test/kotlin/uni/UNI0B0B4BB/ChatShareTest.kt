/*
 * Checks chat from both sides. User B acts in the chat with C, then the test logs in as C, opens
 * the same conversation and expects the same rendering. The backend's chat message log, read under
 * its lock, gives the raw content of the sender's last message for the card-field and image-name
 * checks. Helpers open a share popup and send to the first recent chat, then let the app go idle
 * before reading the page.
 */
package uni.UNI0B0B4BB

import backend.Social
import io.dcloud.uts.UTSRuntime
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Cards shared into a chat, images in the chat, the chat's title from a homepage, a gift in both chats as its name. Phones 1380095xxxx. */
class ChatShareTest {
	private fun cmd(s: String) = TestApp.cmd(s)
	private fun num(page: String, text: String) = TestApp.num(page, text)
	/**
	 * Lets pending app work finish so messages that arrive asynchronously appear in the printed
	 * page.
	 */
	private fun settle(): String { UTSRuntime.idle(); return cmd("show") }
	/**
	 * The last stored message sent by the given user kid.
	 */
	private fun last(from: String) = synchronized(backend.lock) { backend.Chat.messages.last { it["fromUserKid"] == from } }
	/** On the page at [route], opens the share popup by [button] and sends the card to the first recent chat; answers the chat page. */
	private fun share(route: String, button: String): String {
		val popup = cmd("tap ${num(cmd("open $route"), button)}")
		cmd("tap ${num(popup, "share-chat-item")}")
		return settle()
	}
	/** Each card [titles] shows on the chat [page] and its tap opens [routes] (then back to the chat). */
	private fun cardsOpen(page: String, titles: List<String>, routes: List<String>) = titles.zip(routes).forEach { (t, r) ->
		assertTrue(Regex("""\[\d+] view\.msg-card\s+text\.card-title "\Q$t\E"""").containsMatchIn(page), page)
		// Each tap must open the card's route. Going back returns to the chat so the next card can
		// be tapped.
		assertTrue(cmd("tap $t").contains("== $r"), r)
		cmd("back")
	}

	@Test
	fun sharedHomepageRouteAndTrendArriveAsCardsThatOpenTheirPages() {
		val a = TestApp.loginAs("13800950001")
		val page = cmd("open /pages/index/components/addTrends")
		cmd("input ${num(page, "这一刻的想法")} 卡片动态"); cmd("tap 发布"); cmd("wait 1600")
		// The trend's kid is read from the backend to build its expected route.
		val trend = synchronized(backend.lock) { Social.trends.first { it["discoverContent"] == "卡片动态" }["kid"] as String }
		// A route owned by A is put at the front of the backend's lines so its page can be shared.
		synchronized(backend.lock) { backend.Store.lines.add(0, linkedMapOf("kid" to "L卡片线", "lineKid" to "L卡片线", "userKid" to a, "lineTitle" to "卡片线", "tripPrice" to 88, "city" to "北京市", "lineType" to 10, "likeCount" to 0, "viewCount" to 0, "orderCount" to 0, "homePics" to listOf<Any>())) }
		// C logs in before B so C exists; B logs in last and is the sender. The chat to C gives
		// the share popup a recent chat to pick.
		val c = TestApp.loginAs("13800950003")
		val b = TestApp.loginAs("13800950002")
		TestApp.chat(c, "看看这些")
		share("/pagesUser/persionInfo/index?id=$a", "share-btn-fixed")
		share("/pagesBusiness/routeInfo/index?lineKid=L卡片线", "share-btn-fixed")
		val mine = share("/pagesBusiness/commend/index?kid=$trend", "share-btn")
		val titles = listOf("用户0001", "卡片线", "卡片动态")
		val routes = listOf("/pagesUser/persionInfo/index?id=$a", "/pagesBusiness/routeInfo/index?lineKid=L卡片线", "/pagesBusiness/commend/index?kid=$trend")
		cardsOpen(mine, titles, routes)
		TestApp.loginAs("13800950003")
		// C opens the conversation with B and must see the same three cards, each opening the same
		// route.
		cardsOpen(cmd("open /pagesTrade/news/detail?targetUserId=$b&targetUserName=B").let { settle() }, titles, routes)
	}

	@Test
	fun homepageCardCarriesOnlyTheCardsFields() {
		val a = TestApp.loginAs("13800950011")
		val c = TestApp.loginAs("13800950013")
		val b = TestApp.loginAs("13800950012")
		TestApp.chat(c, "在吗")
		share("/pagesUser/persionInfo/index?id=$a", "share-btn-fixed")
		val card = io.dcloud.uts.JSON.parse(last(b)["content"] as String) as io.dcloud.uts.UTSJSONObject
		// The key set must match exactly, so a card carrying any extra homepage field fails.
		assertEquals(setOf("type", "title", "summary", "imageUrl", "kid", "link"), card.toMap().keys, card.toString())
		assertTrue((card["link"] as String).contains("/pagesUser/persionInfo/index?id=$a"), card.toString())
	}

	@Test
	fun sentImageShowsAsAPictureOnBothSides() {
		val c = TestApp.loginAs("13800950023")
		val b = TestApp.loginAs("13800950022")
		val img = java.io.File.createTempFile("chat", ".png").also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, 1), "png", it) }
		cmd("open /pagesTrade/news/detail?targetUserId=$c&targetUserName=C")
		cmd("tap 图片"); cmd("pick " + img.path)
		// The file name is the part of the sent content after its last slash; both sides must show
		// an image with that source.
		val name = (last(b)["content"] as String).substringAfterLast('/')
		val image = Regex("""\[\d+] image\.msg-image src=\Q$name\E""")
		assertTrue(image.containsMatchIn(settle()), settle())
		TestApp.loginAs("13800950023")
		val page = cmd("open /pagesTrade/news/detail?targetUserId=$b&targetUserName=B").let { settle() }
		// The receiver sees the same image and no http text on the page.
		assertTrue(image.containsMatchIn(page) && !page.contains("http"), page)
	}

	@Test
	fun chatOpenedFromAHomepageShowsTheOtherUsersNickname() {
		val a = TestApp.loginAs("13800950031")
		TestApp.loginAs("13800950032")
		cmd("open /pagesUser/persionInfo/index?id=$a")
		cmd("tap 聊天")
		val page = settle()
		// The chat opens under packageC with A's default nickname as its title.
		assertTrue(page.contains("== /packageC/news/detail") && page.contains("text.title \"用户0031\""), page)
	}

	@Test
	fun bagGiftShowsAsItsNameInBothChats() {
		val c = TestApp.loginAs("13800950043")
		val b = TestApp.loginAs("13800950042")
		// The gift is put straight into B's bag so it can be sent without buying it.
		synchronized(backend.lock) { backend.Gifts.addToBag(b, "bixin") }
		cmd("open /pagesTrade/news/detail?targetUserId=$c&targetUserName=C")
		cmd("tap 礼物"); settle()
		cmd("tap 比心")
		// Matches the sender label "我" or "B" followed by a card titled with the gift name, so the
		// same pattern fits both sides.
		val gift = Regex("""[我B]："\s+view\.msg-card\s+text\.card-title "比心"""")
		val mine = settle()
		// The raw gift JSON must not appear on either side.
		assertTrue(gift.containsMatchIn(mine) && !mine.contains("{\"giftName\""), mine)
		TestApp.loginAs("13800950043")
		val theirs = cmd("open /pagesTrade/news/detail?targetUserId=$b&targetUserName=B").let { settle() }
		assertTrue(gift.containsMatchIn(theirs) && !theirs.contains("{\"giftName\""), theirs)
	}
}
