/*
 * Performs the same request and reshaping as getVisitorsResult, but against queryVisitorWithType.
 * Each non-null raw item still goes through mapVisitorRow, and the result carries code, items,
 * total, page and size.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString

suspend fun getVisitorsWithTypeResult(params: UTSJSONObject): UTSJSONObject {
	var obj = toJsonObj(params)
	var userKid = getObjString__3(obj, "userKid")
	var page = getObjNumber(obj, "page")
	var size = getObjNumber(obj, "size")
	var url = "/behavior/visitor/queryVisitorWithType?userKid=" + encodeURIComponent(userKid) + "&pageNumber=" + (page).toString(10) + "&pageSize=" + (size).toString(10)
	var raw = request.post(url, UTSJSONObject(), false).await()
	var code = getResponseCode__3(raw)
	var isOk = numberEquals(code, 200)
	var data = (if (isOk) {
		getResponseData__3(raw)
	} else {
		null
	})
	var itemsRaw = getListDataItems__2(data)
	var items = UTSArray<UTSJSONObject>()
	run {
		var i: Number = 0
		while(i < itemsRaw.length) {
			var item = itemsRaw[i]
			if (item != null) {
				items.push(mapVisitorRow(item))
			}
			i = i + 1
		}
	}
	var total = getListDataTotal__2(data)
	// The helpers receive the requested page and size alongside data, which is null when the
	// request failed.
	var pageNumber = getListDataPageNumber(data, page)
	var pageSize = getListDataPageSize__1(data, size)
	var result = (JSON.parse("{}") as UTSJSONObject)
	result.set("code", (if (isOk) {
		200
	} else {
		code
	}) as Any)
	result.set("items", items as Any)
	result.set("total", total as Any)
	result.set("page", pageNumber as Any)
	result.set("size", pageSize as Any)
	return result
}
