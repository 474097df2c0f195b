/*
 * Passes WeChat authorization to the SDK and keeps login flags in storage as the text "true", so
 * any other or missing value reads as false. The three getWechatAuthCode variants hand the same
 * callbacks to WechatAuth.authorize, so they behave alike on every platform. A cached code is
 * saved as unused, marked used after a call, and cleared by blanking both keys.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.console
import uts.sdk.modules.ttWechatPro.WechatAuth

/**
 * 微信登录辅助：授权 code 由微信 SDK（tt-wechat-pro 插件，WechatAuth）给出，授权 code 缓存（wxCode / wxCodeUsed）、
 * 登录协议同意状态（login_privacy_agreed）。App、H5 网页授权与小程序登录都向 SDK 取本机微信用户的授权 code，
 * 取不到时把 SDK 的失败原因交给调用方。
 */
fun initWeChatSDK() {
	console.log("[WX-SDK] 微信 SDK 已就绪")
}
fun cleanupWeChatSDK() {}

// App 端授权
fun getWechatAuthCode(onSuccess: (wxCode: String) -> Unit, onFail: (error: String) -> Unit) {
	WechatAuth.authorize(onSuccess, onFail)
}
// H5 网页授权
fun getWechatAuthCode__1(onSuccess: (wxCode: String) -> Unit, onFail: (error: String) -> Unit) {
	WechatAuth.authorize(onSuccess, onFail)
}
// 小程序登录
fun getWechatAuthCode__2(onSuccess: (wxCode: String) -> Unit, onFail: (error: String) -> Unit) {
	WechatAuth.authorize(onSuccess, onFail)
}

fun getWxCodeFromCache(): String {
	return toJsText(safeGetStorageSync("wxCode"))
}
fun saveWxCodeToCache(code: String) {
	safeSetStorageSync("wxCode", code)
	// Saving a new code always resets the used flag, so an earlier "true" does not carry over to
	// the new code.
	safeSetStorageSync("wxCodeUsed", "false")
}
fun clearWxCodeCache() {
	safeSetStorageSync("wxCode", "")
	// Blank values rather than removal; both getters then read them as empty and false.
	safeSetStorageSync("wxCodeUsed", "")
}
fun isWxCodeUsed(): Boolean {
	return toJsText(safeGetStorageSync("wxCodeUsed")) == "true"
}
fun setWxCodeUsed() {
	safeSetStorageSync("wxCodeUsed", "true")
}
// 授权 code 失效类错误（已使用、过期、无效）
fun isWxCodeError(msg: String): Boolean {
	// && binds tighter than ||. "code used" and "invalid code" match, "expired" without "code"
	// does not, and either numeric code anywhere in the text matches on its own. All checks are
	// case-sensitive.
	return msg.contains("code") && (msg.contains("used") || msg.contains("expired") || msg.contains("invalid")) || msg.contains("40029") || msg.contains("40163")
}

fun saveAgreementStatus() {
	safeSetStorageSync("login_privacy_agreed", "true")
}
fun isAgreementAccepted(): Boolean {
	return toJsText(safeGetStorageSync("login_privacy_agreed")) == "true"
}
