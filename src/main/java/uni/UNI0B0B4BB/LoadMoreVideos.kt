/*
 * Loads the next page of the video feed and appends the new items to the shared video list. A
 * loading flag stops overlapping calls. The request uses the current page refs, media type 20 and
 * the current user id, then awaits getAllTrends. Only a 200 code with non-null data merges
 * entities whose kid is not already in the list. On success it advances pageNumber and recomputes
 * hasMore by comparing the list length with the reported total. The flag is cleared in finally on
 * every exit.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

internal suspend fun loadMoreVideos(isLoadingMore: Ref<Boolean>, hasMore: Ref<Boolean>, pageNumber: Ref<Number>, pageSize: Ref<Number>, totalCount: Ref<Number>, videoList: Ref<UTSArray<UTSJSONObject>>, getItemStringProp: (item: UTSJSONObject, key: String) -> String) {
    // Returns while an earlier call is still awaiting, so the same pageNumber is not requested
    // twice at once.
    if (isLoadingMore.value) {
        console.log("[VideoFeed] 正在加载中，跳过")
        return
    }
    if (!hasMore.value) {
        console.log("[VideoFeed] 没有更多数据")
        return
    }
    // Set before the first await and reset only in the finally block, which also runs on the early
    // auth-error return.
    isLoadingMore.value = true
    try {
        val userId = getCurrentUserIdReliable()
        val params = GetAllTrendsParams().apply { this.pageNumber = pageNumber.value; this.pageSize = pageSize.value; this.mediaType = 20; this.userKid = userId }
        console.log("[VideoFeed] 加载更多视频, 参数:", JSON.stringify(params))
        val response = await(getAllTrends(params))
        console.log("[VideoFeed] API响应:", JSON.stringify(response))
        val code = getResponseCode(response)
        val dataObj = getResponseData(response)
        if (dataObj != null) {
            console.log("[VideoFeed] dataObj:", JSON.stringify(dataObj))
        } else {
            console.log("[VideoFeed] dataObj 为 null")
        }
        // A non-200 code or null data leaves pageNumber and hasMore unchanged, so the next call
        // retries the same page.
        if (numberEquals(code, 200) && dataObj != null) {
            val items = getEntities(dataObj)
            val total = getDataCount(dataObj)
            console.log("[VideoFeed] items长度:", items.length, "total:", total)
            // The total is stored even when the page comes back empty.
            totalCount.value = total
            if (items != null && items.length > 0) {
                // 去重：排除已存在的视频
                var addedCount: Number = 0
                // 收集所有已存在的 kid
                val existingKids = UTSArray<String>()
                // The existing kids are collected once, before merging. Empty kids are not
                // recorded, so an incoming item with an empty kid never matches and is always
                // appended.
                var i: Number = 0
                while(i < videoList.value.length){
                    val existingKid = getItemStringProp(videoList.value[i], "kid")
                    if (existingKid != "") {
                        existingKids.push(existingKid)
                    }
                    i = i + 1
                }
                // 只添加不重复的数据
                var j: Number = 0
                while(j < items.length){
                    val item = items[j] as UTSJSONObject
                    val newKid = getItemStringProp(item, "kid")
                    var isDuplicate = false
                    var k: Number = 0
                    // This is a linear scan, so merge cost grows with list length times page size.
                    while(k < existingKids.length){
                        if (existingKids[k] == newKid) {
                            isDuplicate = true
                            break
                        }
                        k = k + 1
                    }
                    if (!isDuplicate) {
                        videoList.value.push(item)
                        addedCount = addedCount + 1
                    }
                    j = j + 1
                }
                appendVideoFeedData(items)
                // The page advances after every non-empty response, even if every item was a
                // duplicate.
                pageNumber.value = pageNumber.value + 1
                // 使用实际加载的数量判断是否还有更多数据
                hasMore.value = videoList.value.length < total
                console.log("[VideoFeed] 加载成功, 新增:", addedCount, "(去重后), 总数:", videoList.value.length, "还有更多:", hasMore.value)
            } else {
                // An empty page stops paging even if the reported total is larger than the list.
                hasMore.value = false
                console.log("[VideoFeed] 没有更多视频数据")
            }
        } else {
            console.error("[VideoFeed] 加载失败, code:", code)
        }
    } catch (e: Throwable) {
        // Auth errors end quietly, without calling handlePageError.
        if (isAuthError(e)) {
            return
        }
        handlePageError(e, "加载更多视频", null)
    } finally{
        isLoadingMore.value = false
    }
}
