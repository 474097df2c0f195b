/*
 * Builds page data by using the app: commissions from a promoted tourist's order, a gift badge
 * from a received gift, and a marketing popup from a settings file. Some steps tap pages; others
 * call the app's API functions on the app thread through run. Backend balances, bags and storage
 * are then checked against what the pages show. wallet must run before any step that pays or
 * cashes out, since it sets the pay password the steps use.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSRuntime
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File

/** Data that pages show, made by use: commissions, gift levels and the marketing popup (phones 1381701xxxx). */
class DataFromUseTest {
	/**
	 * Number of the last [n] before text; e.g. for "[3] radio\n[4] text \"余额\"" it answers 4, the
	 * element on the text's own line.
	 */
	private fun before(page: String, text: String) = Regex("""\[(\d+)]""").findAll(page.substringBefore(text)).last().groupValues[1]
	/** Runs [block] (the app's API calls) on the app thread as the signed-in user and waits for it. */
	private fun run(block: suspend () -> Any?) { UTSRuntime.runBlockingOnApp { wrapUTSPromise(suspend { block() }) }; UTSRuntime.idle() }
	/** Pay password 111111 and [money] yuan more for [kid]. */
	private fun wallet(kid: String, money: Double = 0.0) = synchronized(backend.lock) { backend.payPasswords[kid] = backend.payPwdHash(kid, "111111"); backend.balances.merge(kid, money, Double::plus) }
	private fun payByBalance(page: String) {
		TestApp.cmd("tap " + before(page, "\"余额\""))
		TestApp.cmd("tap 确认支付")
		"111111".forEach { d -> TestApp.cmd("tap " + before(TestApp.cmd("show"), "key-text \"$d\"")) }
	}

	@Test
	fun promotedTouristsOrderAndVerificationEarnTheOperatorCommissionsThatAreCashedOut() {
		val op = TestApp.loginAs("13817010001")
		val guide = TestApp.loginAs("13817010002")
		// A seeded guide at price 200 with operateRate 20; after completion the guide holds 160.0,
		// which is 200 less 20%.
		synchronized(backend.lock) { backend.Store.guides.add(0, linkedMapOf("memberGuideKid" to "G$guide", "kid" to "G$guide", "userKid" to guide, "guideStatus" to 10, "price" to 200, "servicePrice" to 200, "operateRate" to 20, "city" to "鹤岗市")) }
		val t = TestApp.loginAs("13817010003")
		// Opens the promotion page with op's short kid while t is signed in, so t counts as
		// promoted by op.
		TestApp.cmd("open /pagesBusiness/promotion/index?code=" + backend.Store.users[op]!!["shortKid"])
		wallet(t, 200.0)
		run { await(createGuiderOrder(_uO("guideKid" to guide, "travelTotalTime" to "1天"))) }
		val order = synchronized(backend.lock) { backend.Orders.orders.values.last { it["userKid"] == t }["kid"] as String }
		run { await(balancePay(_uO("orderKid" to order, "payPwd" to "111111"))) }
		run { submitRealNameAuth(GenPagesUserMyProveDetailsRealNameAuth.RealNameFormData().apply { realName = "张三"; idCard = "11010519491231002X"; idcardFrontImage = "/f.jpg"; idcardBackImage = "/b.jpg" }) }
		// Approving t's real-name check is what yields the separate 10.00 certification
		// commission.
		backend.reviewAuth(t, "idAuth", true)
		TestApp.loginAs("13817010002")
		run { await(guiderAcceptOrder(_uO("orderKid" to order))) }
		TestApp.loginAs("13817010003")
		run { await(setOrderComplete(_uO("orderKid" to order))) }
		assertEquals(160.0, backend.balances[guide])
		TestApp.loginAs("13817010001")
		TestApp.cmd("open /pagesBusiness/operate/index")
		var page = TestApp.cmd("tap 佣金明细")
		assertTrue(page.contains("¥50.00") && page.contains("私导订单") && page.contains("用户0003"), page)
		page = TestApp.cmd("tap " + before(page, "\"认证佣金\""))
		assertTrue(page.contains("10.00") && !page.contains("私导订单"), page)
		assertEquals(50.0, backend.balances[op])
		wallet(op)
		// Cash-out needs a bound account first; withdrawing the full 50 must leave 0.0.
		run { await(bindCashoutAccount(_uO("cashoutType" to 20, "cashoutAccount" to "13817010001", "cashoutName" to "李四", "payPwd" to "111111"))) }
		run { await(userCashout(_uO("cashoutType" to 20, "cashoutMoney" to 50, "payPwd" to "111111"))) }
		assertEquals(0.0, backend.balances[op])
	}

