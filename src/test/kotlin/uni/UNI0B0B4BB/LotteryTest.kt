/*
 * Drives the lucky draw page with TestApp commands and changes backend state directly between page
 * opens (luck records, balances, cashout accounts, orders). The page is opened again after each
 * change so it reloads that state. rolling fixes every draw's roll for one test and then puts back
 * a uniform 1..100 roll.
 */
package uni.UNI0B0B4BB

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** The lucky draw page: prizes and their actions, lucky-point tiers, tasks, paid draws (phones 1380008xxxx). */
class LotteryTest {
	/**
	 * Reused both as a plain open and as the base for the result URL with query parameters.
	 */
	private val lottery = "open /pagesUser/my/proveDetails/lottery"

	/** Runs [f] with every draw's roll fixed to [r] (1..40 a small gift, 91..98 a 1 yuan cash prize). */
	private fun rolling(r: Int, f: () -> Unit) {
		backend.drawRoll = { r }
		// The random roll is put back even when f throws, so a failing test does not fix later
		// draws.
		try { f() } finally { backend.drawRoll = { (1..100).random() } }
	}

	@Test
	fun cashPrizeGoesToBalanceOrToTheBoundAccount() = rolling(95) {
		val kid = TestApp.loginAs("13800080101")
		TestApp.cmd(lottery)
		var page = TestApp.cmd("tap 免费")
		assertTrue(page.contains("\"¥1.00\"") && page.contains("绑定账户"), page)
		TestApp.cmd("tap 存入余额")
		assertEquals(1.0, backend.balances[kid])
		backend.cashoutAccounts[kid] = mutableMapOf(10 to mutableMapOf<String, Any?>("account" to "wx$kid"))
		// A bound account of type 10 plus a bonus draw allows a second free draw, and 立即提现 sends
		// its 1.0 to a cashout while the balance keeps the first 1.0.
		backend.lucks[kid]!!.bonus = 1
		TestApp.cmd(lottery)
		TestApp.cmd("tap 免费")
		TestApp.cmd("tap 立即提现")
		assertEquals(1.0, backend.cashouts.first { it["userKid"] == kid }["actualMoney"])
		assertEquals(1.0, backend.balances[kid])
	}

	@Test
	fun giftPrizeIsSentFromTheGiftBox() = rolling(10) {
		TestApp.loginAs("13800080102")
		TestApp.cmd(lottery)
		assertTrue(TestApp.cmd("tap 免费").contains("\"小心心\""))
		TestApp.cmd("tap 礼物盒查看")
		val page = TestApp.cmd("tap 赠送")
		assertTrue(page.contains("/pagesTrade/giftSend/index?giftKid="), page)
	}

	@Test
	fun luckyPointsBuyTheTierAsGiftsOrBalance() {
		val kid = TestApp.loginAs("13800080103")
		TestApp.cmd(lottery)
		// With 150 points, the 200 tier is refused, 100 buys 火箭, and 50 turns into 5.0 of balance,
		// leaving 150 - 100 - 50 = 0 points.
		backend.lucks[kid]!!.points = 150
		TestApp.cmd(lottery)
		val m = TestApp.mark()
		TestApp.cmd("tap 200点")
		assertTrue(TestApp.screen(m).contains("幸运值不足，需要200点"), TestApp.screen(m))
		TestApp.cmd("tap 100点")
		TestApp.cmd("tap 虚拟礼物")
		assertEquals(listOf("火箭"), backend.Gifts.bags[kid]!!.map { it["rewardName"] })
		TestApp.cmd("tap 50点")
		val page = TestApp.cmd("tap 现金红包")
		assertEquals(5.0, backend.balances[kid])
		assertTrue(page.contains("info-value.lucky \"0\""), page)
	}

	@Test
	fun checkInAndShareEarnFreeDraws() {
		TestApp.loginAs("13800080104")
		var page = TestApp.cmd(lottery)
		// Draw counts go from 1/1 to 2/1 after check-in and 3/1 after sharing, with no
		// repeat-reward toast.
		assertTrue(page.contains("\"1/1\"") && page.contains("\"未完成\""), page)
		page = TestApp.cmd("tap 领取 +1")
		assertTrue(page.contains("\"2/1\"") && page.contains("✓ 已领取"), page)
		TestApp.cmd("tap " + TestApp.num(page, "video-share-btn"))
		val m = TestApp.mark()
		page = TestApp.cmd("tap 微信")
		assertTrue(page.contains("\"3/1\"") && !TestApp.screen(m).contains("奖励已领取"), page)
	}

	@Test
	fun paidDrawShowsItsPrizeOnlyOnceTheOrderIsPaid() {
		val kid = TestApp.loginAs("13800080105")
		TestApp.cmd(lottery)
		// Using up the free draw leaves only the ¥1 paid draw. The order kid is cut from the pay
		// page URL between "orderKid=" and "&".
		backend.lucks[kid]!!.freeUsed = 1
		TestApp.cmd(lottery)
		val order = TestApp.cmd("tap ¥1").substringAfter("payOrder/index?orderKid=").substringBefore("&")
		val result = "$lottery?autoShowResult=true&orderKid=$order"
		TestApp.cmd(result)
		// Before the order is marked paid, the result view must not show a prize.
		assertFalse(TestApp.cmd("wait 1500").contains("恭喜中奖"))
		// the payment provider's confirmation, which the billing stand-in never gives
		backend.Orders.orders[order]!!.putAll(mapOf("payTime" to "2026-01-01 00:00:00", "orderStatu" to backend.ST_PAID))
		TestApp.cmd(result)
		assertTrue(TestApp.cmd("wait 1500").contains("恭喜中奖"))
	}
}
