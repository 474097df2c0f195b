// Stand-in for the uni-app x runtime's one-click login (carrier verification), playing the carrier: the phone's number is the
// setting APP_DEVICE_PHONE; preLogin answers it masked, login a one-time token and openid that the backend replacement, in the same
// JVM, exchanges for the number. With no number set, or without that backend (server.start=false), every call fails (not available).
package uts.sdk.modules.DCloudUniVerify

import io.dcloud.uniapp.extapi.ApiFail
import io.dcloud.uniapp.extapi.setting
import io.dcloud.uniapp.extapi.settle
import java.util.UUID

typealias UniVerifyManagerPreLoginFail = ApiFail
typealias UniVerifyManagerLoginFail = ApiFail

open class UniVerifyManagerPreLoginSuccess(var operatorName: String = "", var securityPhone: String = "")
open class UniVerifyManagerLoginSuccess(var accessToken: String = "", var openId: String = "")
open class UniVerifyManagerPreLoginOptions(var success: ((UniVerifyManagerPreLoginSuccess) -> Unit)? = null, var fail: ((UniVerifyManagerPreLoginFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
open class UniVerifyManagerLoginOptions(var success: ((UniVerifyManagerLoginSuccess) -> Unit)? = null, var fail: ((UniVerifyManagerLoginFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)

open class UniVerifyManager {
	companion object {
		private val tokens = HashMap<String, String>()
		@Synchronized private fun issue(phone: String): String = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = phone }
		/** The carrier's side of the exchange: the number a token was issued for, once; null for a token never issued or used already. */
		@Synchronized fun exchange(token: String): String? = tokens.remove(token)
	}
	private fun phone(): String = if (setting("server.start", "SERVER_START", "true") == "false") "" else setting("APP_DEVICE_PHONE", "APP_DEVICE_PHONE", "").trim()
	private fun na(api: String) = ApiFail(30001, "$api:fail one-click login is not available")
	fun preLogin(options: UniVerifyManagerPreLoginOptions) = phone().let { p ->
		settle(if (p == "") null else UniVerifyManagerPreLoginSuccess(securityPhone = p.take(3) + "****" + p.takeLast(4)), if (p == "") na("preLogin") else null, options.success, options.fail, options.complete)
	}
	fun login(options: UniVerifyManagerLoginOptions) = phone().let { p ->
		settle(if (p == "") null else UniVerifyManagerLoginSuccess(issue(p), UUID.nameUUIDFromBytes(p.toByteArray()).toString()), if (p == "") na("login") else null, options.success, options.fail, options.complete)
	}
	fun close() {}
}
