/*
 * Masks phone-like numbers inside string arguments before logging. For example, 13900001111 keeps
 * 139 and 1111 and becomes 139****1111.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.console

// 脱敏日志：手机号中间四位打码后输出，格式 [tag] 参数...
fun secureLog(tag: String, vararg args: Any?) {
	val masked = args.map { a ->
		if (a is String) a.replace(Regex("(1[3-9]\\d)\\d{4}(\\d{4})"), "$1****$2") else a
	}
	console.log("[" + tag + "]", *masked.toTypedArray())
}
