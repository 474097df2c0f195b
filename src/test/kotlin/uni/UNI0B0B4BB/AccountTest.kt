/*
 * Covers login, security, settings and the request layer through the harness's page commands.
 * Assertions check screen text and also store state read on the app thread: the current user id
 * and storage values. Helpers fill a field found by the text on its line, collect what a run of
 * commands printed, and open the password form from a logged-out login page with the agreement
 * ticked. Each test that logs in uses its own phone number.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.UTSRuntime
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

/** Account and settings and the request layer's start jobs. Phones 138001000xx. */
class AccountTest {
	private fun app(c: String) = TestApp.cmd(c)
	/**
	 * Reads run on the app thread so they see the store as the app holds it; "" means no user.
	 */
	private fun kid() = UTSRuntime.runBlockingOnApp { getCurrentUserIdReliable() }
	private fun store(k: String) = UTSRuntime.runBlockingOnApp { getStorageSync(k) }
	/** Runs [cmds] and answers the toasts and dialogs they printed. */
	private fun said(vararg cmds: String): String { val m = TestApp.mark(); cmds.forEach { app(it) }; return TestApp.screen(m) }
	/** Types [v] into the shown element whose line holds [text]. */
	private fun put(text: String, v: String) = app("input ${TestApp.num(app("show"), text)} $v")
	/** Ticks the login page's agreement unless it is ticked already (it stays ticked after a login). */
	private fun agree(page: String) = if (page.contains("checkbox-checked")) page else app("tap 我已阅读并同意")
	/**
	 * Logs out first so the login page opens on its default form, then switches to the password
	 * form.
	 */
	private fun passwordForm(): String { TestApp.logout(); agree(app("open /pagesUser/login/index")); return app("tap 手机密码登录") }

	// The request layer and the start pages

	@Test
	fun homeShowsEmptyStateOnEmptyServer() {
		val page = app("tab /pages/index/index")
		assertTrue(page.contains("暂无向导"), page)
	}

	@Test
	fun stoppedServerGivesRequestLayerToast() {
		app("tab /pages/index/index")
		// The server is stopped only for the pull. The finally block restarts it on the same port
		// even if the assertion fails, so later tests still reach it.
		backend.stop()
		try {
			assertTrue(said("pull").contains("[toast] 无法连接到服务器"))
		} finally { backend.start(TestApp.port) }
	}

	@Test
	fun myTabLoggedOutOpensLogin() {
		TestApp.logout()
		assertTrue(app("tab /pages/my/index").contains("点击登录"))
		assertTrue(app("tap 点击登录").contains("== /pagesUser/login/index"))
	}

	@Test
	fun unknownTokenAnswered401GoesToLogin() {
		TestApp.loginAs("13800100001")
		// A token the server does not know is written straight into storage. The next request
		// should be answered 401, send the user to login and clear the stored user, so kid()
		// returns "".
		UTSRuntime.runBlockingOnApp { setStorageSync("token", "stale-token") }
		val page = app("tab /pages/my/index")
		assertTrue(page.contains("== /pagesUser/login/index"), page)
		assertEquals("", kid())
	}

	// Log in

	@Test
	fun smsLoginMakesNewUserOnce() {
		val kid = TestApp.loginAs("13800100002")
		assertTrue(kid.isNotEmpty() && store("token") != "")
		// A second SMS login with the same phone returns the same kid, so the user is created only
		// once.
		assertEquals(kid, TestApp.loginAs("13800100002"))
	}

	@Test
	fun resetPasswordThenLogInWithIt() {
		val kid = TestApp.loginAs("13800100003")
		passwordForm()
		app("tap 忘记密码")
		put("请输入手机号", "13800100003")
		app("tap 获取验证码")
		// The code is taken from the backend's record of the last SMS sent to that phone.
		put("请输入验证码", backend.lastSmsCode("13800100003")!!)
		put("请输入新密码", "secret99")
		put("请确认新密码", "secret99")
		assertTrue(said("tap 重置密码").contains("密码重置成功"))
		val page = agree(app("show"))
		put("请输入手机号", "13800100003")
		put("请输入密码", "secret99")
		// The submit button is located in the page captured after the agreement tick.
		assertTrue(said("tap ${TestApp.num(page, "submit-btn")}").contains("登录成功"))
		assertEquals(kid, kid())
	}

