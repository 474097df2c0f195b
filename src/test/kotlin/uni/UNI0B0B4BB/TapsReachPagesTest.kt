/*
 * Checks taps that used to lead nowhere: the home page's 找向导, My's 定制 route list, a homepage's and
 * a web page's share, and the messages tab's unread badge. Tests drive the app through TestApp
 * commands. They read the clipboard from screen output after a mark, and read the backend's orders
 * and chat messages under backend.lock. UTSRuntime.idle is called before reading results that the
 * tap's pending work produces.
 */
package uni.UNI0B0B4BB

import backend.Orders
import io.dcloud.uts.UTSRuntime
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Taps that reached no page or no data: 找向导, My → 定制, a homepage's share, the message badge. Phones 1381501xxxx. */
class TapsReachPagesTest {
	private fun cmd(s: String) = TestApp.cmd(s)
	private fun num(page: String, text: String) = TestApp.num(page, text)
	private fun tapNum(page: String, text: String) = cmd("tap " + num(page, text))
	/** Numbers of the share popup's ways (WeChat, moments, copy link, QR code). */
	private fun ways(popup: String) = Regex("""\[(\d+)] view.share-option""").findAll(popup).map { it.groupValues[1] }.toList()
	/**
	 * Takes the last clipboard line printed since the mark; throws if there is none.
	 */
	private fun clipboard(from: Int) = Regex("""\[clipboard] (.*)""").findAll(TestApp.screen(from)).last().groupValues[1]
	/**
	 * The newest chat message sent by the given user kid, read under backend.lock.
	 */
	private fun lastSent(from: String) = synchronized(backend.lock) { backend.Chat.messages.last { it["fromUserKid"] == from } }
	/** The city a home page shows. */
	private fun shownCity(page: String) = Regex("""location-text "([^"]+)"""").find(page)!!.groupValues[1]

	@Test
	fun findAGuideOpensTheRequestPageAndTheRequestReachesTheGrabTab() {
		val a = TestApp.loginAs("13815010001")
		cmd("tab /pages/index/index"); cmd("tap ▼")
		// The city is read from the home page after picking 北京市, so the order title can be checked
		// against whatever the page shows.
		val city = shownCity(cmd("tap 北京市"))
		var page = cmd("tap 找向导")
		assertTrue(page.contains("== /pagesUser/submitOrder/index"), page)
		cmd("tap 新增")
		page = cmd("tap 新增联系人")
		cmd("input ${num(page, "请输入联系人姓名")} 王五")
		cmd("input ${num(page, "请输入手机号码")} 13912345671")
		tapNum(page, "add-confirm-btn")
		cmd("tap 确定")
		// The order must be a's, open for grabbing, carry the new contact and be titled with the
		// shown city plus 向导需求.
		assertTrue(synchronized(backend.lock) { Orders.orders.values.any { it["userKid"] == a && it["grab"] == true && it["realname"] == "王五" && it["orderTitle"] == city + "向导需求" } }, TestApp.screen(TestApp.mark() - 5))
		// The /packageB home's 找向导 passes its city too.
		val cityB = shownCity(cmd("tab /packageB/index/index"))
		cmd("tap 找向导"); cmd("tap 确定")
		// The newest of a's orders must be titled with the /packageB home's own shown city.
		assertEquals(cityB + "向导需求", synchronized(backend.lock) { Orders.orders.values.last { it["userKid"] == a }["orderTitle"] })
		TestApp.loginAs("13815010002")
		cmd("tab /pagesBusiness/find/index")
		cmd("tap 抢单")
		page = cmd("pull")
		// A different user must find the first request on the grab tab.
		assertTrue(page.contains(city + "向导需求"), page)
	}

	@Test
	fun myRoutesListsMyRouteAndSharesItToAChat() {
		val a = TestApp.loginAs("13815010011")
		val b = TestApp.loginAs("13815010012")
		TestApp.chat(a, "在吗")
		cmd("open /packageB/index/components/addRoute")
		val photo = File.createTempFile("photo", ".png").also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
		// The mark is taken before tapping 选择图片, so the permission prompt, if any, is detected and
		// answered.
		if (TestApp.screen(TestApp.mark().also { cmd("tap 选择图片") }).contains("权限申请")) cmd("answer confirm")
		cmd("pick $photo")
		var page = cmd("show")
		cmd("input ${num(page, "请输入标题")} 我的恩施游"); cmd("input ${num(page, "请输入价格")} 150")
		cmd("tap 请选择出发"); cmd("tap 武汉市"); cmd("tap 确定")
		cmd("tab /pages/my/index")
		page = cmd("tap 定制")
		assertTrue(page.contains("== /pagesUser/myRoutes/index") && page.contains("我的恩施游"), page)
		val popup = cmd("tap 分享")
		tapNum(popup, "share-chat-item")
		// Lets the tap's pending work run before the backend is read for the sent card.
		UTSRuntime.idle()
		val card = lastSent(b)
		// The last message b sent must be of type 6 and its content must include the route's
		// title.
		assertTrue(card["messageType"] == 6 && card["content"].toString().contains("我的恩施游"), card.toString())
		// Editing the route must prefill the title input with its value.
		assertTrue(cmd("open /pagesUser/myRoutes/index").let { cmd("tap 编辑") }.contains("value=\"我的恩施游\""))
	}

	@Test
	fun homepageShareCopiesTheUsersLinkAndSendsTheUsersCard() {
		val a = TestApp.loginAs("13815010021")
		val b = TestApp.loginAs("13815010022")
		TestApp.chat(a, "你好")
		val page = cmd("open /pagesUser/persionInfo/index?id=$a")
		val m = TestApp.mark()
		val popup = cmd("tap ${num(page, "share-btn-fixed")}")
		cmd("tap " + ways(popup)[2])
		// The copied link must point at a's homepage: either it ends with the id, or more
		// parameters follow after &.
		assertTrue(clipboard(m).endsWith("persionInfo/index?id=$a") || clipboard(m).contains("persionInfo/index?id=$a&"), TestApp.screen(m))
		tapNum(popup, "share-chat-item")
		UTSRuntime.idle()
		val card = lastSent(b)
		// The shared card sent to the chat must carry a's name, 用户0021.
		assertTrue(card["messageType"] == 6 && card["content"].toString().contains("用户0021"), card.toString())
	}

	@Test
	fun webPageShareCopiesThePagesLink() {
		TestApp.loginAs("13815010031")
		// The page URL is URL-encoded as a query parameter. Copy link must give back the decoded
		// original.
		val page = cmd("open /pagesTrade/webview/webview/index?url=" + java.net.URLEncoder.encode("http://127.0.0.1/help", "UTF-8"))
		val m = TestApp.mark()
		cmd("tap " + ways(cmd("tap ${num(page, "nav-right")}"))[2])
		assertEquals("http://127.0.0.1/help", clipboard(m))
	}

	@Test
	fun unreadCountShowsOnTheMessagesTab() {
		val a = TestApp.loginAs("13815010041")
		TestApp.loginAs("13815010042")
		TestApp.chat(a, "未读消息")
		TestApp.loginAs("13815010041")
		cmd("tab /pages/news/index")
		UTSRuntime.idle()
		// After visiting the messages tab, the tab bar line on other tabs must show (1) next to
		// /pages/news/index, on both the main and the /packageB home.
		assertTrue(cmd("tab /pages/index/index").contains("| /pages/news/index (1) |"))
		assertTrue(cmd("tab /packageB/index/index").contains("-- tabs: */pages/index/index | /pagesBusiness/find/index | /pages/news/index (1)"))
	}
}
