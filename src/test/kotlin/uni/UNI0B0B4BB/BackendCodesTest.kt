/*
 * Seeds the backend's tables under its lock, drives the app through page commands, and reads the
 * same tables back for kids and expected values. book is the shared setup: it logs in the guide
 * and the tourist, gives the tourist a default contact and books through the submit-order page.
 * Later logins then decide which user looks at the order.
 */
package uni.UNI0B0B4BB

import backend.Orders
import backend.Store
import io.dcloud.uts.UTSRuntime
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The backend replacement answers with the codes and keys the app reads (refusals, order notices, likes inbox, sign-in stand-ins). Phones 1381801xxxx. */
class BackendCodesTest {
	private fun cmd(s: String) = TestApp.cmd(s)
	private fun said(vararg cmds: String): String { val m = TestApp.mark(); cmds.forEach { cmd(it) }; return TestApp.screen(m) }
	private fun kid() = UTSRuntime.runBlockingOnApp { getCurrentUserIdReliable() }

	/** Tourist [phone] books a day with a guide (named by user kid) through the guide's booking page; answers the order's kid. */
	private fun book(phone: String): String {
		// The guide logs in first only to get a kid; the tourist logs in last, so the booking is
		// made as the tourist.
		val b = TestApp.loginAs("13818010001")
		val a = TestApp.loginAs(phone)
		// The contact is seeded directly so the order form has a default contact; both spellings
		// of the default flag are set.
		synchronized(backend.lock) { Orders.contacts[a] = arrayListOf(linkedMapOf("kid" to "C$a", "userKid" to a, "name" to "张三", "phone" to "13912345678", "is_default" to 10, "isDefault" to 10)) }
		cmd("open /pagesUser/persionInfo/submitOrder?guiderKid=$b&price=200")
		cmd("tap 确定")
		// Returns the tourist's most recent order.
		return synchronized(backend.lock) { Orders.orders.values.last { it["userKid"] == a }["kid"] as String }
	}

	@Test
	fun refusalShowsItsMessageAndKeepsTheUserSignedIn() {
		val order = book("13818010011")
		val c = TestApp.loginAs("13818010012")
		// A third user who is not part of the order gets the refusal message, stays logged in and
		// is not sent to login.
		assertTrue(said("open /pagesTrade/orderDetails/index?orderKid=$order").contains("无权操作该订单"))
		assertEquals(c, kid())
		assertTrue(!cmd("show").contains("== /pagesUser/login/index"))
	}

	@Test
	fun orderNoticeInTheNotificationCentreOpensItsOrder() {
		val order = book("13818010013")
		cmd("open /pagesTrade/orderDetails/index?orderKid=$order")
		// Cancelling and confirming closes the order, which creates the notice tapped below.
		cmd("tap 取消订单"); cmd("answer confirm")
		cmd("open /pages/news/notify/index")
		val page = cmd("tap 订单已关闭")
		// The notice opens the order detail showing that order's shortKid.
		assertTrue(page.contains("== /packageC/orderDetails/index") && page.contains(Orders.orders[order]!!["shortKid"].toString()), page)
	}

	@Test
	fun likeOnMyTrendIsListedInTheInboxLikeTab() {
		val a = TestApp.loginAs("13818010021")
		cmd("input ${TestApp.num(cmd("open /pages/index/components/addTrends"), "这一刻的想法")} 收赞动态")
		cmd("tap 发布"); cmd("wait 1600")
		TestApp.loginAs("13818010022")
		// The liker's nickname is read from the backend, so the inbox check does not depend on how
		// defaults are named.
		val name = Store.users[kid()]!!["nickname"] as String
		val home = cmd("open /pagesUser/persionInfo/index?id=$a")
		// Taps an action item found in the page text after the trend.
		cmd("tap ${TestApp.num(home.substringAfter("收赞动态"), "action-item")}")
		TestApp.loginAs("13818010021")
		cmd("open /pages/news/comment/index")
		val page = cmd("tap 点赞")
		assertTrue(page.contains("赞了你的动态") && page.contains(name), page)
	}

	@Test
	fun myTabLoginOffersWechatAndOneClickWhichSayUnavailable() {
		TestApp.logout()
		cmd("tab /pages/my/index")
		val page = cmd("tap 点击登录")
		assertTrue(page.contains("微信登录") && page.contains("手机一键登录"), page)
		// The agreement is ticked only if it is not already, since tapping it toggles.
		if (!page.contains("checkbox-checked")) cmd("tap 我已阅读并同意")
		assertTrue(said("tap 手机一键登录").contains("不支持一键登录"))
		assertEquals("", kid())
	}
}
