/*
 * Drives the app's order pages through TestApp commands as a tourist and a guide, then checks the
 * backend's in-memory stores under backend.lock. Each test starts with pair, which logs the guide
 * in, makes sure the guide has a published entry and gives the tourist one default contact. book
 * then opens the guide's booking page and reads the new order back from Orders.orders, and
 * payByBalance tops up the balance, sets the pay password and types it on the keypad. The tests
 * expect these status numbers: 10 after booking, 20 after paying, 50 once the guide accepts, 60
 * after completion, 80 after an agreed refund and 90 after a cancel or reject. Most tests log in a
 * tourist phone of their own, so orders left in the shared stores by other tests do not mix with
 * theirs.
 */
package uni.UNI0B0B4BB

import backend.Orders
import backend.Store
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Nested
import org.junit.jupiter.api.Test
import io.dcloud.uts.UTSRuntime
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/** Orders and payment: a tourist books a guide, pays by balance, the guide answers, refunds and reviews. Phones 1380007xxxx. */
class OrderTest {
	/**
	 * Shared with OrderJobsTest, which calls OrderTest.pair with its own guide phone.
	 */
	companion object {
		/** Logs the guide [guidePhone] in (a published guide at ¥200 a day), then the tourist [phone] with a default contact; answers (tourist kid, guide kid). */
		fun pair(guidePhone: String, phone: String): Pair<String, String> {
			val b = TestApp.loginAs(guidePhone)
			// The guide entry goes to the front of Store.guides only if none exists yet for b, so
			// calling pair again for the same guide adds no duplicate.
			synchronized(backend.lock) { if (Store.guides.none { it["userKid"] == b }) Store.guides.add(0, linkedMapOf("memberGuideKid" to "G$b", "kid" to "G$b", "userKid" to b, "guideStatus" to 10, "price" to 200, "servicePrice" to 200)) }
			val a = TestApp.loginAs(phone)
			// Replaces the tourist's contacts with exactly one default contact on every call, so a
			// contact is present before any booking.
			synchronized(backend.lock) { Orders.contacts[a] = arrayListOf(linkedMapOf("kid" to "C$a", "userKid" to a, "name" to "张三", "phone" to "13912345678", "is_default" to 10, "isDefault" to 10)) }
			return a to b
		}
	}
	private val guidePhone = "13800071002"

	/** Logs the guide in (a published guide at ¥200 a day), then the tourist [phone]; answers (tourist kid, guide kid). */
	private fun pair(phone: String): Pair<String, String> {
		return pair(guidePhone, phone)
	}
	/**
	 * Copies the order under the lock, so the caller reads a snapshot; a kid missing from
	 * Orders.orders throws a null-pointer exception.
	 */
	private fun order(kid: String): Map<String, Any?> = synchronized(backend.lock) { HashMap(Orders.orders[kid]!!) }
	/**
	 * orderStatu may be stored as any numeric type, so it is read as Number and compared as Int.
	 */
	private fun status(kid: String): Int = (order(kid)["orderStatu"] as Number).toInt()

	/** Books [days] days with the guide through the guide's booking page; answers the new order's kid. */
	private fun book(a: String, b: String, days: Int = 1): String {
		TestApp.cmd("open /pagesUser/persionInfo/submitOrder?guiderKid=$b&price=200")
		// The page starts at one day, so days = 2 taps + once; for days of 1 or less, repeat taps
		// nothing.
		repeat(days - 1) { TestApp.cmd("tap +") }
		val page = TestApp.cmd("tap 确定")
		assertTrue(page.contains("/payment/payOrder/index"), page)
		// Takes tourist a's last order in Orders.orders' iteration order as the one just made.
		return synchronized(backend.lock) { Orders.orders.values.last { it["userKid"] == a }["kid"] as String }
	}

