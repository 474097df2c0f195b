/*
 * Any error while reading system info becomes an empty string instead of reaching the caller.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync

// 当前运行平台：app、web、mp-weixin…（读取失败为 ""）
fun getCurrentPlatform(): String {
	return try { uni_getSystemInfoSync().uniPlatform } catch (e: Throwable) { "" }
}
