/*
 * Loads one page of evaluations for the target guide and merges it into commendList, keeping
 * commendListAll and pageList.status in step. A reset starts over at page one and clears the list;
 * otherwise the new rows are appended to those already loaded. The status is set to loading before
 * the request, then to loadmore or nomore from the result. A caught UTSError sets it to loadmore.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.inc
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable

internal suspend fun loadCommend(targetGuideKid: Ref<String?>, pageList: Ref<GenPagesBusinessGuideInfoIndex.PageListData>, reset: Boolean, commendList: Ref<UTSArray<UTSJSONObject>>, commendListAll: Ref<Number>) {
	val guideKidValue = targetGuideKid.value
	if (guideKidValue == null || "" == guideKidValue) {
		return
	}
	// Once the last page has been reached, only a reset loads again.
	if (pageList.value.status == "nomore" && !reset) {
		return
	}
	try {
		if (reset) {
			pageList.value.pageNumber = 1
			pageList.value.status = "loading"
			commendList.value = UTSArray()
		} else {
			pageList.value.status = "loading"
		}
		val params = CommendParams(guideKidValue as String, pageList)
		val res = await(getGuideEvaluateList(params)) as UTSJSONObject?
		if (res != null) {
			val safeRes = JSON.parse(JSON.stringify(res)) as UTSJSONObject
			val dataRaw = safeRes["data"]
			if (dataRaw != null) {
				val data = JSON.parse(JSON.stringify(dataRaw)) as UTSJSONObject
				val entitiesRaw = data["entities"]
				val countRaw = data["count"]
				var list: UTSArray<UTSJSONObject> = UTSArray()
				if (entitiesRaw != null && UTSArray.isArray(entitiesRaw)) {
					list = entitiesRaw as UTSArray<UTSJSONObject>
				}
				var countVal: Number = 0
				if (countRaw != null) {
					// The count is converted to a string and parsed; a missing or non-numeric
					// count stays 0, which makes hasMore false.
					val parsed = parseInt(countRaw.toString_number_nullable(10))
					if (!isNaN(parsed)) {
						countVal = parsed
					}
				}
				commendListAll.value = countVal
				// Page one replaces the list; later pages push their rows onto the existing array.
				if (numberEquals(pageList.value.pageNumber, 1)) {
					commendList.value = list
				} else {
					val current: UTSArray<UTSJSONObject> = commendList.value
					var i: Number = 0
					while (i < list.length) {
						current.push(list[i])
						i++
					}
					commendList.value = current
				}
				val loadedCount = commendList.value.length
				// Example: with count 25 and 10 rows loaded, the status becomes loadmore. An empty
				// page also gives nomore, even when fewer than count rows are loaded.
				val hasMore = list.length > 0 && loadedCount < countVal
				pageList.value.status = if (hasMore) "loadmore" else "nomore"
			}
		}
	} catch (e: UTSError) {
		handleSilentError(e, "加载评论")
		pageList.value.status = "loadmore"
	}
}
