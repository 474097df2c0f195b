/*
 * Fetches the location, copies latitude, longitude and city into the refs, and then reloads all
 * lists; refreshAllLists runs whether the lookup succeeds or fails.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console

/**
 * 获取位置
 */
private suspend fun getLocationAndRefresh(latitude: Ref<Number>, longitude: Ref<Number>, cityName: Ref<String>, refreshAllLists: () -> Unit) {
    try {
        // 获取位置信息
        val location = await(getLocationInfo())
        // 更新位置信息
        latitude.value = location.latitude;
        longitude.value = location.longitude;
        cityName.value = location.city;
        // 重新加载所有列表
        refreshAllLists();
    }
    catch (e: Throwable) {
        console.error("定位失败:", e);
        // On failure, latitude and longitude keep their previous values, and only the city is
        // replaced.
        cityName.value = "武汉市";
        refreshAllLists();
    }
}
