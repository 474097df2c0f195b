/*
 * Walks a new user's paths through search, trends, grab orders and guide cards using TestApp
 * commands. Some tests call app functions on the app thread with UTSRuntime.runBlockingOnApp and
 * await the returned promise with runBlocking, so the backend holds the data before any page
 * opens. Share tests take a mark just before 复制链接 and look for the clipboard line printed after
 * it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSRuntime
import io.dcloud.uts._uO
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Home, find, search, guide cards and routes as a new user walks them. Phones 1382301xxxx. */
class HomeJobsTest {
	private fun cmd(s: String) = TestApp.cmd(s)
	private fun num(page: String, text: String) = TestApp.num(page, text)

	@Test
	fun searchResultShareCopiesTheSearchPagesLink() {
		TestApp.loginAs("13823010001")
		val page = cmd("open /pagesBusiness/search/searchResult?key=分享")
		val popup = cmd("tap ${num(page, "share-btn")}")
		val m = TestApp.mark()
		cmd("tap 复制链接")
		assertTrue(TestApp.screen(m).contains("[clipboard] https://www.site.example/pagesBusiness/search/searchResult"), TestApp.screen(m) + popup)
	}

	@Test
	fun searchedTrendShowsItsTimeAndCounts() {
		TestApp.loginAs("13823010011")
		val page = cmd("open /pages/index/components/addTrends")
		// The wait lets the posted trend settle before the search page opens.
		cmd("input ${num(page, "这一刻的想法")} 搜得到的动态"); cmd("tap 发布"); cmd("wait 1600")
		cmd("open /pagesBusiness/search/searchResult?key=搜得到")
		val found = cmd("tap 动态")
		// The check is limited to the text between 搜索结果 and 推荐, so only the found trend's time
		// counts, and it must have the yyyy-MM-dd HH:mm:ss shape.
		assertTrue(Regex("""text\.time "\d{4}-\d\d-\d\d \d\d:\d\d:\d\d"""").containsMatchIn(found.substringAfter("搜索结果").substringBefore("推荐")), found)
	}

	@Test
	fun grabOrderShareCopiesTheOrdersLink() {
		val a = TestApp.loginAs("13823010021")
		UTSRuntime.runBlockingOnApp { createGrabOrder(_uO("travelDate" to "2030-03-04", "serviceHours" to "1", "realname" to "王五", "phone" to "13912345678", "totalMoney" to 300, "city" to "恩施市")) }.let { runBlocking { it.await() } }
		// The kid of the newest order placed by a is what the copied link must carry.
		val kid = synchronized(backend.lock) { backend.Orders.orders.values.last { it["userKid"] == a }["kid"] }
		TestApp.loginAs("13823010022")
		cmd("tab /pagesBusiness/find/index"); cmd("tap 抢单")
		// "pull" refreshes the grab list so the new order's share button is numbered on screen.
		cmd("tap ${num(cmd("pull"), "order-share-btn")}")
		val m = TestApp.mark()
		cmd("tap 复制链接")
		assertTrue(TestApp.screen(m).contains("[clipboard] https://m.sample-app.example/#/pagesTrade/orderDetails/index?orderKid=$kid"), TestApp.screen(m))
	}

	@Test
	fun guideCardShowsTheAgeOfTheGuidesBirthDate() {
		TestApp.loginAs("13823010031")
		UTSRuntime.runBlockingOnApp { updateBaseInfoAny(_uO("birthDate" to "1990-05-06")) }.let { runBlocking { it.await() } }
		UTSRuntime.runBlockingOnApp { publishGuide(_uO("imagePhoto" to "/p.png", "accessiblePlace" to "黄山市", "servicePrice" to 100, "guideDescribe" to "黄山年龄向导")) }.let { runBlocking { it.await() } }
		// The age is worked out from today's date, so the check holds on any run day. A birthday
		// not yet reached this year counts one year less.
		val age = java.time.Period.between(java.time.LocalDate.of(1990, 5, 6), java.time.LocalDate.now()).years
		val page = cmd("open /pagesBusiness/search/searchResult?key=黄山年龄向导")
		assertTrue(page.contains("age-value.male-text \"$age\""), page)
	}
}
