/*
 * Wraps the account and security endpoints as small calls that work in two ways. The login,
 * binding and push-setting calls hand back the promise from post with the whole response. The
 * security-page calls go through accountCall, which turns any thrown error into an
 * AccountApiResult with success false, so callers branch on a flag instead of catching. The two
 * password functions first check the confirmation locally, then pick one of three endpoints. The
 * push calls look up the current user id themselves.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 账号与安全接口：微信/一键登录、绑定手机号与跳过绑定、更换手机号、登录密码、支付密码、注销账号、推送设置。
 * 返回完整响应 {code, msg, data} 的函数，非 200 业务码由 Request 提示并抛出；
 * 安全页使用的 *API 函数不抛出，而是给出 {success, msg, data}。
 */
// 微信登录（授权 code，及绑定时的手机号与验证码等）
val wxLogin = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return post("/user/baseInfo/wxLogin", params, false)
}

// 运营商一键登录：{access_token, openid}
val oneClickLogin = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return post("/user/baseInfo/oneClickLogin", params, false)
}

// 绑定手机号页发送验证码
val getCodeApi = fun(phone: String): UTSPromise<UTSJSONObject> {
	return post("/user/baseInfo/getCode", _uO("phone" to phone), false)
}

/**
 * Builds the bindPhone body. openId goes through toJsText so a non-string id from the login
 * response is sent as text; unionId must already be a string.
 */
fun bindPhoneParamsJson(phone: String, code: String, loginType: String, openId: Any?, unionId: String): UTSJSONObject {
	return _uO("phone" to phone, "code" to code, "loginType" to loginType, "openId" to toJsText(openId), "unionId" to unionId)
}

// 第三方登录后绑定手机号：data 为登录用户（含 token、isNewUser）
val bindPhoneApi = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return post("/user/baseInfo/bindPhone", params, false)
}

/**
 * Uses the same openId handling as bindPhoneParamsJson and produces the body that skipBinding
 * posts.
 */
fun skipBindingParamsJson(openId: Any?, unionId: String, loginType: String): UTSJSONObject {
	return _uO("openId" to toJsText(openId), "unionId" to unionId, "loginType" to loginType)
}

// 跳过绑定：只用 openId/unionId 登录
fun skipBinding(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
	return post("/user/baseInfo/skipBindPhone", params, false)
}

// 响应 data 转为对象（JSON 文本或对象；其他为 null）
fun parseProfileData(data: Any?): UTSJSONObject? {
	return toUTSJSON(data)
}

// 资料中的字段；fallback 为 "any" 时依次找 key 与常见别名
fun getProfileStringField(profile: UTSJSONObject?, key: String, fallback: String): String {
	val v = getString(profile, key)
	// A non-empty field is returned as is, whatever the fallback. With key "token", fallback "any"
	// and a profile holding only accessToken, the accessToken value is returned. Any other key, or
	// any other fallback, leaves an empty field as "".
	if (v != "" || fallback != "any") {
		return v
	}
	return if (key == "token") getString(profile, "accessToken") else ""
}

/** 安全页接口的结果：成功标志、提示与数据 */
open class AccountApiResult(open var success: Boolean, open var msg: String?, open var data: Any?)

/**
 * Every security-page call goes through here. On success the response's msg and data are copied
 * out. Any Throwable, including a business error thrown by the request layer, resolves rather than
 * rejects, carrying its message or the default text.
 */
private fun accountCall(url: String, params: Any?): UTSPromise<AccountApiResult> {
	return wrapUTSPromise(suspend {
		try {
			val res = await(request.post<UTSJSONObject>(url, params, false))
			AccountApiResult(true, getString(res, "msg"), res.getAny("data"))
		} catch (e: Throwable) {
			AccountApiResult(false, e.message ?: "请求失败", null)
		}
	})
}

enum class GetCodeUsage { Login, Sales }

// 发送短信验证码
fun GetCode(phone: String, usage: GetCodeUsage): UTSPromise<AccountApiResult> {
	// The lowercased enum name is the wire value, so Login sends "login" and Sales sends "sales";
	// renaming a constant changes what the server receives.
	return accountCall("/user/baseInfo/getCode", _uO("phone" to phone, "type" to usage.name.lowercase()))
}

// 是否已设置支付密码：data 为 true/false
fun CheckPayPasswordAPI(userKid: String): UTSPromise<AccountApiResult> {
	return accountCall("/user/userWallet/checkPayPassword", _uO("userKid" to userKid))
}

open class DeleteAccountParams(open var phone: String, open var code: String, open var userKid: String)

fun SubmitDeleteAccountAPI(p: DeleteAccountParams): UTSPromise<AccountApiResult> {
	return accountCall("/user/baseInfo/deleteAccount", _uO("phone" to p.phone, "code" to p.code, "userKid" to p.userKid))
}

fun ChangePhoneAPI(p: GenPackageAMySecurityIndex.ChangePhoneParams): UTSPromise<AccountApiResult> {
	return accountCall("/user/baseInfo/changePhone", _uO("oldPhone" to p.oldPhone, "newPhone" to p.newPhone, "code" to p.code, "userKid" to p.userKid))
}

