/*
 * Computes the great-circle distance between two coordinates with the haversine formula and
 * formats it for display.
 */
package uni.UNI0B0B4BB

// 两点间球面距离（米）并格式化：不足 1 公里为 "xxxm"，否则 "x.xkm"；坐标无效时为空串
fun calculateAndFormatDistance(lat1: Number, lng1: Number, lat2: Number, lng2: Number): String {
	val a = listOf(lat1, lng1, lat2, lng2).map { it.toDouble() }
	// Only the latitudes are range-checked; a NaN in any input also returns "".
	if (a.any { it.isNaN() } || Math.abs(a[0]) > 90 || Math.abs(a[2]) > 90) {
		return ""
	}
	// Mean Earth radius in metres.
	val r = 6371000.0
	val dLat = Math.toRadians(a[2] - a[0])
	val dLng = Math.toRadians(a[3] - a[1])
	val h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(a[2])) * Math.sin(dLng / 2) * Math.sin(dLng / 2)
	val meters = 2 * r * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h))
	// Example: 850.4 m becomes "850m"; 1234.5 m becomes "1.2km".
	return if (meters < 1000) Math.round(meters).toString() + "m" else String.format("%.1fkm", meters / 1000)
}
