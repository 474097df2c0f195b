/*
 * Fetches one page of a user's followers and resolves with an object holding code, items, total,
 * page and size. An empty userKid returns a 400 result without any request. Otherwise the query is
 * posted, each non-null row is mapped through mapFollowerRow, and the paging fields are read from
 * the response data. Errors inside the request block are passed to handleError and turned into a
 * 500 result, so the promise resolves instead of rejecting.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.wrapUTSPromise

val getFollowers = fun(params: UTSJSONObject): UTSPromise<UTSJSONObject> {
    return wrapUTSPromise(suspend w@{
        // Page defaults to 1 and size to 20 when the params omit them.
        val userKid = getParamString__2(params, "userKid"); val page = getParamNumber(params, "page", 1); val size = getParamNumber(params, "size", 20)
        if (userKid == "") {
            console.error("[followService] getFollowers - userKid 为空")
            return@w FollowersBadRequestResult(page, size)
        }
        val postParams: UTSJSONObject = FollowersQueryParams(userKid, page, size)
        try {
            val res = await(request.post<UTSJSONObject>("/user/userFocus/queryFollowerList", postParams, false))
            val code = getResponseCode__1(res)
            val ok = numberEquals(code, 200)
            // A non-200 reply swaps in an empty object, so items stays empty and the server's own
            // code is returned.
            val data = if (ok) {
                getResponseData__1(res)
            } else {
                UTSJSONObject()
            }
            val list = getListDataItems(data)
            val items = UTSArray<Any>()
            var i: Number = 0
            while(i < list.length){
                val item = list.get(i)
                // Null rows are skipped, so items can be shorter than the server list.
                if (item != null) {
                    items.push(mapFollowerRow(item))
                }
                i = i + 1
            }
            val total = getListDataTotal(data)
            val respPage = getListDataPage(data, page)
            val respSize = getListDataSize(data, size)
            return@w _uO("code" to if (ok) {
                200
            } else {
                code
            }, "items" to items, "total" to total, "page" to respPage, "size" to respSize)
        }
         catch (error: Throwable) {
            val options = ErrorHandleOptions()
            // With no toast and no rethrow, the caller sees only the code 500 in the result.
            options.showToast = false
            options.rethrow = false
            handleError(error, "获取粉丝列表", options)
            return@w FollowersServerErrorResult(page, size)
        }
    })
}
