/*
 * Example: 3.5 is returned as is, " 12.5 " gives 12.5, and abc or a missing key gives 0.
 */
package uni.UNI0B0B4BB

// 数字或数字字符串属性（如经纬度），无法解析时为 0
fun getFloatProp(item: Any?, key: String): Number {
	val v = toJsonObj(item)?.get(key) ?: return 0
	if (v is Number) {
		return v
	}
	return v.toString().trim().toDoubleOrNull() ?: 0
}
