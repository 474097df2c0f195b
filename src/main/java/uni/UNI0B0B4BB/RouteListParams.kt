/*
 * Request body with the page and city read once at construction, and a page size of 10.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

/**
 * 加载路线列表的请求参数
 */
class RouteListParams(pageRef: Ref<Number>, cityName: () -> String) : UTSJSONObject() {
    var pageNumber: Number = pageRef.value
    var pageSize: Number = 10
    var userCityName: String = cityName()
}
