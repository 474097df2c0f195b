/*
 * Fills the latitude and longitude refs from getLocationInfo and sets the hasLocation flag, then
 * always awaits the supplied initTrends callback.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

// 获取定位信息并初始化动态数据
suspend fun initUserTrendsWithLocation(latitude: Ref<Number>, longitude: Ref<Number>, hasLocation: Ref<Boolean>, initTrends: () -> UTSPromise<Unit>) {
    // 尝试获取定位信息
    try {
        var locationResult = await(getLocationInfo()) as LocationResult;
        latitude.value = locationResult.latitude;
        longitude.value = locationResult.longitude;
        hasLocation.value = true;
    }
    catch (e: Throwable) {
        handleSilentError(e, "获取定位信息")
        // On failure the coordinate refs keep their previous values and only hasLocation becomes
        // false.
        hasLocation.value = false;
    }
    // 无论定位是否成功都加载动态数据
    await(initTrends());
}
