/*
 * Request body for the guide list query: it snapshots the current page, coordinates and city name
 * when it is built, with a fixed page size of 10, so later changes to the refs do not affect an
 * object already built.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

open class GuiderListParams : UTSJSONObject {
    constructor(pageNumber: Ref<Number>, latitude: Ref<Number>, longitude: Ref<Number>, userCityName: () -> String) : super() {
        this.pageNumber = pageNumber.value;
        this.pageSize = 10;
        this.latitude = latitude.value;
        this.longitude = longitude.value;
        this.userCityName = userCityName();
    }
    open var pageNumber: Number = 0;
    open var pageSize: Number = 0;
    open var latitude: Number = 0;
    open var longitude: Number = 0;
    open var userCityName: String = "";
}
