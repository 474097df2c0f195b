/*
 * Reads the device location once and stores its latitude and longitude in the given refs, which
 * fetchTrendsList uses for distances.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console

// 页面特定函数：获取用户位置
suspend fun fetchUserLocation(userLatitude: Ref<Number>, userLongitude: Ref<Number>): Unit {
  try {
      // 使用公共函数获取位置
      val locationPromise = getLocationInfo();
      val locationResult = await(locationPromise) as LocationResult?;
      
      if (locationResult != null) {
          userLatitude.value = locationResult.latitude;
          userLongitude.value = locationResult.longitude;
          
          console.log("用户位置获取成功:", userLatitude.value, userLongitude.value);
      }
  } catch (e: Throwable) {
      // On failure the error is reported silently and both refs keep their previous values.
      handleSilentError(e as Any, "获取用户位置");
  }
}