	@Test
	fun passwordLoginRefusesWrongPasswordAndBadPhone() {
		TestApp.loginAs("13800100004")
		passwordForm()
		put("请输入手机号", "13800100004")
		put("请输入密码", "wrong123")
		assertTrue(said("tap 9").contains("账号或密码错误"))
		// The agreement tap toggles. It is unticked here to get the refusal, then ticked again
		// below.
		app("tap 我已阅读并同意")
		assertTrue(said("tap 9").contains("请先阅读并同意"))
		app("tap 我已阅读并同意")
		// The phone field is now found by the number typed earlier, because its element line shows
		// its value; seven digits give the format error.
		put("13800100004", "1380010")
		assertTrue(said("tap 9").contains("手机号格式不正确"))
		assertEquals("", kid())
	}

	@Test
	fun wechatLoginOnThePackageLoginPageLeadsToTheBindPhonePageWithItsOpenId() {
		TestApp.logout()
		agree(app("open /packageA/login/index"))
		// WeChat login on this page should lead to the bind page carrying an openId that starts
		// with "wx", without logging anyone in.
		app("tap 微信登录").let { assertTrue(it.contains("== /pagesUser/login/bindMobile/index?") && it.contains("openId=wx"), it) }
		assertEquals("", kid())
	}

	@Test
	fun bindPhoneAndSkipRefuseAnOpenIdTheWechatSignInNeverIssued() {
		TestApp.logout()
		// The openId in the route was never issued by a sign-in, so both confirming and skipping
		// must refuse.
		app("open /pagesUser/login/bindMobile/index?openId=wx-acc-1&loginType=1&code=c1&type=wechat")
		put("请输入手机号", "13800100005")
		app("tap 发送验证码")
		put("请输入验证码", backend.lastSmsCode("13800100005")!!)
		assertTrue(said("tap 确认").contains("微信授权已失效"))
		// Skip first asks for confirmation, which is answered before the refusal is read.
		assertTrue(said("tap 跳过", "answer confirm").contains("微信授权已失效"))
		assertEquals("", kid())
	}

	@Test
	fun bindWechatFromNotificationsAuthorizesAndRereadsTheStatus() {
		TestApp.loginAs("13800100201")
		app("open /packageA/my/setting/notification")
		assertTrue(app("tap 去绑定").contains("未绑定微信"))
		val m = TestApp.mark()
		assertTrue(app("tap 绑定微信").contains("未绑定微信"))
		// The binding attempt must print no toast at all, while the page still reports no WeChat
		// binding.
		assertFalse(TestApp.screen(m).contains("[toast]"), TestApp.screen(m))
	}

	// Security

	@Test
	fun changePhoneAndSetThenChangePasswords() {
		TestApp.loginAs("13800100010")
		app("open /pagesUser/my/security/index")
		app("tap 手机号设置")
		put("请输入新手机号", "13800100011")
		app("tap 发送验证码")
		put("请输入验证码", backend.lastSmsCode("13800100011")!!)
		assertTrue(said("tap " + TestApp.num(app("show"), "confirm-btn")).contains("手机号更换成功"))
		// The masked phone now shows the new number's last four digits.
		assertTrue(app("show").contains("138****0011"))
		app("tap 登录密码设置")
		put("请输入新密码", "pass1234")
		put("请再次输入新密码", "pass1234")
		assertTrue(said("tap " + TestApp.num(app("show"), "confirm-btn")).contains("密码设置成功"))
		app("tap 登录密码设置")
		put("请输入原密码", "wrong999")
		put("请输入新密码", "pass5678")
		put("请再次输入新密码", "pass5678")
		assertFalse(said("tap " + TestApp.num(app("show"), "confirm-btn")).contains("密码修改成功"))
		// The field still showing the wrong old password is retyped with the one set above.
		put("wrong999", "pass1234")
		assertTrue(said("tap " + TestApp.num(app("show"), "confirm-btn")).contains("密码修改成功"))
		app("tap 支付密码设置")
		put("请输入6位数字支付密码", "123456")
		put("请再次输入支付密码", "123456")
		assertTrue(said("tap " + TestApp.num(app("show"), "confirm-btn")).contains("支付密码设置成功"))
		app("tap 支付密码设置")
		// Switches to SMS verification. The code goes to the new phone number set at the start of
		// this test.
		app("tap 短信验证")
		app("tap 发送验证码")
		put("请输入验证码", backend.lastSmsCode("13800100011")!!)
		put("请输入6位数字支付密码", "654321")
		put("请再次输入支付密码", "654321")
		assertTrue(said("tap " + TestApp.num(app("show"), "confirm-btn")).contains("支付密码修改成功"))
	}

