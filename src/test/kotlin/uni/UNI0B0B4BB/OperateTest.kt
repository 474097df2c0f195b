/*
 * Exercises the operate and verification pages through TestApp commands after seeding backend data
 * (follows, sign requests, guide rows). After each submit, it checks the backend state
 * (Chat.messages, signRequests, authInfo, referrers). Buttons whose own line lacks their label are
 * reached with before. Photo uploads tap the control, confirm the permission modal and pick a
 * small temp .jpg file. The last test calls handleSubmit directly and drains the app's queued work
 * with UTSRuntime.idle before asserting.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.UTSRuntime
import io.dcloud.uts.wrapUTSPromise
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files

/** Operate tools and verification, each from the app's own pages (phones 1380007xxxx). */
class OperateTest {
	/**
	 * Cuts the page at the first occurrence of text and returns the number of the last "[n]" above
	 * it, which is the element opened just before that text, such as a button whose label sits on
	 * a child line. It throws when no number precedes the text.
	 */
	private fun before(page: String, text: String) = Regex("""\[(\d+)]""").findAll(page.substringBefore(text)).last().groupValues[1]

	@Test
	fun massMessageReachesSelectedFollowing() {
		val to = TestApp.loginAs("13800071102")
		val kid = TestApp.loginAs("13800071103")
		// The follows map is keyed by the follower, so kid follows to, and to is the one message
		// recipient after 全选.
		backend.Social.follows.getOrPut(kid) { LinkedHashSet() }.add(to)
		var page = TestApp.cmd("open /packageB/operate/massMessage")
		TestApp.cmd("input " + TestApp.num(page, "请输入要群发的消息内容") + " 周末出游优惠")
		page = TestApp.cmd("tap 全选")
		val m = TestApp.mark()
		TestApp.cmd("tap " + before(page, "send-btn-text"))
		assertTrue(TestApp.screen(m).contains("发送成功：1 人"), TestApp.screen(m))
		assertTrue(backend.Chat.messages.any { it["fromUserKid"] == kid && it["toUserKid"] == to && it["content"] == "周末出游优惠" })
	}

	@Test
	fun signRequestIsApprovedFromSignRecord() {
		val guide = TestApp.loginAs("13800071104")
		val tutor = TestApp.loginAs("13800071105")
		// Status 20 is a pending request, and approving it from the record page is expected to set
		// 30.
		backend.signRequests.add(0, linkedMapOf("kid" to "s1", "userKid" to guide, "tutorKid" to tutor, "status" to 20, "signRate" to 5, "reason" to "", "createTime" to 0L))
		val page = TestApp.cmd("open /packageB/operate/signRecord")
		assertTrue(page.contains(backend.Store.users[guide]!!["nickname"] as String), page)
		TestApp.cmd("tap " + before(page, "\"审核\""))
		TestApp.cmd("tap 通过")
		assertEquals(30, backend.signRequests.first { it["kid"] == "s1" }["status"], TestApp.cmd("show"))
	}

	@Test
	fun realNameChecksIdNumberThenSubmitsWithBothPhotos() {
		val kid = TestApp.loginAs("13800071106")
		val img = Files.createTempFile("id", ".jpg").also { Files.write(it, byteArrayOf(-1, -40, -1, -32, 1, 2)) }
		var page = TestApp.cmd("open /pagesUser/my/proveDetails/realNameAuth")
		// Taps the row holding label, types into the edit box, confirms, and returns the output
		// since the mark so a validation toast is captured.
		fun edit(label: String, value: String): String {
			val p = TestApp.cmd("tap " + before(TestApp.cmd("show"), label))
			TestApp.cmd("input " + TestApp.num(p, "edit-input") + " $value")
			val m = TestApp.mark()
			TestApp.cmd("tap 确认")
			return TestApp.screen(m)
		}
		edit("\"本人姓名\"", "张三")
		// "123" is refused by the ID check, while the 18-character number below passes.
		assertTrue(edit("\"身份证号码\"", "123").contains("请输入正确的身份证号码"))
		edit("\"身份证号码\"", "11010519491231002X")
		for (side in listOf("上传身份证人像面", "上传身份证国徽面")) {
			// Each side's upload-item is the last one above its label, so the two sides get
			// separate photos.
			TestApp.cmd("tap " + Regex("""\[(\d+)] view.upload-item""").findAll(TestApp.cmd("show").substringBefore(side)).last().groupValues[1])
			TestApp.cmd("answer confirm")
			TestApp.cmd("pick $img")
		}
		page = TestApp.cmd("tap 提交")
		// The shown number keeps only the first three and last four characters.
		assertTrue(page.contains("实名认证审核中") && page.contains("110**********002X"), page)
		assertEquals(20, backend.authInfo[kid]!!["idAuth"])
	}

