/*
 * Fetches the next page of the video feed and appends only the entries whose kid is not already in
 * videoList. The two guards, on isLoadingMore and hasMore, let one request run at a time.
 * isLoadingMore is set before the request and cleared in finally, so a thrown error still releases
 * the lock. Helper functions read the response code and data. After a successful page, totalCount,
 * pageNumber and hasMore are updated from the returned total.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString_number_nullable

/**
 * 加载更多视频
 */
suspend fun loadMoreVideos(
    isLoadingMore: Ref<Boolean>,
    hasMore: Ref<Boolean>,
    pageNumber: Ref<Number>,
    pageSize: Ref<Number>,
    totalCount: Ref<Number>,
    videoList: Ref<UTSArray<Any>>,
    getItemStringProp: (item: Any, key: String) -> String
) {
    // Returns without a request while an earlier call is still waiting for its response, so
    // overlapping calls do not fetch the same page twice.
    if (isLoadingMore.value) {
        console.log("[VideoFeed] 正在加载中，跳过");
    } else {
        if (!hasMore.value) {
            console.log("[VideoFeed] 没有更多数据");
        } else {
            // Set before the first await so that a second call made during the request returns at
            // the guard above.
            isLoadingMore.value = true;
            try {
                val userKid: String = getCurrentUserIdReliable();
                // Uses the current pageNumber. It only advances after a page that has items, so a
                // failed or empty response leaves it unchanged and the same page is requested next
                // time.
                val params = _uO("pageNumber" to pageNumber.value, "pageSize" to pageSize.value, "mediaType" to 20, "userKid" to userKid);
                console.log("[VideoFeed] 加载更多视频, 参数:", JSON.stringify(params));
                val response = await(getAllTrends(params));
                console.log("[VideoFeed] API响应:", JSON.stringify(response));
                val code = getResponseCode(response);
                val dataObj = getResponseData(response);
                if (dataObj != null){
                    console.log("[VideoFeed] dataObj:", JSON.stringify(dataObj));
                } else {
                    console.log("[VideoFeed] dataObj 为 null");
                };
                // Both conditions must hold. A non-200 code, or a 200 with null data, only logs an
                // error and leaves the list, page and hasMore untouched.
                if (numberEquals(code, 200) && dataObj != null) {
                    val items = getEntities(dataObj);
                    val total = getDataCount(dataObj);
                    console.log("[VideoFeed] items长度:", items.length, "total:", total);
                    // Updated even when the page comes back empty.
                    totalCount.value = total;
                    if (items != null && items.length > 0) {
                        // Holds the kids of the items shown before this page. Items with an empty
                        // kid are left out, so they never count as duplicates.
                        val currentKids = UTSArray<String>();
                        run {
                            var i: Number = 0;
                            while(i < videoList.value.length){
                                val item = videoList.value[i];
                                val kid = getItemStringProp(item, "kid");
                                if (kid != "") {
                                    currentKids.push(kid);
                                };
                                i = i + 1;
                            }
                        }
                        var addCount: Number = 0;
                        run {
                            var i: Number = 0;
                            while(i < items.length){
                                val item = items[i] as Any;
                                val newKid = getItemStringProp(item, "kid");
                                var isDuplicate = false;
                                run {
                                    var j: Number = 0;
                                    // Linear scan against the earlier kids only. Items appended
                                    // from this same page are not added to currentKids.
                                    while(j < currentKids.length){
                                        if (currentKids.get(j) == newKid) {
                                            isDuplicate = true;
                                            break;
                                        }
                                        j = j + 1;
                                    }
                                }
                                if (!isDuplicate) {
                                    videoList.value.push(item);
                                    addCount = addCount + 1;
                                }
                                i = i + 1;
                            }
                        }
                        appendVideoFeedData(items);
                        // Advances even if every item on the page was a duplicate, so the next
                        // call asks for the following page.
                        pageNumber.value = pageNumber.value + 1;
                        // Compares the shown count with the server total. For example, with total
                        // 25 and 20 shown, hasMore stays true; with 25 shown it becomes false.
                        hasMore.value = videoList.value.length < total;
                        console.log("[VideoFeed] 加载成功, 新增:", addCount, "(去重后), 总数:", videoList.value.length, "还有更多:", hasMore.value);
                    } else {
                        // An empty page ends paging, so later calls stop at the hasMore guard.
                        hasMore.value = false;
                        console.log("[VideoFeed] 没有更多视频数据");
                    }
                } else {
                    console.error("[VideoFeed] 加载失败, code:", code);
                }
            } catch (err: Throwable) {
                console.error("[VideoFeed] 加载更多视频失败:", if (err.message != null && err.message != "") err.message.toString_number_nullable() else "加载失败");
            } finally{
                // Runs on success, on failure and on exceptions, so loading can always be
                // triggered again.
                isLoadingMore.value = false;
            }
        }
    }
}
