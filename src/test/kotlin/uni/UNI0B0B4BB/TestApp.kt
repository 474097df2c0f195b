package uni.UNI0B0B4BB

import io.dcloud.host.ConsoleHost
import io.dcloud.uniapp.extapi.ScreenLog
import io.dcloud.uts.UTSRuntime
import java.net.ServerSocket
import java.nio.file.Files

/**
 * One app for all tests: the backend replacement on a free port of this machine, the app's base URL
 * pointed at it by its setting, storage in a fresh data folder, then the app's own start in the host.
 */
object TestApp {
	val port: Int = ServerSocket(0).use { it.localPort }
	init {
		System.setProperty("APP_SERVER_PORT", port.toString())
		System.setProperty("APP_API_BASE_URL", "http://127.0.0.1:$port")
		System.setProperty("app.data.dir", Files.createTempDirectory("app-data").toString())
		ConsoleHost.start()
	}
	fun cmd(line: String): String = ConsoleHost.command(line)
	/** Screen lines (toasts, modals, page failures) printed since [from]. */
	fun screen(from: Int = 0): String = ScreenLog.lines.drop(from).joinToString("\n")
	fun mark(): Int = ScreenLog.lines.size
	/** Number of the shown element whose line holds [text] (e.g. an input's placeholder). */
	fun num(page: String, text: String): String =
		Regex("""\[(\d+)][^\n]*""" + Regex.escape(text)).find(page)?.groupValues?.get(1) ?: error("no element shows $text in:\n$page")
	/** Runs [block] while the backend fails every request to [path] (answering HTTP [http]), then puts the route back. */
	fun <T> failing(path: String, http: Int = 200, block: () -> T): T {
		val route = backend.routes[path]!!
		backend.routes[path] = { throw backend.Fail(500, "服务繁忙", http) }
		try { return block() } finally { backend.routes[path] = route }
	}
	/** The signed-in user opens the chat with [to] and sends [text], so each has the other in the recent chats. */
	fun chat(to: String, text: String) {
		val page = cmd("open /pagesTrade/news/detail?targetUserId=$to&targetUserName=B")
		cmd("input ${num(page, "发消息...")} $text")
		cmd("tap 发送")
		UTSRuntime.idle()
	}
	/** Logs in as [phone] through the app's own login page by SMS code (a new phone becomes a new user), after a logout
	 *  unless [switching] (the login page opened while another user is signed in); answers the user's kid. */
	fun loginAs(phone: String, switching: Boolean = false): String {
		if (!switching) logout()
		val m = mark()
		cmd("open /packageA/login/index")
		cmd("tap 手机登录")
		var page = cmd("tap 验证码登录")
		cmd("input ${num(page, "请输入手机号")} $phone")
		if (!page.contains("checkbox-checked")) cmd("tap 我已阅读并同意")
		page = cmd("tap 发送验证码")
		val code = backend.lastSmsCode(phone) ?: error("no SMS code for $phone: " + screen(m))
		cmd("input ${num(page, "请输入验证码")} $code")
		cmd("tap ${num(page, "submit-btn")}")
		val kid = UTSRuntime.runBlockingOnApp { getCurrentUserIdReliable() }
		check(kid != "") { "login as $phone failed: " + screen(m) }
		return kid
	}
	/** Logs out locally as the app's user store does (storage userInfo and token cleared), back on the home tab. */
	fun logout() {
		UTSRuntime.runBlockingOnApp { logoutAction() }
		cmd("tab /pages/index/index")
	}
}
