/*
 * Drives the wallet, withdrawal, VIP, lucky draw, gift and SMS-notification pages through the
 * console host via TestApp, then checks both the rendered page text and the backend's in-memory
 * state. Each test signs in its own phone number through TestApp.loginAs, moves with cmd, and
 * picks element numbers out of the page dump with before, after or TestApp.num. Toasts and modals
 * are read from screen(m) after a mark(), so only lines printed by that step count. All tests
 * share one app and one backend, so any setting a test changes is put back in a finally block.
 */
package uni.UNI0B0B4BB

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Wallet, withdrawals, VIP and the lucky draw, each from the app's own pages (phones 1380006xxxx). */
class WalletTest {
	/**
	 * Cuts the page at the first occurrence of text and takes the last "[n]" before it, which is
	 * the element on that line; this throws if no number precedes it.
	 */
	private fun before(page: String, text: String) = Regex("""\[(\d+)]""").findAll(page.substringBefore(text)).last().groupValues[1]
	/**
	 * Takes the first "[n]" after text; if text is absent, substringAfter returns the whole page,
	 * so this falls back to the page's first element.
	 */
	private fun after(page: String, text: String) = Regex("""\[(\d+)]""").find(page.substringAfter(text))!!.groupValues[1]

	/** A user with [money] yuan and pay password 111111. */
	private fun user(phone: String, money: Double): String {
		val kid = TestApp.loginAs(phone)
		// Writes the backend's hash for this kid directly, so tests never pass through a
		// set-pay-password page.
		backend.payPasswords[kid] = backend.payPwdHash(kid, "111111")
		// Type 30 is booked as income; zero is skipped so the transaction list stays empty.
		if (money > 0) backend.walletChange(kid, 30, money, "订单收入")
		return kid
	}

	private fun payPwd(pw: String) {
		// Dumps the screen again before each digit, so the number tapped is the key currently
		// showing that digit.
		pw.forEach { d -> TestApp.cmd("tap " + before(TestApp.cmd("show"), "key-text \"$d\"")) }
	}

	@Test
	fun walletShowsBalanceAndFiltersTransactions() {
		val kid = user("13800061101", 12.5)
		backend.walletChange(kid, 10, -2.0, "消费")
		var page = TestApp.cmd("open /pagesUser/wallet/index")
		// The balance is 12.50 − 2.00 = 10.50, shown quoted, and both transactions are listed.
		assertTrue(page.contains("\"10.50\"") && page.contains("+¥12.50") && page.contains("-¥2.00"), page)
		page = TestApp.cmd("tap 支出")
		assertTrue(page.contains("-¥2.00") && !page.contains("+¥12.50"), page)
	}

	@Test
	fun transactionsPageOnScrollAndShowDetailAndWithdrawButtonFollowsServer() {
		val kid = user("13800060201", 0.0)
		// Eleven incomes of 1 to 11 yuan; the backend's default page size of 10 leaves +¥1.00 off
		// the first page until "bottom" loads the next page.
		for (i in 1..11) backend.walletChange(kid, 30, i.toDouble(), "收入$i")
		var page = TestApp.cmd("open /pagesUser/wallet/index")
		assertTrue(page.contains("\"提现\"") && page.contains("+¥11.00") && !page.contains("+¥1.00"), page)
		assertTrue(TestApp.cmd("bottom").contains("+¥1.00"))
		val m = TestApp.mark()
		TestApp.cmd("tap +¥11.00")
		assertTrue(TestApp.screen(m).contains("交易单号：" + backend.walletTxs[kid]!![0]["tradeNumber"]), TestApp.screen(m))
		TestApp.cmd("answer confirm")
		// The setting is shared by every test, so the finally block always restores it.
		backend.Store.settings["show_withdraw_button"] = "false"
		try {
			assertFalse(TestApp.cmd("open /pagesUser/wallet/index").contains("\"提现\""))
		} finally {
			backend.Store.settings["show_withdraw_button"] = "true"
		}
	}

