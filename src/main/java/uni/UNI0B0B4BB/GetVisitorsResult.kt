/*
 * Fetches one page of a user's visitors by POSTing an empty body to the queryVisitor endpoint,
 * with userKid, page and size sent in the query string. It then reduces the reply to a flat object
 * holding code, items, total, page and size.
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

suspend fun getVisitorsResult(params: UTSJSONObject): UTSJSONObject {
	var obj = toJsonObj(params)
	var userKid = getObjString__3(obj, "userKid")
	var page = getObjNumber(obj, "page")
	var size = getObjNumber(obj, "size")
	// userKid is percent-encoded and the numbers are written in base 10, so page 2 and size 10
	// give "&pageNumber=2&pageSize=10".
	var url = "/behavior/visitor/queryVisitor?userKid=" + encodeURIComponent(userKid) + "&pageNumber=" + (page).toString(10) + "&pageSize=" + (size).toString(10)
	var raw = request.post(url, UTSJSONObject(), false).await()
	var code = getResponseCode__3(raw)
	var isOk = numberEquals(code, 200)
	// Any code other than 200 makes data null, so the item, total and paging helpers below all
	// receive null.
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
			// Null raw entries are skipped, so items can be shorter than itemsRaw.
			if (item != null) {
				items.push(mapVisitorRow(item))
			}
			i = i + 1
		}
	}
	var total = getListDataTotal__2(data)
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
