/*
 * Loads one page of the user's expenditure orders into reactive refs. For page one it first shows
 * a cached copy if that copy is recent enough, then replaces or extends the list with the server
 * result. The status ref goes to loading, then to loadmore or nomore. On failure the page-number
 * ref is stepped back. After a successful page one, at most ten items are stored with a timestamp
 * and the expenditure notification dot may be cleared. The caller's count and insurance checks
 * then run in that order.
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
import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun loadExpenditureList(
    ensureLogin: () -> Boolean,
    expenditureStatus: Ref<String>,
    expenditurePageNumber: Ref<Number>,
    getObjNumber: (obj: UTSJSONObject, key: String) -> Number,
    expenditureList: Ref<UTSArray<UTSJSONObject>>,
    expenditurePageSize: Ref<Number>,
    parseEntitiesFromResponse: (resp: UTSJSONObject) -> UTSArray<UTSJSONObject>,
    getStoreExpenditureDot: () -> Boolean,
    getStoreIncomeDot: () -> Boolean,
    calculateIncompleteOrderCount: () -> Number,
    checkExpenditureInsuranceStatuses: () -> Unit
) {
    if (!ensureLogin()) {
        return
    }
    expenditureStatus.value = "loading"
    val currentUserId = getCurrentUserIdReliable()
    if (numberEquals(expenditurePageNumber.value, 1)) {
        try {
            val cachedRaw = getStorageSync("order:expenditure:firstpage")
            val cached = uni.UNI0B0B4BB.toJsonObj(cachedRaw)
            if (cached != null) {
                val cachedTs = getObjNumber(cached, "ts")
                val cachedData = cached["data"]
                // The cache is used only when its timestamp is positive, it is younger than
                // ORDER_LIST_CACHE_DURATION, and its data is an array. The network request below
                // runs either way, so cached items show only until the response replaces them.
                if (cachedTs > 0 && (Date.now() - cachedTs) < ORDER_LIST_CACHE_DURATION && cachedData != null && UTSArray.isArray(cachedData)) {
                    expenditureList.value = cachedData as UTSArray<UTSJSONObject>
                    expenditureStatus.value = "loadmore"
                }
            }
        }
        catch (e: Throwable) {
            /* ignore cache read error */
        }
    }
    try {
        val requestData: GetExpenditureListParams = GetExpenditureListParams()
        requestData.userKid = currentUserId
        requestData.pageNumber = expenditurePageNumber.value
        requestData.pageSize = expenditurePageSize.value
        val response = getExpenditureList(requestData).await()
        val orderList = parseEntitiesFromResponse(response)
        // Page one replaces the whole list, including any cached items shown earlier; later pages
        // are added to the end in order.
        if (numberEquals(expenditurePageNumber.value, 1)) {
            expenditureList.value = orderList
        } else {
            var i = 0
            while(i < orderList.length){
                expenditureList.value.push(orderList[i])
                i++
            }
        }
        // A short page ends paging. With pageSize 10, a page of 10 items leaves loadmore, while 7
        // or 0 items set nomore.
        if (numberEquals(orderList.length, 0) || orderList.length < expenditurePageSize.value) {
            expenditureStatus.value = "nomore"
        } else {
            expenditureStatus.value = "loadmore"
        }
        if (numberEquals(expenditurePageNumber.value, 1)) {
            try {
                val firstPage: UTSArray<UTSJSONObject> = utsArrayOf()
                // At this point the list holds only page one, so at most ten of its items are
                // cached. For example, 15 items give a cache of 10, and 4 items give a cache of 4.
                val lim = if (expenditureList.value.length > 10) {
                    10
                } else {
                    expenditureList.value.length
                }
                var i = 0
                while(i < lim){
                    firstPage.push(expenditureList.value[i])
                    i++
                }
                val payload = UTSJSONObject()
                payload.set("ts", Date.now())
                payload.set("data", firstPage)
                uni.UNI0B0B4BB.safeSetStorageSync("order:expenditure:firstpage", JSON.stringify(payload))
            }
            catch (e: Throwable) {
                /* ignore cache write error */
            }
        }
        try {
            // Notifications are marked read only when the expenditure dot is set and the user id
            // is non-empty. The expenditure indicator is then turned off, and the income indicator
            // keeps its current state. Errors here are swallowed, so they do not turn a good load
            // into a failure.
            if (getStoreExpenditureDot() && currentUserId != "") {
                markOrderNotificationsReadByType(currentUserId, "ORDER_EXPENDITURE").await()
                setOrderTabIndicators(false, getStoreIncomeDot())
            }
        }
        catch (e: Throwable) {
            /* ignore notification read error */
        }
        // These calls run only after a successful fetch, even if the notification step failed.
        calculateIncompleteOrderCount()
        checkExpenditureInsuranceStatuses()
    }
    catch (error: Throwable) {
        // A failed load of page 3 leaves the ref at 2; page 1 is never lowered. The status goes
        // back to loadmore so paging stays open.
        if (expenditurePageNumber.value > 1) {
            expenditurePageNumber.value = expenditurePageNumber.value - 1
        }
        expenditureStatus.value = "loadmore"
        console.error("获取支出订单失败:", error)
        showToast(ShowToastOptions(title = "获取支出订单失败", icon = "none"))
    }
}
