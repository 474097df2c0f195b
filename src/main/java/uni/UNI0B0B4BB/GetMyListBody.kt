/*
 * Reads userKid, type, page and size from loose params, using page 1 and size 10 as defaults, and
 * posts them to the comment myList endpoint. It then maps each non-null row with
 * mapUnifiedCommentRow into a page result. The list helpers also receive the requested page and
 * size.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

/**
 * 获取当前用户的评论列表，并整理为分页结果。
 */
suspend fun getMyListBody(params: UTSJSONObject): UTSJSONObject {
    val userKid = (getParamString__3(params, "userKid"))
    val type = (getParamNumberOrNull(params, "type"))
    val pageNumber = (getParamNumber__1(params, "page", 1))
    val pageSize = (getParamNumber__1(params, "size", 10))
    val body = MyListPostParams(userKid = userKid, type = type, pageNumber = pageNumber, pageSize = pageSize)
    val response = (request.post("/behavior/comment/myList", body, false).await() as UTSJSONObject)
    val code = (getResponseCode__2(response))
    // A non-200 code leaves data as an empty object, so the item and total helpers read from an
    // object with no list.
    var data: Any? = UTSJSONObject()
    if (numberEquals(code, 200)) {
        data = getResponseData__2(response)
    }
    val rawRows = (getListDataItems__1(data))
    val mapped = UTSArray<Any?>()
    var idx: Number = 0
    while(idx < rawRows.length){
        val item = rawRows[idx]
        // Null rows are skipped, so items can be shorter than the raw list.
        if (item != null) {
            mapped.push(mapUnifiedCommentRow(item))
        }
        idx = idx + 1
    }
    val total = (getListDataTotal__1(data))
    val outPageNum = (getListDataPageNum(data, pageNumber))
    val outPageSize = (getListDataPageSize(data, pageSize))
    // pages is derived from total together with the requested pageSize, not the size the response
    // reports.
    val pages = (getListDataPages(data, total, pageSize))
    return _uO("items" to mapped, "total" to total, "pageNum" to outPageNum, "pageSize" to outPageSize, "pages" to pages)
}