	/**
	 * Element numbers all come from the one page passed in, so every hint must be on it.
	 */
	private fun fill(page: String, vararg kv: Pair<String, String>) = kv.forEach { (hint, v) -> TestApp.cmd("input " + TestApp.num(page, hint) + " $v") }
	private val img by lazy { Files.createTempFile("op", ".jpg").also { Files.write(it, byteArrayOf(-1, -40, -1, -32, 1, 2)) } }
	/**
	 * Unlike the ID-photo steps, this always answers the permission modal before picking.
	 */
	private fun upload(text: String) { TestApp.cmd("tap $text"); TestApp.cmd("answer confirm"); TestApp.cmd("pick $img") }

	@Test
	fun recommendGuidesByCityAndShareLinkCarriesPromoCode() {
		TestApp.loginAs("13800071201")
		TestApp.cmd("tab /pages/my/index")
		// Guides in two cities let the city filter be checked by presence and absence.
		for ((uid, city) in listOf("op-dali" to "大理市", "op-lijiang" to "丽江市")) synchronized(backend.lock) {
			backend.Store.guides.add(0, linkedMapOf("memberGuideKid" to "g$uid", "kid" to "g$uid", "userKid" to uid, "guideStatus" to 10, "guideIdentity" to 10,
				"city" to city, "accessiblePlace" to city, "servicePrice" to 100, "nickname" to "N$uid", "guideDescribe" to "向导$uid"))
		}
		TestApp.cmd("open /pagesBusiness/operate/signContract")
		TestApp.cmd("tap ▼")
		TestApp.cmd("input " + TestApp.num(TestApp.cmd("show"), "搜索城市") + " 大理")
		var page = TestApp.cmd("tap 大理市")
		assertTrue(page.contains("Nop-dali") && !page.contains("Nop-lijiang"), page)
		page = TestApp.cmd("tap 推荐赚")
		val m = TestApp.mark()
		TestApp.cmd("tap 复制链接")
		// The copied link must carry a numeric ref parameter.
		assertTrue(Regex("""\[clipboard].*ref=\d+""").containsMatchIn(TestApp.screen(m)), TestApp.screen(m))
	}

	@Test
	fun inviteLandingBindsReferrerOnceAndPromotionPageCountsIt() {
		val inviter = TestApp.loginAs("13800071202")
		// The inviter's shortKid is the code, and opening the landing page with it binds the
		// current user to that inviter.
		val code = backend.Store.users[inviter]!!["shortKid"] as String
		val kid = TestApp.loginAs("13800071203")
		var page = TestApp.cmd("open /pagesBusiness/promotion/index?code=$code")
		assertTrue(page.contains("绑定成功") && page.contains("用户1202"), page)
		assertEquals(inviter, backend.referrers[kid]!!.first)
		val m = TestApp.mark()
		TestApp.cmd("open /pagesBusiness/promotion/index?code=$code")
		// A second visit with the same code reports that a referrer is already bound.
		assertTrue(TestApp.screen(m).contains("已绑定推荐人"))
		TestApp.loginAs("13800071202")
		TestApp.cmd("tab /pages/my/index")
		page = TestApp.cmd("open /pagesBusiness/operate/userPromotion")
		assertTrue(page.contains("用户1203") && page.contains("text.stat-value \"1\""), page)
		TestApp.cmd("tap 复制")
		// m was taken before the second landing visit, so this screen also covers the 复制 tap.
		assertTrue(TestApp.screen(m).contains("[clipboard] $code"))
	}