	/** Binds an Alipay account with the pay password on the withdraw page. */
	private fun bindAlipay(kid: String) {
		// The element after the Alipay label opens binding; withdraw uses the one before it to
		// choose Alipay.
		val page = TestApp.cmd("tap " + after(TestApp.cmd("open /pagesUser/wallet/withdraw"), "\"支付宝\""))
		TestApp.cmd("input " + TestApp.num(page, "请输入支付宝账号") + " ali$kid@test.cn")
		TestApp.cmd("input " + TestApp.num(page, "请输入支付宝认证的真实姓名") + " 张三")
		TestApp.cmd("tap 确定绑定")
		payPwd("111111")
	}

	/** Withdraws [amount] to Alipay with pay password [pw]; answers the screen lines it printed. */
	private fun withdraw(amount: String, pw: String): String {
		val page = TestApp.cmd("tap " + before(TestApp.cmd("open /pagesUser/wallet/withdraw"), "\"支付宝\""))
		val m = TestApp.mark()
		TestApp.cmd("input " + TestApp.num(page, "请输入提现金额") + " $amount")
		// The submit button is the element on the line holding btn-text.
		TestApp.cmd("tap " + before(TestApp.cmd("show"), "btn-text"))
		payPwd(pw)
		return TestApp.screen(m)
	}

	@Test
	fun withdrawToBoundAlipayReducesBalanceOnServer() {
		val kid = user("13800061102", 100.0)
		bindAlipay(kid)
		val screen = withdraw("50", "111111")
		TestApp.cmd("answer confirm")
		// 100 − 50 leaves 50; the bound account sits under type 20, and the test expects a fee of
		// 1.0.
		assertEquals(50.0, backend.balances[kid], screen)
		assertEquals(20, backend.cashoutAccounts[kid]!!.keys.single())
		assertEquals(1.0, backend.cashouts.first { it["userKid"] == kid }["serviceFee"])
	}

	@Test
	fun withdrawRulesAreCheckedOnServer() {
		val kid = user("13800061103", 100.0)
		bindAlipay(kid)
		assertTrue(withdraw("50", "222222").contains("支付密码错误"))
		// 0.5 is refused and the balance stays at 100.
		assertFalse(withdraw("0.5", "111111").contains("提现成功"))
		assertEquals(100.0, backend.balances[kid])
		// More than the balance is cut to the balance
		assertTrue(withdraw("500", "111111").contains("提现金额不能超过余额"))
		TestApp.cmd("answer confirm")
		// The 500 request is cut to the full 100, so nothing is left.
		assertEquals(0.0, backend.balances[kid])
	}

	@Test
	fun wechatAccountBindIsRefusedWithoutAnOpenid() {
		val kid = user("13800060202", 20.0)
		TestApp.cmd("tap " + after(TestApp.cmd("open /pagesUser/wallet/withdraw"), "\"微信\""))
		TestApp.cmd("tap 确定绑定")
		val m = TestApp.mark()
		payPwd("111111")
		assertTrue(TestApp.screen(m).contains("微信绑定暂不可用"), TestApp.screen(m))
		// Type 10 is the WeChat slot; null means no account was stored.
		assertEquals(null, backend.cashoutAccounts[kid]?.get(10))
	}

	@Test
	fun vipPurchaseGoesToPayPageWithServerPriceAndStaysUnpaid() {
		val kid = user("13800061104", 0.0)
		TestApp.cmd("open /packageA/my/vip/index")
		var page = TestApp.cmd("tap 立即开通")
		assertTrue(page.contains("payOrder") && page.contains("￥298.00"), page)
		val m = TestApp.mark()
		TestApp.cmd("tap " + before(page, "\"微信\""))
		TestApp.cmd("tap 确认支付")
		assertTrue(TestApp.screen(m).contains("支付未完成"), TestApp.screen(m))
		page = TestApp.cmd("open /packageA/my/vip/index")
		assertTrue(page.contains("当前会员状态：未开通"), page)
		// vip stays 10; only 20 counts as a member in the backend.
		assertEquals(10, backend.Store.users[kid]!!["vip"])
	}

	@Test
	fun vipPaidByBalanceMakesMember() {
		val kid = user("13800061106", 300.0)
		TestApp.cmd("open /packageA/my/vip/index")
		val page = TestApp.cmd("tap 立即开通")
		TestApp.cmd("tap " + before(page, "\"余额\""))
		TestApp.cmd("tap 确认支付")
		payPwd("111111")
		// 300 − 298 leaves 2.
		assertEquals(2.0, backend.balances[kid])
		TestApp.cmd("open /pages/my/index")
		assertEquals(20, backend.Store.users[kid]!!["vip"])
		val vip = TestApp.cmd("open /packageA/my/vip/index")
		assertTrue(vip.contains("年卡会员") && !vip.contains("未开通"), vip)
	}

