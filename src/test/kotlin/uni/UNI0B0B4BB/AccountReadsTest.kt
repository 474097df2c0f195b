/*
 * Checks that data written through the app's own functions shows on the pages that read it. One
 * test calls the real-name submission directly on the app thread. The other opens the publish menu
 * on the user's own homepage and taps its last item.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSRuntime
import io.dcloud.uts.wrapUTSPromise
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Values the app reads through an interface of its own: the proof page's statuses, the homepage's publish menu (phones 1382101xxxx). */
class AccountReadsTest {
	@Test
	fun proofPageShowsThePendingRealNameVerification() {
		TestApp.loginAs("13821010001")
		// Runs the suspend submit on the app thread and blocks until it finishes, so the page
		// opened next sees the pending record.
		UTSRuntime.runBlockingOnApp { wrapUTSPromise(suspend { submitRealNameAuth(GenPagesUserMyProveDetailsRealNameAuth.RealNameFormData().apply { realName = "张三"; idCard = "11010519491231002X"; idcardFrontImage = "/f.jpg"; idcardBackImage = "/b.jpg" }) }) }
		val page = TestApp.cmd("open /packageA/my/proveDetails/index")
		assertTrue(page.contains("审核中"), page)
	}

	@Test
	fun ownHomepagePublishMenuNamesItsItemsAndOpensTheChosenOne() {
		val kid = TestApp.loginAs("13821010002")
		TestApp.cmd("open /pagesUser/persionInfo/index?id=$kid")
		val page = TestApp.cmd("tap 发布")
		assertTrue(page.contains("找向导") && page.contains("定制"), page)
		// Takes the last bracketed element number between the action list and the "动态" text, then
		// taps that element.
		val item = Regex("""\[(\d+)]""").findAll(page.substringAfter("action-list").substringBefore("\"动态\"")).last().groupValues[1]
		val next = TestApp.cmd("tap $item")
		assertTrue(next.contains("这一刻的想法"), next)
	}
}
