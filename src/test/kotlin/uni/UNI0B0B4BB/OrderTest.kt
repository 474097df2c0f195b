package uni.UNI0B0B4BB

import backend.Orders
import backend.Store
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Nested
import org.junit.jupiter.api.Test

/** Orders and payment: a tourist books a guide, pays by balance, the guide answers, refunds and reviews. Phones 1380007xxxx. */
class OrderTest {
	private val guidePhone = "13800071002"

	/** Logs the guide in (a published guide at ¥200 a day), then the tourist [phone]; answers (tourist kid, guide kid). */
	private fun pair(phone: String): Pair<String, String> {
		val b = TestApp.loginAs(guidePhone)
		synchronized(backend.lock) { if (Store.guides.none { it["userKid"] == b }) Store.guides.add(0, linkedMapOf("memberGuideKid" to "G$b", "kid" to "G$b", "userKid" to b, "guideStatus" to 10, "price" to 200, "servicePrice" to 200)) }
		val a = TestApp.loginAs(phone)
		synchronized(backend.lock) { Orders.contacts[a] = arrayListOf(linkedMapOf("kid" to "C$a", "userKid" to a, "name" to "张三", "phone" to "13912345678", "is_default" to 1, "isDefault" to 1)) }
		return a to b
	}
	private fun order(kid: String): Map<String, Any?> = synchronized(backend.lock) { HashMap(Orders.orders[kid]!!) }
	private fun status(kid: String): Int = (order(kid)["orderStatu"] as Number).toInt()

	/** Books [days] days with the guide through the guide's booking page; answers the new order's kid. */
	private fun book(a: String, b: String, days: Int = 1): String {
		TestApp.cmd("open /pagesUser/persionInfo/submitOrder?guiderKid=$b&price=200")
		repeat(days - 1) { TestApp.cmd("tap +") }
		val page = TestApp.cmd("tap 确定")
		assertTrue(page.contains("/payment/payOrder/index"), page)
		return synchronized(backend.lock) { Orders.orders.values.last { it["userKid"] == a }["kid"] as String }
	}

