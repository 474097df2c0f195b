/*
 * Entry points for the home page that forward their refs and callbacks unchanged to existing
 * loaders: loadGuiderList, loadRouteList, RouteListParams and getLocation. These wrappers read and
 * write no ref themselves, so every list, paging and location update happens inside those loaders
 * through the refs passed in.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import kotlin.jvm.internal.Ref.BooleanRef

// 首页列表与定位：页面的入口名交给已有的加载函数（GuiderListLoader、LoadRouteList、LocationRefresher）

// 发布名片或路线成功后发出：首页重置列表并重新加载当前 tab
val HOME_LIST_REFRESH_EVENT: String = "homeListRefresh"

// 向导列表（分页、共享数据开关、在线状态）
suspend fun fetchGuiderList(refresh: Boolean, page: Ref<Number>, list: Ref<UTSArray<UTSJSONObject>>, loading: Ref<Boolean>, total: Ref<Number>, hasMore: Ref<Boolean>, refreshing: Ref<Boolean>, latitude: Ref<Number>, longitude: Ref<Number>, getCityNameForApi: () -> String) {
	loadGuiderList(refresh, page, list, loading, total, hasMore, refreshing, latitude, longitude, getCityNameForApi)
}

// 定制路线列表
suspend fun fetchRouteList(refresh: Boolean, page: Ref<Number>, list: Ref<UTSArray<UTSJSONObject>>, loading: Ref<Boolean>, total: Ref<Number>, hasMore: Ref<Boolean>, refreshing: Ref<Boolean>, getCityNameForApi: () -> String) {
	loadRouteList(refresh, page, list, loading, total, hasMore, refreshing, getCityNameForApi)
}

// 路线列表请求参数：页码、每页 10 条、城市
fun buildRouteParams(page: Ref<Number>, getCityNameForApi: () -> String): UTSJSONObject {
	// Returns whatever RouteListParams builds from the page ref and the city callback.
	return RouteListParams(page, getCityNameForApi)
}

// 定位并在城市或坐标变有效时刷新列表；重复调用由页面自己的标记挡住
suspend fun fetchLocation(cityName: Ref<String>, latitude: Ref<Number>, longitude: Ref<Number>, refreshAllLists: () -> Unit) {
	// A new BooleanRef is made on every call, so no flag carries over from one call to the next
	// through this wrapper.
	getLocation(BooleanRef(), cityName, latitude, longitude, refreshAllLists)
}
