/*
 * Loads one page of recommended follow entries from the "/dynamic/recommendFollows" endpoint into
 * caller-owned reactive refs. On refresh it replaces the list, and otherwise it appends to it. The
 * paging object's status goes from "loadmore" to "loading", then to "loadmore" or "nomore".
 * pageNumber moves ahead only after a full page arrives while the list is still shorter than the
 * server count. onlineLoading is set before the request and cleared in finally.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString

suspend fun fetchOnlineList(isRefresh: Boolean, onlinePageData: Ref<GenPackageBFindIndex.PageListData>, onlineLoading: Ref<Boolean>, onlineList: Ref<UTSArray<Any>>) {
    try {
        if (isRefresh) {
            onlinePageData.value.pageNumber = 1
            onlinePageData.value.status = "loadmore"
        }
        // After an earlier call has reached the end, a non-refresh call returns here without a
        // request, and finally still resets onlineLoading.
        if (onlinePageData.value.status == "nomore") {
            return
        }
        onlineLoading.value = true
        onlinePageData.value.status = "loading"
        val response = await<UTSJSONObject?>(requestInstance.post("/dynamic/recommendFollows", object : UTSJSONObject() {
                var pageNumber = onlinePageData.value.pageNumber
                var pageSize = onlinePageData.value.pageSize
            }, false))
        console.log("在线列表响应:", JSON.stringify(response))
        if (response != null) {
            // The response and its data field are rebuilt from their JSON text as UTSJSONObject
            // values before their fields are read.
            val responseData = JSON.parse(JSON.stringify(response)) as UTSJSONObject
            val rawData = responseData.get("data")
            val data = if (rawData != null) {
                JSON.parse(JSON.stringify(rawData)) as UTSJSONObject
            } else {
                null
            }
            var entities = UTSArray<Any>()
            var total: Number = 0
            if (data != null) {
                val entitiesValue = data.get("entities")
                val totalValue = data.get("count")
                if (entitiesValue != null && UTSArray.isArray(entitiesValue)) {
                    entities = entitiesValue as UTSArray<Any>
                }
                if (totalValue != null) {
                    // count is turned to text and parsed, and a result of NaN leaves total at 0.
                    val t = parseInt(totalValue.toString(10))
                    if (!isNaN(t)) {
                        total = t
                    }
                }
            }
            if (isRefresh) {
                onlineList.value = entities
            } else {
                val currentList = onlineList.value
                val newDataArray = entities
                var i: Number = 0
                while(i < newDataArray.length){
                    currentList.push(newDataArray[i])
                    i = i + 1
                }
                onlineList.value = currentList
            }
            onlinePageData.value.total = total
            // With total 25 and pageSize 10, a second page of 10 leaves 20 items, so the status
            // becomes loadmore and pageNumber becomes 3. A third page of 5 gives 25 items and
            // nomore. A short page ends paging even when count is larger.
            if (onlineList.value.length < total && entities.length >= onlinePageData.value.pageSize) {
                onlinePageData.value.status = "loadmore"
                onlinePageData.value.pageNumber = onlinePageData.value.pageNumber + 1
            } else {
                onlinePageData.value.status = "nomore"
            }
        }
    } catch (e: Throwable) {
        console.error("获取在线列表失败:", e)
        // pageNumber is left unchanged here, so the next call requests the same page again.
        onlinePageData.value.status = "loadmore"
    } finally{
        onlineLoading.value = false
    }
}
