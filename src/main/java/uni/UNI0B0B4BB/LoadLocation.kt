/*
 * Fills the two reactive coordinate refs from getLocationInfo, writing each only when its value
 * parses to a number. On any thrown error it reports the error through handleSilentError and
 * writes fixed fallback coordinates to both refs.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseFloat
import io.dcloud.uts.toString_number_nullable

public suspend fun loadLocation(latitude: Ref<Number>, longitude: Ref<Number>): Unit {
    try {
        val locResult = getLocationInfo().await()
        // Round-trips the result through JSON so its fields can be read by key.
        val locObj = JSON.parse(JSON.stringify(locResult)) as UTSJSONObject
        val latVal = locObj.get("latitude")
        val lngVal = locObj.get("longitude")
        if (latVal != null) {
            val pf = parseFloat(latVal.toString_number_nullable(10))
            if (!isNaN(pf)) {
                latitude.value = pf
            }
        }
        if (lngVal != null) {
            val pf = parseFloat(lngVal.toString_number_nullable(10))
            if (!isNaN(pf)) {
                longitude.value = pf
            }
        }
    } catch (err: Throwable) {
        handleSilentError(err, "定位")
        latitude.value = 30.592850
        longitude.value = 114.305500
    }
}
