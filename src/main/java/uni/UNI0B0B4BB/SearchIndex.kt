/*
 * Runs the type search, and when the answer has a data object, also puts its entities value under
 * users. Without data, the response passes through unchanged.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// 综合搜索 {keyword, searchType, pageNumber, pageSize}：按类型搜索，用户结果另放在 data.users
val searchIndex = fun(params: Any): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		val res = await(searchByType(params))
		val data = res.getJSON("data")
		if (data != null) {
			data.set("users", data.get("entities"))
		}
		res
	})
}
