package uni.UNI0B0B4BB

import backend.Orders
import backend.Store
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRuntime
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

/** A published guide as the pages read it: the card's guide id, the homepage's fields, booking, chat, commission, reviews, grab cards. Phones 1381601xxxx. */
class GuideProfileFieldsTest {
	private fun app(c: String) = TestApp.cmd(c)
	/** Runs one of the app's API calls as the signed-in user and answers its result. */
	private fun call(f: () -> UTSPromise<UTSJSONObject>): UTSJSONObject = UTSRuntime.runBlockingOnApp(f).let { runBlocking { it.await() } }
	/** Signs in [phone] and publishes its card in [city] at ¥260 (born 1990-05-06, speaking 英语, labelled 美食); answers its kid. */
	private fun guide(phone: String, city: String): String {
		val uid = TestApp.loginAs(phone)
		call { updateBaseInfoAny(_uO("birthDate" to "1990-05-06")) }
		call { publishGuide(_uO("imagePhoto" to "/p.png", "accessiblePlace" to city, "servicePrice" to 260, "guideDescribe" to "本地向导$phone")) }
		call { addUserSpeciality(_uO("languageKids" to _uA("lang3"), "labelKids" to _uA("forte1"))) }
		return uid
	}
	/** Signs in the tourist [phone] with a default travel contact; answers its kid. */
	private fun tourist(phone: String): String = TestApp.loginAs(phone).also { a ->
		synchronized(backend.lock) { Orders.contacts[a] = arrayListOf(linkedMapOf("kid" to "C$a", "userKid" to a, "name" to "李四", "phone" to "13912345678", "is_default" to 10, "isDefault" to 10)) }
	}
	/** Picks [city] on the shown page's city page (opened by tapping [opener]). */
	private fun pickCity(opener: String, city: String): String { val p = app("tap $opener"); app("input ${TestApp.num(p, "搜索城市")} ${city.take(2)}"); return app("tap $city") }

	/** Opens the homepage of the guide [phone] (its card in 嘉峪关市) from the home tab's guide list. */
	private fun homepageFromHome(phone: String): String {
		app("tab /pages/index/index"); app("tap " + TestApp.num(app("show"), "tab-item"))
		pickCity("▼", "嘉峪关市")
		return app("tap 本地向导$phone")
	}

	companion object {
		/** Leaves the shared home tab on 北京市. */
		@JvmStatic @AfterAll fun homeBackToBeijing() { TestApp.cmd("tab /pages/index/index"); GuideProfileFieldsTest().pickCity("▼", "北京市") }
	}

	@Test
	fun homeGuideOpensHomepageWithFeeRangeSpecialitiesTagsAndAge() {
		val g = guide("13816010001", "嘉峪关市")
		tourist("13816010002")
		val page = homepageFromHome("13816010001")
		val age = java.time.Period.between(java.time.LocalDate.of(1990, 5, 6), java.time.LocalDate.now()).years
		assertTrue(page.contains("== /pagesUser/persionInfo/index?id=$g"), page)
		assertTrue(listOf("fs-sm \"260\"", "fs-sm \"嘉峪关市\"", "fs-sm \"美食\"", "text \"英语\"", "age-value.male-text \"$age\"").all { page.contains(it) }, page)
	}

	@Test
	fun bookingFromHomepageShowsPriceAndCreatesOrder() {
		val g = guide("13816010011", "嘉峪关市")
		val a = tourist("13816010012")
		homepageFromHome("13816010011")
		assertTrue(app("tap 预约").contains("260.00"))
		app("tap 确定")
		val o = synchronized(backend.lock) { Orders.orders.values.last { it["userKid"] == a } }
		assertEquals(listOf(g, 260.0), listOf(o["guideUserKid"], o["totalMoney"]), TestApp.screen(TestApp.mark() - 5))
	}

	@Test
	fun chatFromHomepageReachesTheGuide() {
		val g = guide("13816010021", "嘉峪关市")
		val a = TestApp.loginAs("13816010022")
		homepageFromHome("13816010021")
		val page = app("tap 聊天")
		app("input ${TestApp.num(page, "发消息...")} 你好向导"); app("tap 发送"); UTSRuntime.idle()
		assertTrue(synchronized(backend.lock) { backend.Chat.messages.any { it["fromUserKid"] == a && it["toUserKid"] == g && it["content"] == "你好向导" } })
	}

	@Test
	fun recommendCardShowsCommissionAtTheOperatorsRate() {
		guide("13816010031", "嘉峪关市")
		app("open /pagesBusiness/operate/signContract")
		assertTrue(pickCity("▼", "嘉峪关市").contains("推荐赚¥52"))
	}

	@Test
	fun publishRefusedForAnotherUsersCardLeavesNoCard() {
		val other = TestApp.loginAs("13816010041")
		val me = TestApp.loginAs("13816010042")
		val e = runCatching { call { publishGuide(_uO("memberGuideKid" to other, "imagePhoto" to "/p.png", "accessiblePlace" to "嘉峪关市", "servicePrice" to 100, "guideDescribe" to "冒名")) } }
		assertTrue(e.isFailure)
		assertTrue(synchronized(backend.lock) { Store.guides.none { it["userKid"] == me } })
	}

	@Test
	fun reviewShowsScoreAndCountOnHomepageAndMoreListsIt() {
		val g = guide("13816010051", "嘉峪关市")
		val a = TestApp.loginAs("13816010052")
		val kid = backend.newKid()
		synchronized(backend.lock) { Orders.orders[kid] = linkedMapOf("kid" to kid, "orderKid" to kid, "shortKid" to "R$kid".take(8), "orderType" to 20, "userKid" to a,
			"guideKid" to g, "guideUserKid" to g, "lineKid" to "", "orderTitle" to "预约向导服务", "orderStatu" to 60, "orderStatus" to 60, "totalMoney" to 260.0, "refundStatu" to 0) }
		val p = app("open /pagesTrade/appraise/index?orderKid=$kid")
		app("input ${TestApp.num(p, "分享你的服务体验")} 长城讲得很好"); app("tap 提交评价")
		val home = app("open /pagesUser/persionInfo/index?id=$g")
		assertTrue(home.contains("fs-sm \"5分\"") && home.contains("fs-sm \"1人评价\""), home)
		val more = app("tap 查看更多")
		assertTrue(more.contains("== /pagesUser/guideComments/index?id=$g") && more.contains("长城讲得很好"), more)
	}

	@Test
	fun grabCardShowsTheTouristsNickname() {
		TestApp.loginAs("13816019061")
		call { createGrabOrder(_uO("travelDate" to "2030-03-04", "serviceHours" to "1", "realname" to "王五", "phone" to "13912345678", "totalMoney" to 300, "city" to "嘉峪关市")) }
		TestApp.loginAs("13816010062")
		app("tab /pagesBusiness/find/index"); app("tap 抢单")
		assertTrue(app("pull").contains("用户9061"))
	}
}
