package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

suspend fun loadRouteList(refresh: Boolean, routePage: Ref<Number>, routeList: Ref<UTSArray<UTSJSONObject>>, routeLoading: Ref<Boolean>, routeTotal: Ref<Number>, routeHasMore: Ref<Boolean>, routeRefreshing: Ref<Boolean>, getCityNameForApi: () -> String) {
    if (refresh) {
        routePage.value = 1
        routeList.value = UTSArray()
    }
    // Only one page request runs at a time; a call made while a load is in progress returns
    // without fetching. A refresh always sends its own request.
    if (routeLoading.value && !refresh) {
        return
    }
    routeLoading.value = true
    // A refresh or a list reset started later replaces the list, so this response is dropped.
    val startList = routeList.value
    var stale = false
    try {
        val params = buildRouteParams(routePage, getCityNameForApi)
        if (isFeatureTogglesLoaded()) {
            params["sharedDataEnabled"] = isSharedDataDisplayEnabled()
        }
        val res = getRouteList(params).await()
        stale = routeList.value !== startList
        if (stale) {
            return
        }
        val code = getResponseCode(res)
        val data = getResponseData(res)
        // A non-200 code or missing data leaves the list, total and more-flag unchanged.
        if (numberEquals(code, 200) && data != null) {
            val entities = getEntities(data)
            val dataCount = getDataCount(data)
            routeTotal.value = dataCount
            val newList = UTSArray<UTSJSONObject>()
            var i: Number = 0
            while(i < entities.length){
                newList.push(entities[i] as UTSJSONObject)
                i = i + 1
            }
            // A refresh replaces the list; otherwise this page is appended after the items already
            // held.
            if (refresh) {
                routeList.value = newList
            } else {
                var j: Number = 0
                while(j < newList.length){
                    routeList.value.push(newList[j])
                    j = j + 1
                }
            }
            // For example, 40 items held with a total of 45 leaves more to load; 45 of 45 does
            // not.
            routeHasMore.value = routeList.value.length < routeTotal.value
        }
    }
    catch (e: Throwable) {
        if (isAuthError(e)) {
        }
        else {
            handlePageError(e, "加载定制列表", routeLoading)
        }
    }
    finally {
        // Runs after success, failure or an unusable response, so neither flag stays set. A
        // dropped response leaves them to the later request.
        if (!stale) {
            routeLoading.value = false
            routeRefreshing.value = false
        }
    }
}
