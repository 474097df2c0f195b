/*
 * Walks platform flows end to end. The app submits through its own API functions, while the
 * reviewer and guides post forms straight to the local backend over HTTP, and pages are then
 * checked through TestApp commands. before and after find the numbered node next to a text in a
 * page dump, call and run drive app API functions on the app's runtime, and post sends the outside
 * requests. Balances, commissions and cashouts are read from backend's stores to check how the
 * money was split.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRuntime
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The platform's review of verifications, cross-merchant commissions and a route's guide card (phones 1380098xxxx). */
class ReviewCommissionTest {
	/**
	 * Number of the last [n] node before the first occurrence of text; if text is absent,
	 * substringBefore gives the whole page, and a page with no node at all throws.
	 */
	private fun before(page: String, text: String) = Regex("""\[(\d+)]""").findAll(page.substringBefore(text)).last().groupValues[1]
	/**
	 * Number of the first [n] node after text; if text is absent, substringAfter gives the whole
	 * page, and finding no node fails with a null-pointer exception.
	 */
	private fun after(page: String, text: String) = Regex("""\[(\d+)]""").find(page.substringAfter(text))!!.groupValues[1]
	/** Runs one of the app's API calls as the signed-in user and answers its result. */
	private fun call(f: () -> UTSPromise<UTSJSONObject>): UTSJSONObject = UTSRuntime.runBlockingOnApp(f).let { runBlocking { it.await() } }
	private fun run(block: suspend () -> Any?) { UTSRuntime.runBlockingOnApp { wrapUTSPromise(suspend { block() }) }; UTSRuntime.idle() }
	/** A form POST to the backend, as the platform's reviewer or a guide ([token]) sends it from outside the app. */
	private fun post(path: String, form: String, token: String = ""): String {
		val c = java.net.URL("http://127.0.0.1:${TestApp.port}$path").openConnection() as java.net.HttpURLConnection
		c.requestMethod = "POST"; c.doOutput = true
		// An empty token sends no Authorization header, as in the reviewer's posts.
		if (token != "") c.setRequestProperty("Authorization", "Bearer $token")
		c.outputStream.use { it.write(form.toByteArray()) }
		// Any answer without "code":200 fails the test here, with the body as the message.
		return c.inputStream.readBytes().toString(Charsets.UTF_8).also { assertTrue(it.contains("\"code\":200"), it) }
	}
	/** The signed-in user submits a real-name check; the reviewer then passes or rejects it. */
	private fun realNameReviewed(phone: String, pass: Boolean) {
		// Submits through the real-name page's own form data type, as the page would.
		run { submitRealNameAuth(GenPagesUserMyProveDetailsRealNameAuth.RealNameFormData().apply { realName = "张三"; idCard = "11010519491231002X"; idcardFrontImage = "/f.jpg"; idcardBackImage = "/b.jpg" }) }
		post("/platform/auth/review", "phone=$phone&kind=idAuth&pass=$pass")
	}
	/** The home tab's guide list with its city set to [city] on the city page. */
	private fun homeIn(city: String): String {
		// Taps the first tab-item, then ▼ to reach the city page; the search uses the city's first
		// two characters, and the result with the full name is tapped.
		TestApp.cmd("tab /pages/index/index"); TestApp.cmd("tap " + TestApp.num(TestApp.cmd("show"), "tab-item")); TestApp.cmd("tap ▼")
		TestApp.cmd("input " + TestApp.num(TestApp.cmd("show"), "搜索城市") + " " + city.take(2))
		return TestApp.cmd("tap $city")
	}
	/**
	 * Cuts the overview down to the text between 实名认证 and 导游认证, the real-name section.
	 */
	private fun overviewRealName() = TestApp.cmd("open /pagesUser/my/proveDetails/index").substringAfter("实名认证").substringBefore("导游认证")

