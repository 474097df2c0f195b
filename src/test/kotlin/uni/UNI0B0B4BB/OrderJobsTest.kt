package uni.UNI0B0B4BB

import backend.Orders
import backend.Store
import io.dcloud.uts.UTSRuntime
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Order jobs walked as a new user: the order tab after booking or a change of user, a refund agreed on the list, grab cards, the guide's order notices. Phones 1382501xxxx. */
class OrderJobsTest {
	private val guidePhone = "13825010001"
	private fun cmd(s: String) = TestApp.cmd(s)

	/** Logs the guide in (a published guide at ¥200 a day), then the tourist [phone] with a default contact; answers (tourist kid, guide kid). */
	private fun pair(phone: String): Pair<String, String> {
		return OrderTest.pair(guidePhone, phone)
	}

	/** Books a day with the guide [b] on the guide's booking page and pays it by balance; answers the order's shortKid. */
	private fun bookAndPay(a: String, b: String): String {
		synchronized(backend.lock) { backend.balances[a] = 200.0; backend.payPasswords[a] = backend.payPwdHash(a, "123456") }
		cmd("open /pagesUser/persionInfo/submitOrder?guiderKid=$b&price=200")
		cmd("tap 确定"); cmd("tap 零钱支付")
		var page = cmd("tap 确认支付")
		for (d in "123456") page = cmd("tap " + Regex("""\[(\d+)] view\.key\s*\n\s*text\.key-text "$d"""").find(page)!!.groupValues[1])
		return synchronized(backend.lock) { Orders.orders.values.last { it["userKid"] == a }["shortKid"] as String }
	}

	@Test
	fun orderTabShowsTheNewBookingAndOnlyTheSignedInUsersOrders() {
		val (a, b) = pair("13825010011")
		cmd("tab /pages/order/index"); cmd("tap 我的订单")
		cmd("open /pagesUser/persionInfo/submitOrder?guiderKid=$b&price=200")
		cmd("tap 确定"); cmd("tap 微信")
		val short = synchronized(backend.lock) { Orders.orders.values.last { it["userKid"] == a }["shortKid"] as String }
		val page = cmd("tap 确认支付")
		assertTrue(page.contains("== /pages/order/index") && page.contains("订单号 $short"), page)
		TestApp.loginAs("13825010012")
		assertFalse(cmd("tab /pages/order/index").contains("订单号 $short"))
	}

	@Test
	fun refundAgreedOnTheGuidesListShowsTheOrderRefunded() {
		val (a, b) = pair("13825010021")
		val short = bookAndPay(a, b)
		val kid = synchronized(backend.lock) { Orders.orders.values.first { it["shortKid"] == short }["kid"] as String }
		UTSRuntime.runBlockingOnApp { wrapUTSPromise(suspend { await(applyOrderRefound(_uO("orderKid" to kid, "refundReason" to "行程有变"))) }) }
		TestApp.loginAs(guidePhone)
		cmd("tab /pages/order/index"); cmd("tap 我的接单")
		val card = Regex("订单号 $short\"\\s*\\n\\s*text.order-status \"(\\S+)\"")
		cmd("tap " + Regex("""\[(\d+)] view.action-btn\s*\n\s*text.action-text "同意退款"""").find(cmd("show").substringAfter("订单号 $short"))!!.groupValues[1])
		val page = cmd("answer confirm")
		assertEquals("已退款", card.find(page)?.groupValues?.get(1), page)
		assertEquals(80, synchronized(backend.lock) { Orders.orders[kid]!!["orderStatu"] })
	}

	@Test
	fun grabCardShowsTheRequestsRemarkAndOpensItsDetails() {
		pair("13825010031")
		var page = cmd("open /packageA/submitOrder/index?city=洛阳")
		cmd("input ${TestApp.num(page, "budget-input")} 500")
		cmd("input ${TestApp.num(page, "备注")} 想看龙门石窟")
		cmd("tap 确定")
		TestApp.loginAs("13825010032")
		cmd("tab /pagesBusiness/find/index"); cmd("tap 抢单")
		page = cmd("pull")
		assertTrue(page.contains("想看龙门石窟"), page)
		val m = TestApp.mark()
		page = cmd("tap 想看龙门石窟")
		assertTrue(page.contains("== /pagesTrade/orderDetails/index") && page.contains("¥500") && !page.contains("action-btn"), page + TestApp.screen(m))
	}

	@Test
	fun guideIsNotifiedOfAPaidOrderAndTheNoticeOpensIt() {
		val (a, b) = pair("13825010041")
		val short = bookAndPay(a, b)
		TestApp.loginAs(guidePhone)
		cmd("open /pages/news/notify/index")
		val page = cmd("tap 您有新的订单")
		assertTrue(page.contains("\"$short\"") && page.contains("text.action-text \"接单\""), page)
	}
}
