/*
 * Posts user base info as a plain object rebuilt through a JSON round-trip, and reports any
 * failure without a toast before throwing it again.
 */
package uni.app

import uni.UNI0B0B4BB.*
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

suspend fun updateBaseInfoSafe(data: UTSJSONObject): UTSJSONObject {
	// 发送前标准化为纯对象
	try {
		val jsonStr = JSON.stringify(data)
		// A null or empty serialization falls back to an empty object, so the post still sends a
		// body.
		val safe: UTSJSONObject = if (jsonStr != null && jsonStr != "") JSON.parse(jsonStr) as UTSJSONObject else UTSJSONObject()
		return getRequestInstance().post<UTSJSONObject>("/user/baseInfo/updateBaseInfo", safe, true).await()
	} catch (err: Throwable) {
		val opts = ErrorHandleOptions()
		opts.showToast = false
		opts.rethrow = false
		handleError(err, "更新基本信息", opts)
		// rethrow is off in opts, but this line still passes the error to the caller.
		throw err
	}
}