	@Test
	fun signRequestsFilterSearchAndRejectWithReason() {
		val a = TestApp.loginAs("13800071204"); val b = TestApp.loginAs("13800071205")
		val tutor = TestApp.loginAs("13800071206")
		// a stays pending at 20 and b is signed at 30, so the 已签约 filter must show only b.
		for ((k, st) in listOf(a to 20, b to 30)) backend.signRequests.add(0, linkedMapOf("kid" to "r$k", "userKid" to k, "tutorKid" to tutor, "status" to st, "signRate" to 5, "reason" to "", "createTime" to 0L))
		var page = TestApp.cmd("open /pagesBusiness/operate/signRecord")
		page = TestApp.cmd("tap 已签约")
		assertTrue(page.contains("用户1205") && !page.contains("用户1204"), page)
		TestApp.cmd("tap 全部")
		page = TestApp.cmd("input " + TestApp.num(page, "搜索向导昵称") + " 1204")
		assertTrue(page.contains("用户1204") && !page.contains("用户1205"), page)
		page = TestApp.cmd("tap " + before(page, "\"审核\""))
		TestApp.cmd("input " + TestApp.num(page, "如拒绝请填写原因") + " 资料不全")
		TestApp.cmd("tap 拒绝")
		// Rejecting sets status 10 and stores the typed reason.
		assertEquals(listOf(10, "资料不全"), backend.signRequests.first { it["kid"] == "r$a" }.let { listOf(it["status"], it["reason"]) })
	}

	@Test
	fun merchantAuthFormChecksIdThenSubmitsAndStatusShowsPending() {
		val kid = TestApp.loginAs("13800071207")
		val page = TestApp.cmd("open /packageB/operate/merchantAuth").let { TestApp.cmd("tap 立即认证") }
		fill(page, "请输入商家名称" to "山水旅行社", "请输入法人姓名" to "李四", "请输入法人身份证号" to "123", "请输入联系电话" to "13800071207")
		val m = TestApp.mark()
		TestApp.cmd("tap 提交认证")
		assertTrue(TestApp.screen(m).contains("请输入正确的身份证号码"))
		fill(page, "请输入法人身份证号" to "11010519491231002X")
		// The business licence photo is picked with no permission modal to answer.
		TestApp.cmd("tap 上传营业执照照片"); TestApp.cmd("pick $img")
		assertTrue(TestApp.cmd("tap 提交认证").contains("商家认证审核中"))
		// A submitted business form leaves enterpriseAuth at 20 (pending).
		assertEquals(20, backend.authInfo[kid]!!["enterpriseAuth"])
	}

	@Test
	fun guideCertificateAndDriverLicenceAreSubmittedForReview() {
		val kid = TestApp.loginAs("13800071208")
		TestApp.cmd("open /pagesUser/my/proveDetails/guide")
		TestApp.cmd("tap 导游证编号")
		TestApp.cmd("input " + TestApp.num(TestApp.cmd("show"), "edit-input") + " D-1234-567890"); TestApp.cmd("tap 确认")
		// The validity date goes through the picker input and 确认.
		TestApp.cmd("input " + TestApp.num(TestApp.cmd("tap 证件有效期"), "picker") + " 2030-12-31"); TestApp.cmd("tap 确认")
		upload("上传导游证照片")
		var page = TestApp.cmd("tap 提交")
		assertTrue(page.contains("导游认证审核中") && page.contains("2030-12-31"), page)
		TestApp.cmd("open /pagesUser/my/proveDetails/driver")
		val m = TestApp.mark()
		TestApp.cmd("tap 提交")
		// Submitting the driver page with no photo is refused before any field is checked.
		assertTrue(TestApp.screen(m).contains("请上传驾驶证照片"))
		TestApp.cmd("tap 驾驶证号码")
		TestApp.cmd("input " + TestApp.num(TestApp.cmd("show"), "edit-input") + " 京A1234567"); TestApp.cmd("tap 确认")
		upload("上传驾驶证照片")
		page = TestApp.cmd("tap 提交")
		assertTrue(page.contains("驾照认证审核中"), page)
		// Both certificate statuses become 20 and the picked expiry date is stored.
		assertEquals(listOf(20, 20, "2030-12-31"), backend.authInfo[kid]!!.let { listOf(it["guideAuthenticatStatu"], it["driverAuthenticatStatu"], it["expiryDate"]) })
	}

	@Test
	fun guideCertificateSubmitHandlerSendsTheExpiryDate() {
		val kid = TestApp.loginAs("13849010003")
		UTSRuntime.runBlockingOnApp { wrapUTSPromise(suspend {
			// handleSubmit takes refs and getter lambdas in place of page state, and the last
			// lambda returns an empty promise.
			handleSubmit(ref(false), ref<Number>(10), { "/guide.jpg" }, { "D-1234-567891" }, { "2031-06-30" }, { kid }, { wrapUTSPromise(suspend {}) })
		}) }
		// Draining the queued work lets the submit's async call reach the backend before the
		// assertion.
		UTSRuntime.idle()
		assertEquals(listOf(20, "2031-06-30"), backend.authInfo[kid]!!.let { listOf(it["guideAuthenticatStatu"], it["expiryDate"]) })
	}
}
