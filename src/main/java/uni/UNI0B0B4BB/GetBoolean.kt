/*
 * Another name for getBoolProp that returns its result unchanged.
 */
package uni.UNI0B0B4BB

// obj[key] 为布尔值（true、非零数字、"true"、"1"）
fun getBoolean(obj: Any?, key: String): Boolean {
	return getBoolProp(obj, key)
}
