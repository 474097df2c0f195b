// Stand-in for the uni-app x runtime's location module types.
package uts.sdk.modules.DCloudUniLocation

import io.dcloud.uniapp.extapi.ApiFail

typealias IGetLocationFail = ApiFail

open class GetLocationOptions(var type: String? = "wgs84", var altitude: Boolean? = false, var geocode: Boolean? = false, var highAccuracyExpireTime: Number? = null, var isHighAccuracy: Boolean? = false,
	var success: ((GetLocationSuccess) -> Unit)? = null, var fail: ((IGetLocationFail) -> Unit)? = null, var complete: ((Any) -> Unit)? = null)
open class GetLocationSuccess(var latitude: Number, var longitude: Number, var speed: Number = 0, var accuracy: Number = 10, var altitude: Number = 0,
	var verticalAccuracy: Number = 0, var horizontalAccuracy: Number = 10, var address: Any? = null, var errMsg: String = "getLocation:ok")
