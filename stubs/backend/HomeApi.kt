// Backend replacement: the home page's services: reverse geocoding, marketing popups (from a data file), merchant list (online status is ChatApi's).
package backend

import kotlin.math.*

/** Home-page state beside [Store]: merchants ("玩处"). */
object HomeStore {
	val merchants = ArrayList<Row>()
}

/** Marketing popups, the operator's content: the JSON file (an array of popups, or one) that the setting APP_POPUP_FILE names, read on each
 *  request so edits count at once; none by default. Fields as the popup reads them, plus triggerType (default page_load), enabled, startTime/endTime (ms). */
private fun popups(): List<Map<*, *>> {
	val f = setting("APP_POPUP_FILE", "").ifEmpty { return emptyList() }
	val v = gson.fromJson(java.io.File(f).readText(Charsets.UTF_8), Any::class.java)
	return (if (v is List<*>) v else listOf(v)).filterIsInstance<Map<*, *>>()
}

/** City centres for reverse geocoding: name, province, adcode, latitude, longitude. */
private val CITIES = listOf(
	listOf("北京市", "北京市", "110100", 39.9042, 116.4074), listOf("上海市", "上海市", "310100", 31.2304, 121.4737),
	listOf("广州市", "广东省", "440100", 23.1291, 113.2644), listOf("深圳市", "广东省", "440300", 22.5431, 114.0579),
	listOf("武汉市", "湖北省", "420100", 30.5928, 114.3055), listOf("成都市", "四川省", "510100", 30.5728, 104.0668),
	listOf("杭州市", "浙江省", "330100", 30.2741, 120.1551), listOf("西安市", "陕西省", "610100", 34.3416, 108.9398),
	listOf("重庆市", "重庆市", "500100", 29.5630, 106.5516), listOf("南京市", "江苏省", "320100", 32.0603, 118.7969),
	listOf("长沙市", "湖南省", "430100", 28.2282, 112.9388), listOf("昆明市", "云南省", "530100", 24.8801, 102.8329),
	listOf("厦门市", "福建省", "350200", 24.4798, 118.0894), listOf("三亚市", "海南省", "460200", 18.2528, 109.5119),
	listOf("桂林市", "广西壮族自治区", "450300", 25.2736, 110.2900), listOf("天津市", "天津市", "120100", 39.3434, 117.3616))

/** Great-circle distance in km. */
internal fun distanceKm(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
	val r = Math.toRadians(1.0)
	val a = sin((lat2 - lat1) * r / 2).pow(2) + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).pow(2)
	return 6371 * 2 * asin(sqrt(a))
}

private fun num(v: Any?): Double? = (v as? Number)?.toDouble() ?: v?.toString()?.toDoubleOrNull()

fun homeRoutes() {
	// The nearest known city centre
	route("/support/location/reverseGeocode") { c ->
		val lat = c.num("latitude", c.num("lat", Double.NaN)); val lng = c.num("longitude", c.num("lng", Double.NaN))
		if (lat.isNaN() || lng.isNaN()) throw Fail(400, "缺少参数: latitude")
		val city = CITIES.minBy { distanceKm(lat, lng, it[3] as Double, it[4] as Double) }
		mapOf("city" to city[0], "province" to city[1], "district" to "", "nation" to "中国", "adcode" to city[2])
	}
	// The first enabled popup of the file for the trigger whose time window holds now; null when there is none
	route("/support/marketingPopup/getActivePopup") { c ->
		val t = c.any("triggerType")
		popups().firstOrNull { p ->
			p["enabled"] != false && (t == "" || (p["triggerType"] ?: "page_load") == t) &&
				(num(p["startTime"])?.let { it <= now() } ?: true) && (num(p["endTime"])?.let { it >= now() } ?: true)
		}
	}
	// Merchants in the city (empty, 中国 or 全部 = all), nearest first when a position is given
	route("/merchant/merchantInfo/queryList") { c ->
		val city = c.any("userCityName", "city")
		val lat = c.num("latitude", c.num("lat")); val lng = c.num("longitude", c.num("lng"))
		val list = HomeStore.merchants.filter { city == "" || city == "中国" || city == "全部" || it["city"] == city || it["cityName"] == city }.map { m ->
			val ml = num(m["latitude"]); val mg = num(m["longitude"])
			LinkedHashMap(m).apply { if (ml != null && mg != null && (lat != 0.0 || lng != 0.0)) put("distance", "%.1fkm".format(distanceKm(lat, lng, ml, mg))) }
		}
		page(c, if (lat != 0.0 || lng != 0.0) list.sortedBy { num(it["distance"]?.toString()?.removeSuffix("km")) ?: Double.MAX_VALUE } else list)
	}
}