	@Test
	fun promotedUsersRealNamePassedByTheReviewerShowsAndPaysTheReferrer() {
		val ref = TestApp.loginAs("13800980001")
		TestApp.loginAs("13800980002")
		// Opening the promotion page with the referrer's shortKid ties this user to the referrer.
		TestApp.cmd("open /pagesBusiness/promotion/index?code=" + backend.Store.users[ref]!!["shortKid"])
		realNameReviewed("13800980002", true)
		assertTrue(overviewRealName().contains("已通过"), overviewRealName())
		TestApp.loginAs("13800980001")
		TestApp.cmd("open /pagesBusiness/operate/index")
		val page = TestApp.cmd("tap " + before(TestApp.cmd("tap 佣金明细"), "\"认证佣金\""))
		// The referrer's commission list must show a ¥10.00 real-name commission from the promoted
		// user.
		assertTrue(page.contains("item-title \"认证佣金\"") && page.contains("+¥10.00") && page.contains("用户0002"), page)
	}

	@Test
	fun rejectedRealNameShowsNotPassedAndAsksToResubmit() {
		TestApp.loginAs("13800980011")
		realNameReviewed("13800980011", false)
		assertTrue(overviewRealName().contains("未通过"), overviewRealName())
		val page = TestApp.cmd("open /pagesUser/my/proveDetails/realNameAuth")
		assertTrue(page.contains("审核未通过，请核对信息后重新提交认证资料。"), page)
	}

	@Test
	fun referrersCutOfAnotherOperatorsGuideIsHeldCrossMerchantUntilCashedOut() {
		val a = TestApp.loginAs("13800980021")
		val b = TestApp.loginAs("13800980022")
		call { submitMerchantAuth(_uO("merchantName" to "山水旅行社", "legalName" to "李四", "idNumber" to "11010519491231002X", "contactPhone" to "13800980022", "licenseImage" to "/l.jpg")) }
		// The reviewer approves b as a merchant.
		post("/platform/auth/review", "phone=13800980022&kind=enterpriseAuth&pass=true")
		val g = TestApp.loginAs("13800980023")
		call { publishGuide(_uO("imagePhoto" to "/p.png", "accessiblePlace" to "鹤岗市", "servicePrice" to 100, "guideDescribe" to "签约向导")) }
		// The guide asks to sign with b at rate 0.05, authorised with the guide's own token taken
		// from the app.
		post("/support/sign/apply", "tutorKid=$b&signRate=0.05", UTSRuntime.runBlockingOnApp { getToken() })
		TestApp.loginAs("13800980022")
		TestApp.cmd("tap " + before(TestApp.cmd("open /packageB/operate/signRecord"), "\"审核\""))
		TestApp.cmd("tap 通过")
		val t = TestApp.loginAs("13800980024")
		TestApp.cmd("open /pagesBusiness/promotion/index?code=" + backend.Store.users[a]!!["shortKid"])
		// The tourist's balance equals the ¥100 price.
		synchronized(backend.lock) { backend.payPasswords[t] = backend.payPwdHash(t, "111111"); backend.balances[t] = 100.0 }
		run { await(createGuiderOrder(_uO("guideKid" to g, "travelTotalTime" to "1天"))) }
		val order = synchronized(backend.lock) { backend.Orders.orders.values.last { it["userKid"] == t }["kid"] as String }
		run { await(balancePay(_uO("orderKid" to order, "payPwd" to "111111"))) }
		TestApp.loginAs("13800980023"); run { await(guiderAcceptOrder(_uO("orderKid" to order))) }
		TestApp.loginAs("13800980024"); run { await(setOrderComplete(_uO("orderKid" to order))) }
		// On the ¥100 order, b's signing cut is 100 × 0.05 = 5, a's ¥20 is held instead of paid
		// into a balance (null), and the guide gets 100 − 5 − 20 = 75.
		assertEquals(listOf(75.0, 5.0, null), listOf(backend.balances[g], backend.balances[b], backend.balances[a]))
		TestApp.loginAs("13800980021")
		// a needs a pay password to confirm the cash-out.
		synchronized(backend.lock) { backend.payPasswords[a] = backend.payPwdHash(a, "111111") }
		TestApp.cmd("open /pagesBusiness/operate/index")
		var page = TestApp.cmd("tap 佣金明细")
		assertTrue(listOf("跨商户", "待提现", "来源商户: 山水旅行社", "+¥20.00").all { page.contains(it) }, page)
		page = TestApp.cmd("tap " + before(page, "withdraw-btn-text"))
		// Binds an Alipay account on the form opened by the node after the 支付宝 label.
		TestApp.cmd("input " + TestApp.num(TestApp.cmd("tap " + after(page, "\"支付宝\"")), "请输入支付宝账号") + " a@test.cn")
		TestApp.cmd("input " + TestApp.num(TestApp.cmd("show"), "请输入支付宝认证的真实姓名") + " 李四")
		TestApp.cmd("tap 确定绑定")
		"111111".forEach { d -> TestApp.cmd("tap " + before(TestApp.cmd("show"), "key-text \"$d\"")) }
		TestApp.cmd("tap " + before(TestApp.cmd("show"), "\"支付宝\""))
		page = TestApp.cmd("show")
		// A ¥0.40 fee on ¥20.00 leaves ¥19.60.
		assertTrue(page.contains("detail-fee \"-¥0.40\"") && page.contains("detail-highlight \"¥19.60\""), page)
		val m = TestApp.mark()
		TestApp.cmd("tap " + before(page, "btn-text"))
		assertTrue(TestApp.screen(m).contains("提现成功"), TestApp.screen(m))
		assertTrue(TestApp.cmd("answer confirm").contains("== /pagesBusiness/operate/commissionDetail"))
		page = TestApp.cmd("pull")
		assertTrue(page.contains("已提现") && !page.contains("待提现"), page)
		// the record takes the fee the page showed
		assertEquals(listOf(0.4, 19.6), backend.cashouts.first { it["userKid"] == a }.let { listOf(it["serviceFee"], it["actualMoney"]) })
	}