	@Test
	fun receivedGiftGivesTheBadgeWhoseShopGiftIsDeliveredOnlyWhenPaidByBalance() {
		val fan = TestApp.loginAs("13817010011")
		val kid = TestApp.loginAs("13817010012")
		wallet(kid, 5.0)
		// Makes the fan follow kid, so the fan appears in kid's fans list.
		synchronized(backend.lock) { backend.Social.follows.getOrPut(fan) { LinkedHashSet() }.add(kid) }
		val fans = { TestApp.cmd("open /pages/news/fans/index"); TestApp.cmd("tap 粉丝") }
		assertFalse(fans().contains("gift-badge"))
		TestApp.cmd("open /pagesTrade/news/detail?targetUserId=$fan&targetUserName=F")
		TestApp.cmd("tap 礼物"); TestApp.cmd("tap 商城")
		payByBalance(TestApp.cmd("tap 比心"))
		val shop = { TestApp.cmd("tap " + TestApp.num(fans(), "gift-badge")); TestApp.cmd("tap 商城"); TestApp.cmd("tap 比心") }
		var page = shop()
		// A shop gift is a ¥1.00 pay order; paying by WeChat does not complete it and adds nothing
		// to the fan's bag.
		assertTrue(page.contains("payOrder") && page.contains("￥1.00"), page)
		val m = TestApp.mark()
		TestApp.cmd("tap " + before(page, "\"微信\""))
		TestApp.cmd("tap 确认支付")
		assertTrue(TestApp.screen(m).contains("支付未完成") && backend.Gifts.bags[fan]!!.size == 1, TestApp.screen(m))
		payByBalance(shop())
		assertEquals(2, backend.Gifts.bags[fan]!!.size)
		// Two ¥1.00 balance purchases from 5.0 leave 3.0.
		assertEquals(3.0, backend.balances[kid])
		TestApp.loginAs("13817010011")
		TestApp.cmd("tap " + TestApp.num(TestApp.cmd("tab /pages/my/index"), "gift-badge"))
		TestApp.cmd("tap 商城")
		val s = TestApp.mark()
		TestApp.cmd("tap 比心")
		// The fan opens the shop from its own badge and cannot give the gift to itself.
		assertTrue(TestApp.screen(s).contains("不能赠送给自己"), TestApp.screen(s))
	}

	@Test
	fun popupFromTheSettingsFileShowsOnHomeLoadAndItsClickIsRecorded() {
		val popups = File.createTempFile("popups", ".json").apply { writeText("""[{"kid": "dfu-popup", "contentType": "html", "htmlContent": "<p>春季特惠</p>", "buttonType": "single", "primaryButtonText": "领取优惠"}]""") }
		// The property must be set before the relaunch, and finally clears it so other tests do
		// not load this popup.
		System.setProperty("APP_POPUP_FILE", popups.path)
		try {
			UTSRuntime.runBlockingOnApp { PageStack.navigate("reLaunch", "/pages/index/index") }
			assertTrue(TestApp.cmd("show").contains("popup-overlay"))
			assertFalse(TestApp.cmd("tap 领取优惠").contains("popup-overlay"))
			// The click is recorded in storage under the popup's kid.
			assertTrue(UTSRuntime.runBlockingOnApp { JSON.stringify(getStorageSync(SK_MARKETING_POPUP_RECORDS)) }.contains("\"dfu-popup\":{\"action\":\"click\""))
		} finally { System.clearProperty("APP_POPUP_FILE") }
	}
}
