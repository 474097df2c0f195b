/*
 * Stores consent as the text "true" and reads it back by exact comparison with that text. Saving
 * and broadcasting are separate calls, so a page that should resume waiting listeners must call
 * both.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync

/**
 * 隐私政策同意状态：保存在本地存储，同意后广播事件，等待中的页面（首页定位）据此继续。
 */
val PRIVACY_AGREED_KEY: String = "privacy_agreed"
val PRIVACY_AGREED_EVENT: String = "privacyAgreed"
fun isPrivacyAgreed(): Boolean {
	return uni_getStorageSync(PRIVACY_AGREED_KEY) == "true"
}
fun setPrivacyAgreed() {
	uni_setStorageSync(PRIVACY_AGREED_KEY, "true")
}
fun broadcastPrivacyAgreed() {
	uni__emit(PRIVACY_AGREED_EVENT)
}