	@Test
	fun commissionDetailAsksForAFailedNextPageAgain() {
		val kid = TestApp.loginAs("13843010000")
		// 25 commissions for the user, 买家01 to 买家25, so the list loads them a page of ten at a
		// time.
		synchronized(backend.lock) { (1..25).forEach { backend.commissions.add(linkedMapOf("kid" to "cd$kid$it", "userKid" to kid, "commissionAmount" to 1.0, "commission" to 1.0,
			"profitType" to 20, "buyerNickname" to "买家%02d".format(it), "createTime" to backend.now(), "commissionTime" to "2026-01-01 00:00:00", "status" to 10)) } }
		var page = TestApp.cmd("open /pagesBusiness/operate/commissionDetail")
		assertTrue(page.contains("买家10") && !page.contains("买家11"), page)
		// This bottom load fails; the next bottom must ask for the same page again and get 买家11 to
		// 买家20.
		TestApp.failing("/support/tutorCommission/queryList") { TestApp.cmd("bottom") }
		page = TestApp.cmd("bottom")
		assertTrue(page.contains("买家11") && page.contains("买家20"), page)
	}

	@Test
	fun routeGuideCardShowsTheOwnersAge() {
		TestApp.loginAs("13800980031")
		call { publishGuide(_uO("imagePhoto" to "/p.png", "accessiblePlace" to "曲靖市", "servicePrice" to 100, "guideDescribe" to "曲靖年龄向导")) }
		call { updateBaseInfoAny(_uO("birthDate" to "1990-05-06")) }
		val line = call { publishRoute(_uO("lineTitle" to "年龄路线", "tripPrice" to 99, "lineAddress" to "黄山市", "homePics" to _uA("/p.png"))) }
		TestApp.loginAs("13800980032")
		// Expected age: the whole years between the birth date set above and today.
		val age = java.time.Period.between(java.time.LocalDate.of(1990, 5, 6), java.time.LocalDate.now()).years
		// the home card of the guide card published before the birth date was set
		val home = homeIn("曲靖市"); homeIn("北京市")
		assertTrue(home.contains("age-value.male-text \"$age\""), home)
		// The route's kid comes from the data object in publishRoute's answer.
		val page = TestApp.cmd("open /pagesBusiness/routeInfo/index?lineKid=" + line.getJSON("data")!!["kid"])
		assertTrue(page.contains("age-value.male-text \"$age\""), page)
	}
}
