/*
 * Fetches one page of city guides for the merchant's city and merges it into the reactive guide
 * list. It also updates the total and the has-more flag. Errors are logged and shown as a toast.
 * The loading flag is set before the request and cleared in finally whether it succeeds or fails.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun loadCityGuides(refresh: Boolean, guidePage: Ref<Number>, guideList: Ref<UTSArray<Any?>>, guideHasMore: Ref<Boolean>, guideSource: Ref<String>, guideLoading: Ref<Boolean>, merchantCity: Ref<String>, getResponseCode: (resp: Any?) -> Number, getResponseDataObj: (resp: Any?) -> UTSJSONObject?, guideTotal: Ref<Number>, guideSize: Ref<Number>) {
    // A refresh resets paging and empties the list, so the first page replaces whatever was shown.
    if (refresh) {
        guidePage.value = 1
        guideList.value = UTSArray()
        guideHasMore.value = true
        guideSource.value = "city"
    }
    guideLoading.value = true
    try {
        val params = CityGuidesParams(guidePage, guideSize, merchantCity.value)
        val resp = await(getGuideList(params))
        // A non-200 code or null data leaves the list, total and has-more flag untouched.
        if (numberEquals(getResponseCode(resp), 200)) {
            val data = getResponseDataObj(resp)
            if (data != null) {
                var items: UTSArray<Any?> = UTSArray()
                val entities = data.get("entities")
                // Missing or non-array entities count as an empty page.
                if (entities != null && UTSArray.isArray(entities)) {
                    items = entities as UTSArray<Any?>
                }
                val countValue = data.get("count")
                // The total prefers the server's count; a count that parses to NaN falls back to
                // this page's item count.
                var total: Number = items.length
                if (countValue != null) {
                    val parsed = parseInt(countValue.toString_number_nullable(10))
                    total = if (isNaN(parsed)) {
                        items.length
                    } else {
                        parsed
                    }
                }
                // Without refresh, the items are appended to the list already loaded.
                if (refresh) {
                    guideList.value = items
                } else {
                    var i: Number = 0
                    while (i < items.length) {
                        guideList.value.push(items[i])
                        i = i + 1
                    }
                }
                guideTotal.value = total
                // Compares the accumulated length with the total: 20 loaded of 45 gives true, 45
                // of 45 gives false.
                guideHasMore.value = guideList.value.length < total
            }
        }
    }
     catch (error: Throwable) {
        console.error("Load city guides failed:", error)
        uni_showToast(ShowToastOptions(title = "加载向导失败", icon = "none"))
    }
     finally {
        guideLoading.value = false
    }
}
