package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

/**
 * 加载向导列表的请求参数
 */
class GuiderListParams(pageRef: Ref<Number>, latitudeRef: Ref<Number>, longitudeRef: Ref<Number>, cityName: () -> String) : UTSJSONObject() {
    /**
     * Values are read once at construction; later ref changes don't affect this request.
     */
    var pageNumber: Number = pageRef.value
    var pageSize: Number = 10
    var latitude: Number = latitudeRef.value
    var longitude: Number = longitudeRef.value
    var userCityName: String = cityName()
}
