/*
 * Packages two string refs as a one-argument function, so each call with a JSON object passes the
 * refs and that object to GenPagesUserSubmitOrderIndex.gen_handleCitySelected_fn.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class CitySelectedHandler : (UTSJSONObject) -> Unit {
    private var cityName: Ref<String>;
    private var formOrderLocation: Ref<String>;
    /**
     * The Ref objects themselves are kept, so the handler works with their current state at call
     * time.
     */
    constructor(this_cityName: Ref<String>, this_formOrderLocation: Ref<String>){
        this.cityName = this_cityName;
        this.formOrderLocation = this_formOrderLocation;
    }
    override fun invoke(p0: UTSJSONObject) {
        return GenPagesUserSubmitOrderIndex.gen_handleCitySelected_fn(this.cityName, this.formOrderLocation, p0);
    }
}