open class UpdateLoginPasswordParams(open var type: String, open var password: String, open var smsCode: String, open var newPassword: String, open var confirmPassword: String, open var phone: String, open var userKid: String)

// 登录密码：短信验证走找回密码；原密码为空时首次设置；否则用原密码修改
fun UpdateLoginPasswordAPI(p: UpdateLoginPasswordParams): UTSPromise<AccountApiResult> {
	/**
	 * The confirmation check runs before the type branch, so a mismatch resolves with success
	 * false on every path without any request being made.
	 */
	if (p.newPassword != p.confirmPassword) {
		return UTSPromise.resolve(AccountApiResult(false, "两次输入的密码不一致", null))
	}
	/**
	 * Any type other than "sms" falls through to the old-password test. The sms path sends smsCode
	 * as code and does not send userKid.
	 */
	if (p.type == "sms") {
		return accountCall("/user/baseInfo/retrievePassword", _uO("phone" to p.phone, "code" to p.smsCode, "newPassword" to p.newPassword))
	}
	/**
	 * An empty old password selects first-time setup, which sends only the new password.
	 */
	if (p.password == "") {
		return accountCall("/user/baseInfo/setPassword", _uO("userKid" to p.userKid, "newPassword" to p.newPassword))
	}
	return accountCall("/user/baseInfo/updatePassword", _uO("userKid" to p.userKid, "oldPassword" to p.password, "newPassword" to p.newPassword))
}

open class UpdatePayPasswordParams(open var type: String, open var password: String, open var smsCode: String, open var newPayPassword: String, open var confirmPayPassword: String, open var phone: String, open var userKid: String)

// 支付密码（6 位数字）：短信验证、首次设置或用原支付密码修改
fun UpdatePayPasswordAPI(p: UpdatePayPasswordParams): UTSPromise<AccountApiResult> {
	if (p.newPayPassword != p.confirmPayPassword) {
		return UTSPromise.resolve(AccountApiResult(false, "两次输入的支付密码不一致", null))
	}
	/**
	 * Unlike the login-password variant, sms is taken only with a non-empty code. For example,
	 * type "sms" with smsCode "" and an empty old password ends up at setPayPassword.
	 */
	if (p.type == "sms" && p.smsCode != "") {
		return accountCall("/user/userWallet/updatePayPasswordBySms", _uO("userKid" to p.userKid, "phone" to p.phone, "code" to p.smsCode, "newPassword" to p.newPayPassword))
	}
	if (p.password == "") {
		// First-time setup sends both entries, under the names password and confirmPassword, while
		// the other two paths send newPassword.
		return accountCall("/user/userWallet/setPayPassword", _uO("userKid" to p.userKid, "password" to p.newPayPassword, "confirmPassword" to p.confirmPayPassword))
	}
	return accountCall("/user/userWallet/updatePayPassword", _uO("userKid" to p.userKid, "oldPassword" to p.password, "newPassword" to p.newPayPassword))
}

// 推送设置：data {pushEnabled, chatPushEnabled, orderPushEnabled, systemPushEnabled, smsNotificationEnabled,
// wechatNotificationEnabled, miniProgramNotificationEnabled, canEnableSms, canEnableWechat, wechatBound, wechatSubscribed, ...}
fun getPushConfig(): UTSPromise<UTSJSONObject> {
	// The user id is read at call time rather than passed in, so the result follows whoever is
	// signed in then.
	return post("/user/pushConfig/getConfig", _uO("userKid" to getCurrentUserIdReliable()), false)
}
fun updatePushConfig(data: PushConfigData): UTSPromise<UTSJSONObject> {
	// Only the four push switches go in this body; the sms, wechat and mini-program toggles are
	// sent one at a time through updateNotification.
	return post("/user/pushConfig/updateConfig", _uO("userKid" to getCurrentUserIdReliable(), "pushEnabled" to data.pushEnabled,
		"chatPushEnabled" to data.chatPushEnabled, "orderPushEnabled" to data.orderPushEnabled, "systemPushEnabled" to data.systemPushEnabled), false)
}
/**
 * kind becomes the type field the server sees: "sms", "wechat" or "miniProgram" from the three
 * wrappers below.
 */
private fun updateNotification(kind: String, enabled: Boolean): UTSPromise<UTSJSONObject> {
	return post("/user/pushConfig/updateNotification", _uO("userKid" to getCurrentUserIdReliable(), "type" to kind, "enabled" to enabled), false)
}
fun updateSmsNotificationEnabled(enabled: Boolean): UTSPromise<UTSJSONObject> { return updateNotification("sms", enabled) }
fun updateWechatNotificationEnabled(enabled: Boolean): UTSPromise<UTSJSONObject> { return updateNotification("wechat", enabled) }
fun updateMiniProgramNotificationEnabled(enabled: Boolean): UTSPromise<UTSJSONObject> { return updateNotification("miniProgram", enabled) }
