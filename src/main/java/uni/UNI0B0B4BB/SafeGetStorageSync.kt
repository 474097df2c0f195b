/*
 * Turns an exception from the storage read into a logged error and a null result.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uts.console

// 读存储，失败只记日志并返回 null
fun safeGetStorageSync(key: String): Any? {
	try {
		return uni_getStorageSync(key)
	} catch (e: Throwable) {
		console.error("读取存储失败:", key, e)
		return null
	}
}
