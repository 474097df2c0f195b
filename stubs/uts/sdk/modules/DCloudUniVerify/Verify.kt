// Stand-in for the uni-app x runtime's one-click login (carrier verification): not available here, every call fails.
package uts.sdk.modules.DCloudUniVerify

import io.dcloud.uniapp.extapi.ApiFail
import io.dcloud.uniapp.extapi.settle

typealias UniVerifyManagerPreLoginFail = ApiFail
typealias UniVerifyManagerLoginFail = ApiFail

open class UniVerifyManagerPreLoginSuccess(var operatorName: String = "", var securityPhone: String = "")
open class UniVerifyManagerLoginSuccess(var accessToken: String = "", var openId: String = "")
open class UniVerifyManagerPreLoginOptions(var success: ((UniVerifyManagerPreLoginSuccess) -> Unit)? = null, var fail: ((UniVerifyManagerPreLoginFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
open class UniVerifyManagerLoginOptions(var success: ((UniVerifyManagerLoginSuccess) -> Unit)? = null, var fail: ((UniVerifyManagerLoginFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)

open class UniVerifyManager {
	private fun na(api: String) = ApiFail(30001, "$api:fail one-click login is not available")
	fun preLogin(options: UniVerifyManagerPreLoginOptions) = settle(null, na("preLogin"), options.success, options.fail, options.complete)
	fun login(options: UniVerifyManagerLoginOptions) = settle(null, na("login"), options.success, options.fail, options.complete)
	fun close() {}
}
