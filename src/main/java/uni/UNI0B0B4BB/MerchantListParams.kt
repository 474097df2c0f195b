/*
 * Copies the page number, coordinates and city name into a JSON request-parameter object when it
 * is built; later changes to the refs do not reach it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

// 构建请求参数
class MerchantListParams internal constructor(merchantPage: Ref<Number>, latitudeRef: Ref<Number>, longitudeRef: Ref<Number>, getCityNameForApi: () -> String): UTSJSONObject() {
    open var pageNumber = merchantPage.value;
    open var pageSize: Number = 10;
    open var latitude = latitudeRef.value;
    open var longitude = longitudeRef.value;
    /**
     * getCityNameForApi is called once, during construction.
     */
    open var userCityName = getCityNameForApi();
}
