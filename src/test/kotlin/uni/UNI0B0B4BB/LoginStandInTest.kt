package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.UTSRuntime
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import kotlinx.coroutines.runBlocking
import java.nio.file.Files

/** WeChat and one-click sign-in through their stand-ins, from the My tab's login page. Phones 1380097xxxx, 1382701xxxx. */
class LoginStandInTest {
	private fun app(c: String) = TestApp.cmd(c)
	private fun kid() = UTSRuntime.runBlockingOnApp { getCurrentUserIdReliable() }
	private fun said(vararg cmds: String): String { val m = TestApp.mark(); cmds.forEach { app(it) }; return TestApp.screen(m) }
	private fun put(text: String, v: String) = app("input ${TestApp.num(app("show"), text)} $v")

	/** Runs [block] on another phone: a fresh data folder (its own storage and WeChat user); then back to the tests' phone. */
	private fun <T> onFreshPhone(block: () -> T): T {
		TestApp.logout()
		val dir = System.getProperty("app.data.dir")
		System.setProperty("app.data.dir", Files.createTempDirectory("app-data").toString())
		try { return block() } finally { TestApp.logout(); System.setProperty("app.data.dir", dir) }
	}
	/** Logged out, My tab, 点击登录, the agreement ticked; answers the login page. */
	private fun loginPage(): String {
		TestApp.logout()
		app("tab /pages/my/index")
		val page = app("tap 点击登录")
		return if (page.contains("checkbox-checked")) page else app("tap 我已阅读并同意")
	}
	/** 微信登录 on the bind-phone page it leads to, binding [phone] with its SMS code; answers the logged-in kid. */
	private fun wechatAndBind(phone: String): String {
		loginPage()
		assertTrue(app("tap 微信登录").contains("== /pagesUser/login/bindMobile/index"))
		put("请输入手机号", phone)
		app("tap 发送验证码")
		put("请输入验证码", backend.lastSmsCode(phone)!!)
		assertTrue(said("tap 确认").contains("绑定成功"))
		return kid()
	}
	/** The app's skipBindPhone call sent again with the openId WeChat login gave [kid]: answers the refusal, or "" if it logged in. */
	private fun skipAgain(kid: String): String = runCatching {
		val openId = backend.openIdUsers.entries.first { it.value == kid }.key
		UTSRuntime.runBlockingOnApp { skipBinding(skipBindingParamsJson(openId, "", "2")) }.let { runBlocking { it.await() } }; ""
	}.getOrElse { it.message ?: "refused" }
	/** The shown page is the home tab under the tab bar, and the My tab shows the logged-in user. */
	private fun onHomeTabAs(kid: String) {
		assertTrue(app("show").contains("-- tabs: */pages/index/index"))
		assertTrue(app("tab /pages/my/index").contains(backend.Store.users[kid]!!["nickname"] as String))
	}

	@Test
	fun wechatOnANewPhoneGoesToBindPhoneAndTheSmsCodeLogsIn() = onFreshPhone {
		val kid = wechatAndBind("13800970001")
		assertEquals(backend.Store.kidByPhone["13800970001"], kid)
		assertTrue(app("tab /pages/my/index").contains("用户0001"))
	}

	@Test
	fun wechatAgainLogsTheBoundUserInWithoutBindPhone() = onFreshPhone {
		val kid = wechatAndBind("13800970002")
		loginPage()
		assertFalse(app("tap 微信登录").contains("bindMobile"))
		assertEquals(kid, kid())
	}

	@Test
	fun skipBindingMakesAWechatOnlyUser() = onFreshPhone {
		loginPage()
		app("tap 微信登录")
		assertTrue(said("tap 跳过", "answer confirm").contains("跳过绑定成功"))
		assertEquals("", backend.Store.users[kid()]!!["phone"])
		onHomeTabAs(kid())
		assertTrue(skipAgain(kid()).contains("微信授权已失效"))
	}

	@Test
	fun wechatBoundToAnExistingNumberLandsOnTheHomeTabAndItsOpenIdIsUsedUp() {
		val kid = TestApp.loginAs("13827010001")
		onFreshPhone {
			assertEquals(kid, wechatAndBind("13827010001"))
			onHomeTabAs(kid)
			assertTrue(skipAgain(kid).contains("微信授权已失效"))
		}
	}

	@Test
	fun aCodeTheWechatStandInNeverIssuedIsRefused() = onFreshPhone {
		UTSRuntime.runBlockingOnApp { setStorageSync("wxCode", "made-up-code"); setStorageSync("login_privacy_agreed", "true") }
		app("open /pagesUser/login/index")
		assertTrue(said("tap 微信登录").contains("微信授权已失效"))
		assertEquals("", kid())
	}

	@Test
	fun oneClickSignsUpThePhoneSettingsNumberAndWithoutItIsRefused() {
		assertNull(backend.Store.kidByPhone["13800970005"])
		loginPage()
		System.setProperty("APP_DEVICE_PHONE", "13800970005")
		try { app("tap 手机一键登录") } finally { System.clearProperty("APP_DEVICE_PHONE") }
		assertEquals(backend.Store.kidByPhone["13800970005"] ?: "none", kid())
		loginPage()
		assertTrue(said("tap 手机一键登录").contains("不支持一键登录"))
		assertEquals("", kid())
	}
}
