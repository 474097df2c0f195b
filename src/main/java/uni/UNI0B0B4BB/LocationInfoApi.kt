/*
 * Gets device coordinates, then asks the server to reverse-geocode them into city and region
 * fields on a LocationResult. getCurrentLocation wraps that call and reduces the result to
 * latitude, longitude and city. It turns any failure into null after a silent error report.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getLocation as uni_getLocation
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniLocation.GetLocationOptions
import uts.sdk.modules.DCloudUniLocation.GetLocationSuccess

/**
 * 定位：设备给出坐标（gcj02），服务端逆地理解析出城市、省份、区县。
 * 取坐标或解析失败时 Promise 拒绝，调用方各自兜底。
 */
fun getLocationInfo(): UTSPromise<LocationResult> {
	return wrapUTSPromise(suspend {
		// Adapts the callback-style getLocation into a promise so the coroutine can await it; the
		// fail callback rejects it, which rejects the outer promise too.
		val pos = await(UTSPromise<GetLocationSuccess>(fun(resolve, reject) {
			uni_getLocation(GetLocationOptions(type = "gcj02", success = fun(res: GetLocationSuccess) { resolve(res) }, fail = fun(err: Any?) { reject(err) }))
		}))
		val result = LocationResult()
		result.latitude = pos.latitude
		result.longitude = pos.longitude
		result.fromGps = true
		result.provider = "system"
		// Coordinates are already set at this point, but a failure here rejects the whole promise,
		// so a caller never receives a half-filled result.
		val res = await(request.post<UTSJSONObject>("/support/location/reverseGeocode", _uO("latitude" to pos.latitude, "longitude" to pos.longitude), false))
		val data = getResponseData(res)
		result.city = getString(data, "city")
		result.province = getString(data, "province")
		result.district = getString(data, "district")
		result.nation = getString(data, "nation")
		result.adcode = getString(data, "adcode")
		result
	})
}

// 当前位置 {latitude, longitude, city}；失败时为 null
fun getCurrentLocation(): UTSPromise<UTSJSONObject?> {
	return wrapUTSPromise(suspend {
		try {
			val loc = await(getLocationInfo())
			_uO("latitude" to loc.latitude, "longitude" to loc.longitude, "city" to loc.city)
		} catch (e: Throwable) {
			handleSilentError(e, "获取当前位置")
			null
		}
	})
}