	/** Pays [kid] on the pay page with the balance and the pay password [pwd] (set to 123456). */
	private fun payByBalance(a: String, kid: String, balance: Double, pwd: String = "123456"): String {
		// The stored hash is always made from 123456, whatever pwd is, so passing another pwd
		// makes the typed password wrong; the balance is overwritten, not added to.
		synchronized(backend.lock) { backend.balances[a] = balance; backend.payPasswords[a] = backend.payPwdHash(a, "123456") }
		TestApp.cmd("open /pagesTrade/payment/payOrder/index?orderKid=$kid&balancePayEnabled=1")
		TestApp.cmd("tap 零钱支付")
		var page = TestApp.cmd("tap 确认支付")
		// Each digit is typed by searching the latest page for the numbered view.key node whose
		// key-text is that digit, then tapping its number; each tap returns a new page, which the
		// next search uses. A digit missing from the keypad fails with a null-pointer exception.
		for (d in pwd) page = TestApp.cmd("tap " + Regex("""\[(\d+)] view\.key\s*\n\s*text\.key-text "$d"""").find(page)!!.groupValues[1])
		return page
	}

	/**
	 * Taps the button, then answers the dialog it opens; answer can carry a value, such as confirm
	 * 150 for a price prompt.
	 */
	private fun confirm(text: String, answer: String = "confirm"): String { TestApp.cmd("tap $text"); return TestApp.cmd("answer $answer") }
	/**
	 * An order without a hiddenFor set counts as visible to every user.
	 */
	private fun hidden(kid: String, user: String) = (order(kid)["hiddenFor"] as? Set<*>).orEmpty().contains(user)
	/**
	 * Follows the order's refundKid into Orders.refunds and copies that refund.
	 */
	private fun refundOf(kid: String): Map<String, Any?> = synchronized(backend.lock) { HashMap(Orders.refunds[Orders.orders[kid]!!["refundKid"]]!!) }
	/** Books and pays an order by balance, then applies for a refund through the API; answers its kid. */
	private fun paidWithRefund(a: String, b: String): String {
		// payByBalance sets the balance to exactly the ¥200 price, so it is 0 after paying.
		val kid = book(a, b); payByBalance(a, kid, 200.0)
		UTSRuntime.runBlockingOnApp { wrapUTSPromise(suspend { await(applyOrderRefound(_uO("orderKid" to kid, "refundReason" to "行程有变"))) }) }
		TestApp.cmd("wait 300")
		return kid
	}

	@Test
	fun bookGuideForTwoDaysCreatesOrderAtPriceTimesDays() {
		val (a, b) = pair("13800071011")
		val o = order(book(a, b, 2))
		assertEquals(b, o["guideUserKid"])
		// Two days at ¥200: 200 × 2 = 400.
		assertEquals(400.0, (o["totalMoney"] as Number).toDouble())
		assertEquals(10, status(o["kid"] as String))
	}

	@Test
	fun dateBeforeTodayPickedInThePickerIsBookedForToday() {
		// Uses a guide phone of its own through the companion pair, not guidePhone.
		val (a, b) = pair("13849010001", "13849010002")
		TestApp.cmd("open /pagesUser/persionInfo/submitOrder?guiderKid=$b&price=200")
		var page = TestApp.cmd("tap 更多")
		// For the month row and then the day row, taps the last numbered node before that label,
		// choosing 1月 and 1日; the test then expects the order to carry today's date.
		for (row in listOf("\"1月\"", "\"1日\"")) page = TestApp.cmd("tap " + Regex("""\[(\d+)]""").findAll(page.substringBefore(row)).last().groupValues[1])
		TestApp.cmd("tap " + TestApp.num(page, "picker-confirm"))
		TestApp.cmd("tap 确定")
		// travelDate is compared with LocalDate.now() as an ISO yyyy-MM-dd string.
		assertEquals(java.time.LocalDate.now().toString(), synchronized(backend.lock) { Orders.orders.values.last { it["userKid"] == a }["travelDate"] })
	}

	@Test
	fun balancePayThenGuideAcceptsTouristCompletesAndReviews() {
		val (a, b) = pair("13800071012")
		val kid = book(a, b)
		val page = payByBalance(a, kid, 500.0)
		assertEquals(20, status(kid), page)
		// 500 − 200 = 300 is left after paying for one day.
		assertEquals(300.0, synchronized(backend.lock) { backend.balances[a] })
		TestApp.loginAs(guidePhone)
		TestApp.cmd("open /pagesTrade/orderDetails/index?orderKid=$kid")
		confirm("接单")
		assertEquals(50, status(kid), TestApp.screen(TestApp.mark() - 5))
		TestApp.loginAs("13800071012")
		TestApp.cmd("open /pagesTrade/orderDetails/index?orderKid=$kid")
		confirm("确认完成")
		assertEquals(60, status(kid))
		// After completion the guide's balance holds ¥200, the whole price.
		assertEquals(200.0, synchronized(backend.lock) { backend.balances[b] })
		val p = TestApp.cmd("open /pagesTrade/appraise/index?orderKid=$kid")
		TestApp.cmd("input ${TestApp.num(p, "分享你的服务体验")} 讲解详细很专业")
		TestApp.cmd("tap 专业")
		TestApp.cmd("tap 提交评价")
		assertEquals(1, order(kid)["isEvaluate"], TestApp.screen(TestApp.mark() - 5))
		// The review is stored against b, the guide's user kid, together with the tapped tag.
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
		// Once the form is submitted and before the guide acts, refundStatu is 10.
		assertEquals(10, order(kid)["refundStatu"], TestApp.screen(TestApp.mark() - 5))
		TestApp.loginAs(guidePhone)
		TestApp.cmd("open /pagesTrade/orderDetails/index?orderKid=$kid")
		confirm("同意退款")
		assertEquals(80, status(kid))
		// The ¥200 paid from a balance of 200 comes back in full.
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

	@Test
	fun customRequestPublishedThenEditedKeepsItsContact() {
		val (a, _) = pair("13800072011")
		TestApp.cmd("open /packageA/submitOrder/index?city=杭州")
		TestApp.cmd("tap 张三")
		var page = TestApp.cmd("tap +")
		TestApp.cmd("input ${TestApp.num(page, "budget-input")} 500")
		TestApp.cmd("tap 确定")
		val o = synchronized(backend.lock) { HashMap(Orders.orders.values.last { it["userKid"] == a }) }
		// serviceHours 2 comes from one tap on +, totalMoney from the budget input and realname
		// from the tapped contact.
		assertEquals(listOf(true, 500.0, 2, "张三"), listOf(o["grab"], o["totalMoney"], o["serviceHours"], o["realname"]), TestApp.screen(TestApp.mark() - 5))
		// Opening the request page with orderKid edits that order, and the contact must survive
		// the edit.
		page = TestApp.cmd("open /packageA/submitOrder/index?orderKid=${o["kid"]}")
		TestApp.cmd("input ${TestApp.num(page, "budget-input")} 600")
		TestApp.cmd("tap 确定")
		assertEquals(listOf(600.0, "张三"), listOf(order(o["kid"] as String)["totalMoney"], order(o["kid"] as String)["realname"]))
	}

	@Test
	fun contactAddedOnBookingPageBecomesDefaultAfterPhoneCheck() {
		val (a, b) = pair("13800072012")
		// Starts with no contacts, so the contact added here is the only one.
		synchronized(backend.lock) { Orders.contacts.remove(a) }
		TestApp.cmd("open /pagesUser/persionInfo/submitOrder?guiderKid=$b&price=200")
		TestApp.cmd("tap 新增")
		val page = TestApp.cmd("tap 新增联系人")
		TestApp.cmd("input ${TestApp.num(page, "请输入联系人姓名")} 李四")
		// 1391234 has only seven digits and must be rejected, and the next check confirms nothing
		// was stored.
		TestApp.cmd("input ${TestApp.num(page, "请输入手机号码")} 1391234")
		val m = TestApp.mark()
		TestApp.cmd("tap ${TestApp.num(page, "add-confirm-btn")}")
		assertTrue(TestApp.screen(m).contains("手机号码不正确") && Orders.contacts[a].isNullOrEmpty())
		TestApp.cmd("input ${TestApp.num(page, "请输入手机号码")} 13912345670")
		assertTrue(TestApp.cmd("tap ${TestApp.num(page, "add-confirm-btn")}").contains("contact-card--active"))
		// Names followed by is_default flags: exactly one contact, 李四, marked as the default.
		assertEquals(listOf("李四", 10), synchronized(backend.lock) { Orders.contacts[a]!!.map { it["name"] } + Orders.contacts[a]!!.map { it["is_default"] } })
	}

	@Test
	fun orderTabPagesAndRefreshesAfterPay() {
		val (a, b) = pair("13800072013")
		val kid = book(a, b)
		// Twenty copies keep every field of the order, shortKid included, under keys P<a><i>. The
		// original is removed and put back after them, so it is the last of the 21 to be inserted.
		synchronized(backend.lock) {
			val o = Orders.orders.remove(kid)!!
			repeat(20) { val k = "P$a$it"; Orders.orders[k] = LinkedHashMap(o).apply { put("kid", k); put("orderKid", k) } }
			Orders.orders[kid] = o
		}
		val short = order(kid)["shortKid"]
		// Matches the status text right after the first card showing this order number; all 21
		// cards share the same number.
		val card = Regex("订单号 $short\"\\s*\\n\\s*text.order-status \"(\\S+)\"")
		TestApp.cmd("tab /pages/order/index")
		var page = TestApp.cmd("tap 我的订单")
		// The first page shows 20 cards, all unpaid, and scrolling to the bottom loads the 21st.
		assertEquals(listOf(20, "待支付"), listOf(Regex("order-card").findAll(page).count(), card.find(page)?.groupValues?.get(1)), page)
		assertEquals(21, Regex("order-card").findAll(TestApp.cmd("bottom")).count())
		payByBalance(a, kid, 200.0)
		page = TestApp.cmd("tab /pages/order/index")
		// After paying, the first card with this number is expected to show 待接单.
		assertEquals("待接单", card.find(page)?.groupValues?.get(1), page)
	}

	@Test
	fun guideChangesPriceAndCancelsThenBothSidesDelete() {
		val (a, b) = pair("13800072014")
		val kid = book(a, b)
		TestApp.loginAs(guidePhone)
		TestApp.cmd("open /pagesTrade/orderDetails/index?orderKid=$kid")
		// The prompt's answer carries the new price, 150.
		confirm("修改价格", "confirm 150")
		assertEquals(150.0, order(kid)["totalMoney"])
		confirm("取消订单")
		assertEquals(90, status(kid))
		TestApp.cmd("open /pagesTrade/orderDetails/index?orderKid=$kid")
		confirm("删除订单")
		// Deleting hides the order only for the user who deleted it.
		assertTrue(hidden(kid, b) && !hidden(kid, a))
		TestApp.loginAs("13800072014")
		TestApp.cmd("open /pagesTrade/orderDetails/index?orderKid=$kid")
		confirm("删除订单")
		assertTrue(hidden(kid, a))
	}

	@Test
	fun guideRejectsPaidOrderAndRefundWithReasonTouristCancelsRefund() {
		val (a, b) = pair("13800072015")
		val k1 = book(a, b); payByBalance(a, k1, 200.0)
		// Each paidWithRefund sets the balance to 200 and pays it, so after the three payments the
		// balance is 0.
		val k2 = paidWithRefund(a, b); val k3 = paidWithRefund(a, b)
		TestApp.loginAs(guidePhone)
		TestApp.cmd("open /pagesTrade/orderDetails/index?orderKid=$k1")
		confirm("拒绝")
		assertEquals(90, status(k1))
		// Rejecting the paid order returns its ¥200 to a balance that was 0.
		assertEquals(200.0, synchronized(backend.lock) { backend.balances[a] })
		TestApp.cmd("tab /pages/order/index")
		var page = TestApp.cmd("tap 我的接单")
		// Taps the last 拒绝退款 button on the guide's list, which the next check expects to belong to
		// k2.
		TestApp.cmd("tap " + Regex("""\[(\d+)] view.action-btn\s*\n\s*text.action-text "拒绝退款"""").findAll(page).last().groupValues[1])
		// The reject prompt carries the reason, which is stored as the refund's remarks.
		TestApp.cmd("answer confirm 服务已开始")
		assertEquals(listOf(30, "服务已开始"), listOf(refundOf(k2)["refundStatu"], refundOf(k2)["remarks"]))
		TestApp.loginAs("13800072015")
		TestApp.cmd("open /pagesTrade/orderDetails/index?orderKid=$k3")
		confirm("撤销退款")
		// Withdrawing the refund sets refundStatu to 0 and puts the order back to status 20.
		assertEquals(listOf(0, 20), listOf(order(k3)["refundStatu"], status(k3)))
	}

	@Test
	fun reviewPhotoUploadedAndGuideListPagesToOneReview() {
		val (a, b) = pair("13800072016")
		val kid = book(a, b)
		// Sets both status keys to 60, the value completion gives, without walking through the
		// flow.
		synchronized(backend.lock) { Orders.orders[kid]!!.putAll(mapOf("orderStatu" to 60, "orderStatus" to 60))
			// Ten older reviews plus the new one make eleven, so the list shows ten and loads one
			// more at the bottom.
			repeat(10) { backend.GuideStore.evaluations.add(linkedMapOf("kid" to "E$b$it", "guideKid" to b, "evaluateUserKid" to a, "starLevel" to 4, "commentContent" to "旧评价$it", "evaluateTime" to 1L)) } }
		// An 8×8 RGB PNG written to a temp file is used as the picked photo.
		val photo = java.io.File.createTempFile("review", ".png").also { javax.imageio.ImageIO.write(java.awt.image.BufferedImage(8, 8, 1), "png", it) }
		val p = TestApp.cmd("open /pagesTrade/appraise/index?orderKid=$kid")
		TestApp.cmd("input ${TestApp.num(p, "分享你的服务体验")} 路线安排得很好")
		TestApp.cmd("tap 添加图片"); TestApp.cmd("answer confirm")
		TestApp.cmd("pick ${photo.path}")
		TestApp.cmd("tap 提交评价")
		// The new review is the last evaluation; a missing images value becomes an empty string,
		// so the check fails instead of throwing.
		val url = synchronized(backend.lock) { backend.GuideStore.evaluations.last()["images"] as? String ?: "" }
		// The uploaded photo must be served back from the local backend.
		assertTrue(url.startsWith("http://127.0.0.1"), TestApp.screen(0))
		var page = TestApp.cmd("open /pagesUser/guideComments/index?id=$b")
		assertEquals(10, Regex("evaluate-card").findAll(page).count(), page)
		page = TestApp.cmd("bottom")
		assertEquals(11, Regex("evaluate-card").findAll(page).count())
		page = TestApp.cmd("tap 旧评价0")
		assertTrue(page.contains("== /pagesTrade/appraise/detail") && page.contains("旧评价0"), page)
	}

	@Test
	fun reviewDetailWithDataThatIsNoObjectShowsRetry() {
		val m = TestApp.mark()
		// %5B1%5D is the URL encoding of [1], an array where the page expects an object.
		val page = TestApp.cmd("open /pagesTrade/appraise/detail?data=%5B1%5D")
		assertTrue(page.contains("== /pagesTrade/appraise/detail") && page.contains("加载失败，请重试"), page + TestApp.screen(m))
	}

	@Nested
	inner class PayRules {
		@Test
		fun wrongPasswordOrTooLowBalanceLeavesOrderUnpaid() {
			val (a, b) = pair("13800071021")
			val kid = book(a, b)
			var m = TestApp.mark()
			// 654321 differs from the stored 123456, so the payment must be refused.
			payByBalance(a, kid, 500.0, "654321")
			assertEquals(10, status(kid), TestApp.screen(m))
			assertTrue(TestApp.screen(m).contains("支付密码错误"), TestApp.screen(m))
			m = TestApp.mark()
			// A balance of 100 is below the ¥200 price.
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
		fun wechatPayAnswersUnpaidAndPageGoesToOrderTab() {
			val (a, b) = pair("13800072021")
			val kid = book(a, b)
			TestApp.cmd("open /pagesTrade/payment/payOrder/index?orderKid=$kid&balancePayEnabled=1")
			TestApp.cmd("tap 微信")
			val m = TestApp.mark()
			val page = TestApp.cmd("tap 确认支付")
			assertEquals(10, status(kid))
			assertTrue(TestApp.screen(m).contains("支付未完成") && page.contains("== /pages/order/index"), TestApp.screen(m) + page)
		}

		@Test
		fun payPageRefusesPaidOrder() {
			val (a, b) = pair("13800071023")
			val kid = book(a, b)
			payByBalance(a, kid, 200.0)
			val m = TestApp.mark()
			val page = TestApp.cmd("open /pagesTrade/payment/payOrder/index?orderKid=$kid&balancePayEnabled=1")
			// Opening the page for a paid order shows the message in the screen log, and the page
			// does not stay on the pay page.
			assertTrue(TestApp.screen(m).contains("订单已支付") && !page.contains("== /pagesTrade/payment/payOrder/index"), page)
		}
	}
}