	@Test
	fun deleteAccountBySmsLogsOut() {
		TestApp.loginAs("13800100012")
		app("open /pagesUser/my/security/index")
		app("tap 注销账户")
		app("tap 发送验证码")
		put("请输入验证码", backend.lastSmsCode("13800100012")!!)
		assertTrue(said("tap 确认注销").contains("注销申请已提交"))
		assertTrue(app("show").contains("== /pagesUser/login/index"))
		assertEquals("", kid())
	}

	// Settings, notifications, privacy, agreements, feedback, My tab

	@Test
	fun settingsUpdateCheckAndLogout() {
		TestApp.loginAs("13800100006")
		app("tab /pages/my/index")
		app("tap 设置")
		assertTrue(said("tap 版本更新").contains("当前已是最新版本"))
		assertTrue(app("tap 账户安全").contains("== /pagesUser/my/security/index"))
		app("back")
		// Logout needs its confirmation answered; afterwards both the user id and the stored token
		// are empty.
		assertTrue(said("tap 退出登录", "answer confirm").contains("已退出登录"))
		assertTrue(app("show").contains("== /pagesUser/login/index"))
		assertEquals("", kid())
		assertEquals("", store("token"))
	}

	@Test
	fun notificationSwitchSavedAndSmsKeepsMemberCheck() {
		TestApp.loginAs("13800100007")
		var page = app("open /pagesUser/my/setting/notification")
		// Taps the first switch shown as on, then reopens the page to check that the state was
		// saved.
		app("tap " + TestApp.num(page, "switch checked=true"))
		app("back")
		page = app("open /pagesUser/my/setting/notification")
		assertTrue(page.contains("[3] switch checked=false"), page)
		assertTrue(said("tap 5").contains("会员"))
		assertTrue(app("show").contains("== /pagesUser/my/proveDetails/vip"))
	}

	@Test
	fun privacySwitchSavedAndHistoryCleared() {
		TestApp.loginAs("13800100008")
		app("open /packageA/my/setting/privacy")
		app("tap 4")
		app("back")
		assertTrue(app("open /packageA/my/setting/privacy").contains("[4] switch checked=true"))
		// History is seeded in storage directly so the clear action has something to remove.
		UTSRuntime.runBlockingOnApp { setStorageSync("searchHistory", "x") }
		assertTrue(said("tap 清除浏览记录", "answer confirm").contains("已清除"))
		assertEquals("", store("searchHistory"))
		assertTrue(said("tap 导出个人数据", "answer confirm").contains("申请已提交"))
	}

	@Test
	fun agreementsAndFeedbackOpen() {
		assertTrue(app("open /packageA/my/agreement/index").contains("向导规则"))
		assertTrue(app("tap 法律声明").contains("法律声明"))
		assertTrue(app("open /pagesUser/my/agreement/index?type=privacy").contains("隐私政策"))
		assertTrue(app("open /pagesUser/my/feedback/index").contains("客服电话"))
	}

	@Test
	fun myTabShowsUserAndCopiesShortId() {
		TestApp.loginAs("13800100009")
		val page = app("tab /pages/my/index")
		// A new user's default nickname ends with the phone's last four digits.
		assertTrue(page.contains("用户0009") && page.contains("粉丝"), page)
		assertTrue(said("tap ID：").contains("[clipboard] 100"))
		assertTrue(app("tap 设置").contains("== /pagesUser/my/setting/index"))
	}
}