	/** Pays [kid] on the pay page with the balance and the pay password [pwd] (set to 123456). */
	private fun payByBalance(a: String, kid: String, balance: Double, pwd: String = "123456"): String {
		synchronized(backend.lock) { backend.balances[a] = balance; backend.payPasswords[a] = backend.payPwdHash(a, "123456") }
		TestApp.cmd("open /pagesTrade/payment/payOrder/index?orderKid=$kid&balancePayEnabled=1")
		TestApp.cmd("tap 零钱支付")
		var page = TestApp.cmd("tap 确认支付")
		for (d in pwd) page = TestApp.cmd("tap " + Regex("""\[(\d+)] view\.key\s*\n\s*text\.key-text "$d"""").find(page)!!.groupValues[1])
		return page
	}

	private fun confirm(text: String): String { TestApp.cmd("tap $text"); return TestApp.cmd("answer confirm") }

	@Test
	fun bookGuideForTwoDaysCreatesOrderAtPriceTimesDays() {
		val (a, b) = pair("13800071011")
		val o = order(book(a, b, 2))
		assertEquals(b, o["guideUserKid"])
		assertEquals(400.0, (o["totalMoney"] as Number).toDouble())
		assertEquals(10, status(o["kid"] as String))
	}

	@Test
	fun balancePayThenGuideAcceptsTouristCompletesAndReviews() {
		val (a, b) = pair("13800071012")
		val kid = book(a, b)
		val page = payByBalance(a, kid, 500.0)
		assertEquals(20, status(kid), page)
		assertEquals(300.0, synchronized(backend.lock) { backend.balances[a] })
		TestApp.loginAs(guidePhone)
		TestApp.cmd("open /pagesTrade/orderDetails/index?orderKid=$kid")
		confirm("接单")
		assertEquals(50, status(kid), TestApp.screen(TestApp.mark() - 5))
		TestApp.loginAs("13800071012")
		TestApp.cmd("open /pagesTrade/orderDetails/index?orderKid=$kid")
		confirm("确认完成")
		assertEquals(60, status(kid))
		assertEquals(200.0, synchronized(backend.lock) { backend.balances[b] })
		val p = TestApp.cmd("open /pagesTrade/appraise/index?orderKid=$kid")
		TestApp.cmd("input ${TestApp.num(p, "分享你的服务体验")} 讲解详细很专业")
		TestApp.cmd("tap 专业")
		TestApp.cmd("tap 提交评价")
		assertEquals(1, order(kid)["isEvaluate"], TestApp.screen(TestApp.mark() - 5))
		assertTrue(synchronized(backend.lock) { backend.GuideStore.evaluations.any { it["orderKid"] == kid && it["tags"] == "专业" && it["guideKid"] == b } })
	}

	@Test
	fun refundAppliedWithReasonAndAgreedByGuideGivesBalanceBack() {
		val (a, b) = pair("13800071013")
		val kid = book(a, b)
		payByBalance(a, kid, 200.0)
		val page = TestApp.cmd("open /pagesTrade/payment/applyRefound/index?orderKid=$kid")
		TestApp.cmd("input ${TestApp.num(page, "请输入退款原因")} 行程取消")
		TestApp.cmd("tap 提交")
		assertEquals(10, order(kid)["refundStatu"], TestApp.screen(TestApp.mark() - 5))
		TestApp.loginAs(guidePhone)
		TestApp.cmd("open /pagesTrade/orderDetails/index?orderKid=$kid")
		confirm("同意退款")
		assertEquals(80, status(kid))
		assertEquals(200.0, synchronized(backend.lock) { backend.balances[a] })
	}

	@Test
	fun touristCancelsUnpaidOrderOnDetails() {
		val (a, b) = pair("13800071014")
		val kid = book(a, b)
		TestApp.cmd("open /pagesTrade/orderDetails/index?orderKid=$kid")
		confirm("取消订单")
		assertEquals(90, status(kid))
	}

	@Test
	fun orderTabListsTouristAndGuideOrders() {
		val (a, b) = pair("13800071015")
		val kid = book(a, b)
		val short = order(kid)["shortKid"].toString()
		assertTrue(TestApp.cmd("tab /pages/order/index").contains(short))
		TestApp.loginAs(guidePhone)
		TestApp.cmd("tab /pages/order/index")
		assertTrue(TestApp.cmd("tap 我的接单").contains(short))
	}

	@Nested
	inner class PayRules {
		@Test
		fun wrongPasswordOrTooLowBalanceLeavesOrderUnpaid() {
			val (a, b) = pair("13800071021")
			val kid = book(a, b)
			var m = TestApp.mark()
			payByBalance(a, kid, 500.0, "654321")
			assertEquals(10, status(kid), TestApp.screen(m))
			assertTrue(TestApp.screen(m).contains("支付密码错误"), TestApp.screen(m))
			m = TestApp.mark()
			payByBalance(a, kid, 100.0)
			assertEquals(10, status(kid))
			assertTrue(TestApp.screen(m).contains("余额不足"), TestApp.screen(m))
		}

		@Test
		fun alipayAnswersUnpaidAndPageShowsFailure() {
			val (a, b) = pair("13800071022")
			val kid = book(a, b)
			TestApp.cmd("open /pagesTrade/payment/payOrder/index?orderKid=$kid&balancePayEnabled=1")
			TestApp.cmd("tap 支付宝")
			val m = TestApp.mark()
			TestApp.cmd("tap 确认支付")
			assertEquals(10, status(kid))
			assertTrue(TestApp.screen(m).contains("支付宝支付未完成"), TestApp.screen(m))
		}

		@Test
		fun payPageRefusesPaidOrder() {
			val (a, b) = pair("13800071023")
			val kid = book(a, b)
			payByBalance(a, kid, 200.0)
			val m = TestApp.mark()
			val page = TestApp.cmd("open /pagesTrade/payment/payOrder/index?orderKid=$kid&balancePayEnabled=1")
			assertTrue(TestApp.screen(m).contains("订单已支付") && !page.contains("== /pagesTrade/payment/payOrder/index"), page)
		}
	}
}
