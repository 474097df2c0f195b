package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

suspend fun loadGuiderList(refresh: Boolean, guiderPage: Ref<Number>, guiderList: Ref<UTSArray<UTSJSONObject>>, guiderLoading: Ref<Boolean>, guiderTotal: Ref<Number>, guiderHasMore: Ref<Boolean>, guiderRefreshing: Ref<Boolean>, latitude: Ref<Number>, longitude: Ref<Number>, getCityNameForApi: () -> String) {
    // The reset runs before the loading guard, so a refresh during a load still clears the list
    // and page, and it sends its own request.
    if (refresh) {
        guiderPage.value = 1
        guiderList.value = UTSArray()
    }
    if (guiderLoading.value && !refresh) {
        return
    }
    guiderLoading.value = true
    // A refresh or a list reset started later replaces the list, so this response is dropped.
    val startList = guiderList.value
    var stale = false
    try {
        val params = GuiderListParams(guiderPage, latitude, longitude, getCityNameForApi)
        // The flag is sent only once the feature toggles are loaded.
        if (isFeatureTogglesLoaded()) {
            params.set("sharedDataEnabled", isSharedDataDisplayEnabled())
        }
        val res = await(getGuiderList(params))
        stale = guiderList.value !== startList
        if (stale) {
            return
        }
        val code = getResponseCode(res)
        val data = getResponseData(res)
        // A non-200 code or null data leaves the list, total and page unchanged.
        if (numberEquals(code, 200) && data != null) {
            val entities = getEntities(data)
            val total = getDataCount(data)
            guiderTotal.value = total
            val items = UTSArray<UTSJSONObject>()
            run {
                var i: Number = 0
                while (i < entities.length) {
                    val e = entities[i] as UTSJSONObject
                    items.push(e)
                    i = i + 1
                }
            }
            if (refresh) {
                guiderList.value = items
            } else {
                run {
                    var i: Number = 0
                    while (i < items.length) {
                        guiderList.value.push(items[i])
                        i = i + 1
                    }
                }
            }
            // For example, 20 loaded of a total of 25 leaves more to load. The page number is not
            // advanced here.
            guiderHasMore.value = guiderList.value.length < guiderTotal.value
            // 加载后刷新本页向导的在线状态（用 memberGuideKid 查询）
            val kids = UTSArray<String>()
            run {
                var i: Number = 0
                while (i < items.length) {
                    val item = items[i] as UTSJSONObject
                    val kid = getStringProp(item, "memberGuideKid")
                    if (kid != "") {
                        kids.push(kid)
                    }
                    i = i + 1
                }
            }
            if (kids.length > 0) {
                fetchOnlineStatus(kids)
            }
        }
    } catch (e: Throwable) {
        // Auth errors are not passed to handlePageError.
        if (!isAuthError(e)) {
            handlePageError(e, "加载向导列表", guiderLoading)
        }
    } finally{
        // Both flags are cleared on every outcome, including non-200 responses, unless the
        // response was dropped; the later request clears them.
        if (!stale) {
            guiderLoading.value = false
            guiderRefreshing.value = false
        }
    }
}
