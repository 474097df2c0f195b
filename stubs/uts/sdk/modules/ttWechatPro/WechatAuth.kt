// Stand-in for the WeChat SDK (the tt-wechat-pro plugin of the login pages) and for WeChat's code exchange behind the app's server:
// this phone's WeChat user (one per app data folder, its openId kept in wechat-user.txt there) authorizes the app and gets a one-time
// code; the backend replacement, in the same JVM, exchanges the code for that openId. Without that backend (server.start=false) it is not available.
package uts.sdk.modules.ttWechatPro

import io.dcloud.uniapp.extapi.appDataDir
import io.dcloud.uniapp.extapi.setting
import io.dcloud.uts.UTSRuntime
import java.io.File
import java.util.UUID

object WechatAuth {
	private val codes = HashMap<String, String>()

	/** This phone's WeChat user: the openId kept in the data folder, made on first use. */
	private fun openId(): String {
		val f = File(appDataDir, "wechat-user.txt")
		if (!f.isFile) { appDataDir.mkdirs(); f.writeText("wx" + UUID.randomUUID().toString().replace("-", "")) }
		return f.readText().trim()
	}

	/** The user authorizes the app: [success] gets a new one-time code, on the app thread. */
	fun authorize(success: (code: String) -> Unit, fail: (error: String) -> Unit) {
		val code = if (setting("server.start", "SERVER_START", "true") == "false") null
			else synchronized(this) { UUID.randomUUID().toString().replace("-", "").also { codes[it] = openId() } }
		UTSRuntime.post { if (code != null) success(code) else fail("微信登录暂不可用，请使用手机号登录") }
	}

	/** WeChat's side of the exchange: the openId a code was issued for, once; null for a code never issued or used already. */
	@Synchronized fun exchange(code: String): String? = codes.remove(code)
}
