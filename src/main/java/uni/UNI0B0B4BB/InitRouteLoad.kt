/*
 * Loads one page of the user's customized lines into a reactive page state and decides whether
 * further pages may be requested. It marks the current state as loading and awaits getUserLines
 * with its userKid, pageNumber and pageSize. It then builds a fresh PageInfoData and assigns it to
 * the Ref, so observers receive a new object. Page 1 replaces the list, and later pages append to
 * the list already held.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.utsArrayOf

suspend fun initRoute(routePageInfo: Ref<PageInfoData>) {
    var data = routePageInfo.value
    // This status is set on the object read at entry. On success the new object assigned later
    // carries its own status and supersedes it.
    data.status = "loading"
    try {
        // 获取用户定制
        var params = GetUserLinesParams()
        params.userKid = data.userKid
        params.pageNumber = data.pageNumber
        params.pageSize = data.pageSize
        var res = await(getUserLines(params)) as UTSJSONObject
        var projectList: UTSArray<UTSJSONObject> = utsArrayOf<UTSJSONObject>()
        // 响应中存在 data 对象时才视为解析成功
        var parsed = false
        try {
            var resData = res.get("data") as UTSJSONObject?
            if (resData != null) {
                parsed = true
                var entities = resData.get("entities")
                // If entities is missing or is not an array, projectList stays empty, which later
                // yields "nomore".
                if (entities != null && UTSArray.isArray(entities)) {
                    projectList = entities as UTSArray<UTSJSONObject>
                }
            }
        }
        catch (e: Throwable) {
            handleSilentError(e, "解析定制列表响应数据")
        }
        // A response with no data object, or one that throws while parsing, leaves the list
        // untouched and resets status to loadmore so the page can be retried.
        if (!parsed) {
            data.status = "loadmore"
            return
        }
        if (numberEquals(data.pageNumber, 1)) {
            var newPageInfo = PageInfoData()
            newPageInfo.userKid = data.userKid
            newPageInfo.pageNumber = data.pageNumber
            newPageInfo.pageSize = data.pageSize
            // The page counts as full only when it is non-empty and reaches pageSize. With
            // pageSize 10, 10 items give "loadmore", while 7 or 0 items give "nomore".
            newPageInfo.list = projectList
            // 如果projectList.length不为0且不小于pageSize，继续上拉加载，否则没有更多了
            newPageInfo.status = if ((!numberEquals(projectList.length, 0)) && projectList.length >= data.pageSize) {
                "loadmore"
            } else {
                "nomore"
            }
            // Replacing the whole value, rather than mutating fields, is what makes the Ref notify
            // its observers.
            routePageInfo.value = newPageInfo
        } else {
            var newPageInfo = PageInfoData()
            newPageInfo.userKid = data.userKid
            newPageInfo.pageNumber = data.pageNumber
            newPageInfo.pageSize = data.pageSize
            // 合并数据
            var mergedList = utsArrayOf<UTSJSONObject>()
            var i: Number = 0
            // Existing items are copied first and new ones are appended after them, so 20 held
            // plus 10 fetched gives 30 entries in page order.
            while (i < data.list.length) {
                mergedList.push(data.list[i])
                i = i + 1
            }
            var j: Number = 0
            while (j < projectList.length) {
                mergedList.push(projectList[j])
                j = j + 1
            }
            newPageInfo.list = mergedList
            newPageInfo.status = if ((!numberEquals(projectList.length, 0)) && projectList.length >= data.pageSize) {
                "loadmore"
            } else {
                "nomore"
            }
            routePageInfo.value = newPageInfo
        }
    }
    catch (e: Throwable) {
        // On a failed request the existing list is kept and the entry object's status goes back to
        // loadmore.
        handlePageError(e, "获取定制列表", null)
        // 错误时也更新状态
        data.status = "loadmore"
    }
}
