/*
 * Fetches one page of a merchant's guides through getMerchantGuides, normalizes each entry and
 * either replaces or extends guideList, then updates guideTotal and guideHasMore. All paging state
 * lives in the caller's Refs. guideLoading blocks overlapping calls, and guideTriedFallback lets
 * this function call loadCityGuides at most once until the next refresh, which happens when the
 * merchant endpoint returns nothing, fails or throws.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.*
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 加载商家向导数据
internal suspend fun loadMerchantGuides(
    merchantId: Ref<String>,
    guideLoading: Ref<Boolean>,
    refresh: Boolean,
    guidePage: Ref<Number>,
    guideList: Ref<UTSArray<Any?>>,
    guideHasMore: Ref<Boolean>,
    guideSource: Ref<String>,
    guideTriedFallback: Ref<Boolean>,
    getResponseCode: (res: Any) -> Number,
    getResponseDataObj: (res: Any) -> UTSJSONObject?,
    guideTotal: Ref<Number>,
    loadCityGuides: (refresh: Boolean) -> UTSPromise<Unit>,
    guideSize: Ref<Number>,
    normalizeMerchantGuide: (raw: Any?) -> UTSJSONObject?
): Unit {
    // A call made while another is loading is dropped, not queued.
    if (merchantId.value == "" || guideLoading.value == true) {
        return
    }
    // A refresh starts again at page 1 with an empty list and clears the fallback flag, so the
    // city-guide fallback can run again.
    if (refresh) {
        guidePage.value = 1
        guideList.value = utsArrayOf()
        guideHasMore.value = true
        guideSource.value = "merchant"
        guideTriedFallback.value = false
    }
    // This is set before the first await so that a concurrent call hits the guard above; the
    // finally block always clears it.
    guideLoading.value = true
    try {
        val res = await(getMerchantGuides(MerchantGuidesParams(merchantId, guidePage, guideSize)))
        val code = getResponseCode(res)
        // A code other than 200 gives a null dataObj, which sends control to the fallback branch
        // below.
        val dataObj = if (numberEquals(code, 200)) getResponseDataObj(res) else null
        if (dataObj != null) {
            // 优先取 entities，其次取 list
            var entities: UTSArray<Any?> = utsArrayOf()
            val entitiesRaw = dataObj.get("entities")
            if (entitiesRaw != null && UTSArray.isArray(entitiesRaw)) {
                entities = entitiesRaw as UTSArray<Any?>
            } else {
                val listRaw = dataObj.get("list")
                if (listRaw != null && UTSArray.isArray(listRaw)) {
                    entities = listRaw as UTSArray<Any?>
                }
            }
            val countRaw = dataObj.get("count")
            var total: Number = entities.length
            if (countRaw != null) {
                // The count is parsed from its string form. For example, "37" gives 37, while a
                // non-numeric count gives NaN and the total falls back to the number of entities
                // received.
                total = parseInt(countRaw.toString(10))
                if (isNaN(total)) {
                    total = entities.length
                }
            }
            if (entities.length > 0) {
                val mappedList = utsArrayOf<Any?>()
                var i: Number = 0
                while (i < entities.length) {
                    // Entries that normalize to null are dropped, so the list can grow by less
                    // than the page size while the total still comes from count.
                    val mapped = normalizeMerchantGuide(entities[i])
                    if (mapped != null) {
                        mappedList.push(mapped)
                    }
                    i = i + 1
                }
                if (refresh) {
                    guideList.value = mappedList
                } else {
                    // This appends in place to the existing array instead of assigning a new one.
                    val mappedListValue = mappedList
                    val currentGuideList = guideList.value
                    var i: Number = 0
                    while (i < mappedListValue.length) {
                        currentGuideList.push(mappedListValue[i])
                        i = i + 1
                    }
                }
                guideTotal.value = total
                // With a total of 25, two pages of 10 leave 20 items, so this is true; a third
                // page brings the list to 25, so it becomes false.
                guideHasMore.value = guideList.value.length < total
            } else {
                // 主接口无数据则回退到同城攻略列表
                if (guideTriedFallback.value != true) {
                    guideTriedFallback.value = true
                    await(loadCityGuides(true))
                } else {
                    guideHasMore.value = false
                }
            }
        } else {
            // 主接口失败不直接报错，回退到同城攻略
            if (guideTriedFallback.value != true) {
                guideTriedFallback.value = true
                await(loadCityGuides(true))
            }
        }
    } catch (error: Throwable) {
        console.error("Load merchant guides failed:", error)
        // If the fallback was already used, the error only shows a toast.
        if (guideTriedFallback.value == true) {
            uni_showToast(ShowToastOptions(title = "加载向导失败", icon = "none"))
        } else {
            guideTriedFallback.value = true
            await(loadCityGuides(true))
        }
    } finally {
        guideLoading.value = false
    }
}
