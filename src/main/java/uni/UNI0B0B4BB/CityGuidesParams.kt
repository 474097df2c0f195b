/*
 * Copies the current guide page and page size out of their refs into a request object, and sets
 * both userCityName and cityName to the given city.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class CityGuidesParams(guidePageRef: Ref<Number>, guideSizeRef: Ref<Number>, userCityName: String) : UTSJSONObject() {
    var pageNumber: Number
    var pageSize: Number
    var userCityName: String
    var cityName: String
    init{
        pageNumber = guidePageRef.value
        pageSize = guideSizeRef.value
        this.userCityName = userCityName
        cityName = userCityName
    }
}
