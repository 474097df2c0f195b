/*
 * True only when uniPlatform equals mp-weixin; any thrown error gives false, and the __1 variant
 * just delegates.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync

/**
 * 是否微信小程序端
 */
fun isMpWeixinPlatform(): Boolean {
	return try { uni_getSystemInfoSync().uniPlatform == "mp-weixin" } catch (e: Throwable) { false }
}
fun isMpWeixinPlatform__1(): Boolean { return isMpWeixinPlatform() }