	@Test
	fun freeDrawShowsPrizeOnceThenDrawsArePaidThroughPayPage() {
		TestApp.loginAs("13800061105")
		var page = TestApp.cmd("open /pagesUser/my/proveDetails/lottery")
		// "1/1" is the free draws left; after the prize it shows "0/1" and paid prices.
		assertTrue(page.contains("\"1/1\"") && page.contains("\"免费\""), page)
		page = TestApp.cmd("tap 免费")
		assertTrue(page.contains("恭喜中奖"), page)
		page = TestApp.cmd("tap " + before(page, "close-icon"))
		assertTrue(page.contains("\"0/1\"") && page.contains("\"¥1\""), page)
		page = TestApp.cmd("tap ¥9")
		assertTrue(page.contains("/payment/payOrder/index?orderKid="), page)
	}

	@Test
	fun bagGiftIsSentToSearchedUser() {
		val to = TestApp.loginAs("13800061107")
		val name = backend.Store.users[to]!!["nickname"] as String
		val kid = TestApp.loginAs("13800061108")
		val gift = backend.Gifts.addToBag(kid, "bixin")
		var page = TestApp.cmd("open /pagesTrade/giftSend/index?giftKid=" + gift["id"])
		val input = TestApp.num(page, "搜索用户昵称")
		TestApp.cmd("input $input $name")
		// Tapping the input starts the search; the wait then lets the results render.
		TestApp.cmd("tap $input")
		page = TestApp.cmd("wait 800")
		assertTrue(page.contains("\"$name\""), page)
		TestApp.cmd("tap " + after(page, "搜索结果"))
		TestApp.cmd("answer confirm")
		assertEquals(1, backend.Gifts.bags[to]!!.size, TestApp.cmd("show"))
		assertTrue(backend.Gifts.bags[kid].isNullOrEmpty())
	}

	@Test
	fun bagGiftIsSentToRecentChatPartner() {
		val to = TestApp.loginAs("13800060209")
		val kid = TestApp.loginAs("13800060210")
		// The message is added under backend.lock, the same lock request handlers and the chat
		// socket take.
		synchronized(backend.lock) { backend.Chat.messages.add(linkedMapOf("id" to "w$kid", "fromUserKid" to kid, "toUserKid" to to, "messageType" to 1, "content" to "你好", "sendTime" to System.currentTimeMillis(), "isRead" to false)) }
		val gift = backend.Gifts.addToBag(kid, "huojian")
		TestApp.cmd("tap " + after(TestApp.cmd("open /pagesTrade/giftSend/index?giftKid=" + gift["id"]), "最近聊天"))
		TestApp.cmd("answer confirm")
		assertEquals("huojian", backend.Gifts.bags[to]!!.single()["giftKid"])
	}

	@Test
	fun smsSwitchIsForMembersOnlyAndLapsesWithVip() {
		val kid = user("13800060204", 0.0)
		// Each call reopens the page, so every tap works against freshly loaded settings.
		val sms = { ->
			val m = TestApp.mark()
			TestApp.cmd("tap " + after(TestApp.cmd("open /pagesUser/my/setting/notification"), "短信通知"))
			TestApp.screen(m)
		}
		assertTrue(sms().contains("短信通知为会员专属功能"))
		val u = backend.Store.users[kid]!!
		u["vip"] = 20; u["vipExpireTime"] = "2099-01-01 00:00:00"
		assertTrue(sms().contains("设置已保存"))
		assertEquals(true, backend.pushConfigs[kid]!!["smsNotificationEnabled"])
		// With the expiry in the past, the next request's me() runs lapseVip; the test expects vip
		// 30 afterwards, and pushConfig turns SMS off for anyone whose vip is not 20.
		u["vipExpireTime"] = "2000-01-01 00:00:00"
		assertTrue(sms().contains("短信通知为会员专属功能"))
		assertEquals(30, u["vip"])
		assertEquals(false, backend.pushConfigs[kid]!!["smsNotificationEnabled"])
	}
}
