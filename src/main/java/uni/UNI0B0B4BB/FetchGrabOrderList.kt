/*
 * Fetches one page of grab orders and either replaces the shared list on refresh or appends to it,
 * advancing the page number and a status of "loadmore", "loading" or "nomore"; the loading flag is
 * cleared however the call ends.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.utsArrayOf

suspend fun fetchGrabOrderList(isRefresh: Boolean, grabOrderPageData: Ref<GenPagesBusinessFindIndex.PageListData>, grabOrderLoading: Ref<Boolean>, grabOrderList: Ref<UTSArray<UTSJSONObject>>): Unit {
	try {
		if (isRefresh) {
			grabOrderPageData.value.pageNumber = 1
			grabOrderPageData.value.status = "loadmore"
		}
		// A non-refresh call stops here once no pages remain; a refresh resets the status first,
		// so it always fetches.
		if (grabOrderPageData.value.status == "nomore") {
			return
		}
		grabOrderLoading.value = true
		grabOrderPageData.value.status = "loading"
		val params = GrabOrderQueryParams(grabOrderPageData)
		val res = await(requestInstance.post<Any>("/order/guide/queryGrabOrder", params, false)) as UTSJSONObject?
		if (res != null) {
			// Work on a deep copy of the response
			val resObject = JSON.parse(JSON.stringify(res)) as UTSJSONObject
			var nextList = utsArrayOf<UTSJSONObject>()
			var nextTotal: Number = 0
			val dataAny: Any? = resObject.get("data")
			if (dataAny != null) {
				val data = JSON.parse(JSON.stringify(dataAny)) as UTSJSONObject
				val entitiesAny: Any? = data.get("entities")
				val countAny: Any? = data.get("count")
				if (entitiesAny != null && UTSArray.isArray(entitiesAny)) {
					nextList = entitiesAny as UTSArray<UTSJSONObject>
				}
				if (countAny != null) {
					// The count is parsed as an integer; a non-numeric value leaves the total at
					// 0, which then marks the list as "nomore".
					val totalNumber = parseInt(countAny.toString(10))
					if (!isNaN(totalNumber)) {
						nextTotal = totalNumber as Number
					}
				}
			}
			if (isRefresh) {
				grabOrderList.value = nextList
			} else {
				val mergedList = grabOrderList.value
				var index: Number = 0
				while (index < nextList.length) {
					mergedList.push(nextList[index])
					index = index + 1
				}
				grabOrderList.value = mergedList
			}
			grabOrderPageData.value.total = nextTotal
			// Another page is expected only when fewer items are held than the total and this page
			// was full: with pageSize 10 and total 25, a third page of 5 sets "nomore".
			if (grabOrderList.value.length < nextTotal && nextList.length >= grabOrderPageData.value.pageSize) {
				grabOrderPageData.value.status = "loadmore"
				grabOrderPageData.value.pageNumber = grabOrderPageData.value.pageNumber + 1
			} else {
				grabOrderPageData.value.status = "nomore"
			}
		}
	}
	 catch (error: UTSError) {
		if (!isAuthError(error)) {
			handlePageError(error, "获取抢单列表", null)
		}
		// A failed request resets the status, so a later call retries the same page number.
		grabOrderPageData.value.status = "loadmore"
	}
	 finally {
		grabOrderLoading.value = false
	}
}
