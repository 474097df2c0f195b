/*
 * Loads one page of income orders into reactive refs and keeps the status ref set to "loading",
 * "loadmore" or "nomore". For page 1, a stored copy no older than ORDER_LIST_CACHE_DURATION is
 * shown first, and after a successful load up to 10 entries are stored again with a timestamp.
 * After a success, the income notification dot is cleared if it is set, and then the two recount
 * callbacks run. After a failure, a page number above 1 is moved back by one so that the next call
 * asks for the same page.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun loadIncomeListRequest(ensureLogin: () -> Boolean, incomeStatus: Ref<String>, incomePageNumber: Ref<Number>, getObjNumber: (data: UTSJSONObject, key: String) -> Number, incomeList: Ref<UTSArray<UTSJSONObject>>, incomePageSize: Ref<Number>, parseEntitiesFromResponse: (response: UTSJSONObject) -> UTSArray<UTSJSONObject>, getStoreIncomeDot: () -> Boolean, getStoreExpenditureDot: () -> Boolean, calculateIncompleteOrderCount: () -> Number, checkIncomeInsuranceStatuses: () -> Unit) {
    if (!ensureLogin()) {
        return
    }
    incomeStatus.value = "loading"
    val userKid = getCurrentUserIdReliable()
    if (numberEquals(incomePageNumber.value, 1)) {
        // Show the cached first page while the request is running
        try {
            val cacheStr = getStorageSync("order:income:firstpage")
            val cache = toJsonObj(cacheStr)
            if (cache != null) {
                val ts = getObjNumber(cache, "ts")
                val data = cache.get("data")
                // The cache is used only when its timestamp is positive, its age is below
                // ORDER_LIST_CACHE_DURATION and "data" is an array. Otherwise the list stays as it
                // is until the response arrives.
                if (ts > 0 && (Date.now() - ts) < ORDER_LIST_CACHE_DURATION && data != null && UTSArray.isArray(data)) {
                    incomeList.value = data as UTSArray<UTSJSONObject>
                    incomeStatus.value = "loadmore"
                }
            }
        } catch (e: Throwable) {
            // ignore
        }
    }
    try {
        val options = GetIncomeListParams()
        options.guideKid = userKid
        options.pageNumber = incomePageNumber.value
        options.pageSize = incomePageSize.value
        // Any failure in the request or the parsing jumps to the outer catch, so the list and the
        // status from the cache step stay unchanged.
        val response = await(getIncomeList(options))
        val newList = parseEntitiesFromResponse(response)
        if (numberEquals(incomePageNumber.value, 1)) {
            incomeList.value = newList
        } else {
            // Later pages are pushed into the existing array in place, so entries already loaded
            // stay in front.
            var i: Number = 0
            while (i < newList.length) {
                incomeList.value.push(newList[i])
                i = i + 1
            }
        }
        // A short page marks the end. With pageSize 20, 12 items give "nomore" and 20 items give
        // "loadmore". If exactly 20 items were left, the next call gets 0 items and then ends with
        // "nomore".
        if (numberEquals(newList.length, 0) || newList.length < incomePageSize.value) {
            incomeStatus.value = "nomore"
        } else {
            incomeStatus.value = "loadmore"
        }
        if (numberEquals(incomePageNumber.value, 1)) {
            // Cache at most the first 10 entries of the first page
            try {
                val simplifiedList = UTSArray<UTSJSONObject>()
                // On page 1 the list was just set to newList, so only fresh server data is stored,
                // never the cached copy.
                val safeList = incomeList.value as UTSArray<UTSJSONObject>
                val limit: Number = if (safeList.length > 10) 10 else safeList.length
                var i: Number = 0
                while (i < limit) {
                    simplifiedList.push(safeList[i])
                    i = i + 1
                }
                val cacheObj = UTSJSONObject()
                cacheObj.set("ts", Date.now())
                cacheObj.set("data", simplifiedList)
                safeSetStorageSync("order:income:firstpage", JSON.stringify(cacheObj))
            } catch (e: Throwable) {
            // ignore
            }
        }
        try {
            // The notifications are marked read only when the dot is shown and the user id is not
            // empty. Then the income indicator is set to false and the expenditure indicator is
            // left as it was. Errors are swallowed so they cannot trigger the page rollback below.
            if (getStoreIncomeDot() && userKid != "") {
                await(markOrderNotificationsReadByType(userKid, "ORDER_INCOME"))
                setOrderTabIndicators(getStoreExpenditureDot(), false)
            }
        } catch (e: Throwable) {
            // ignore
        }
        calculateIncompleteOrderCount()
        checkIncomeInsuranceStatuses()
    }
    catch (e: Throwable) {
        // Roll back the page that failed to load
        if (incomePageNumber.value > 1) {
            // The page is rolled back so that a retry asks for the page that failed, not the one
            // after it.
            incomePageNumber.value = incomePageNumber.value - 1
        }
        // The status goes back to "loadmore" so that loading can be triggered again.
        incomeStatus.value = "loadmore"
        console.error("获取收入订单失败:", e)
        showToast(ShowToastOptions(title = "获取收入订单失败", icon = "none"))
    }
}
