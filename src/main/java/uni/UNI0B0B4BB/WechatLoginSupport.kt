package uni.UNI0B0B4BB

import io.dcloud.uts.console

/**
 * 微信登录辅助：授权 code 缓存（wxCode / wxCodeUsed）、登录协议同意状态（login_privacy_agreed）。
 * 本版本未接入微信开放平台 SDK，也没有网页授权与小程序登录，获取授权 code 一律以“微信登录暂不可用”失败，
 * 登录页走自己的失败提示并保持可用。
 */
val WECHAT_LOGIN_UNAVAILABLE: String = "微信登录暂不可用，请使用手机号登录"

fun initWeChatSDK() {
	console.log("[WX-SDK] 未接入微信 SDK")
}
fun cleanupWeChatSDK() {}

// App 端授权
fun getWechatAuthCode(onSuccess: (wxCode: String) -> Unit, onFail: (error: String) -> Unit) {
	onFail(WECHAT_LOGIN_UNAVAILABLE)
}
// H5 网页授权
fun getWechatAuthCode__1(onSuccess: (wxCode: String) -> Unit, onFail: (error: String) -> Unit) {
	onFail(WECHAT_LOGIN_UNAVAILABLE)
}
// 小程序登录
fun getWechatAuthCode__2(onSuccess: (wxCode: String) -> Unit, onFail: (error: String) -> Unit) {
	onFail(WECHAT_LOGIN_UNAVAILABLE)
}

fun getWxCodeFromCache(): String {
	return toJsText(safeGetStorageSync("wxCode"))
}
fun saveWxCodeToCache(code: String) {
	safeSetStorageSync("wxCode", code)
	safeSetStorageSync("wxCodeUsed", "false")
}
fun clearWxCodeCache() {
	safeSetStorageSync("wxCode", "")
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
	return msg.contains("code") && (msg.contains("used") || msg.contains("expired") || msg.contains("invalid")) || msg.contains("40029") || msg.contains("40163")
}

fun saveAgreementStatus() {
	safeSetStorageSync("login_privacy_agreed", "true")
}
fun isAgreementAccepted(): Boolean {
	return toJsText(safeGetStorageSync("login_privacy_agreed")) == "true"
}
