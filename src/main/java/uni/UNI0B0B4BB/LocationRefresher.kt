/*
 * Runs one location lookup at a time and writes the city and coordinates into the shared refs. It
 * refreshes all lists when the city changes or the coordinates first become nonzero. isLocating is
 * set before the await and cleared in finally, so a failed lookup does not block later calls.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import kotlin.jvm.internal.Ref.BooleanRef

suspend fun getLocation(isLocating: BooleanRef, cityName: Ref<String>, latitude: Ref<Number>, longitude: Ref<Number>, refreshAllLists: () -> Unit) {
    if (isLocating.element) {
        console.log("📍 [Index] 定位进行中，跳过重复调用")
        return
    }
    isLocating.element = true
    console.log("📍 [Index] getLocation 开始执行")
    // The old values are saved before the refs are overwritten, so they can be compared with the
    // new fix.
    val oldCity = cityName.value
    val oldLat = latitude.value
    val oldLng = longitude.value
    try {
        console.log("📍 [Index] 调用 getLocationInfo...")
        val locationInfo = await(getLocationInfo())
        console.log("📍 [Index] getLocationInfo 返回:", locationInfo.city, locationInfo.latitude, locationInfo.longitude)
        latitude.value = locationInfo.latitude
        longitude.value = locationInfo.longitude
        cityName.value = locationInfo.city
        console.log("📍 [Index] 城市更新为:", cityName.value)
        val cityChanged = oldCity != locationInfo.city
        // This only counts a move away from (0, 0). For example, (0, 0) to (31.2, 121.5) triggers
        // a refresh, but a change between two nonzero points in the same city does not.
        val locationChanged = numberEquals(oldLat, 0) && numberEquals(oldLng, 0) && (!numberEquals(locationInfo.latitude, 0) || !numberEquals(locationInfo.longitude, 0))
        if (cityChanged || locationChanged) {
            console.log("📍 [Index] 刷新列表, 城市变化:", cityChanged, "定位变有效:", locationChanged)
            refreshAllLists()
        }
    } catch (e: Throwable) {
        console.error("❌ [Index] 定位失败:", e)
    } finally{
        isLocating.element = false
    }
}
