/*
 * Returns a new array filled from the stored one, so callers can change it without touching obj.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

// 对象中 key 对应的数组；缺失或不是数组时为空数组
fun safeGetArray(obj: UTSJSONObject?, key: String): UTSArray<Any?> {
	val v = obj?.get(key)
	if (v is UTSArray<*>) {
		val out = UTSArray<Any?>()
		out.addAll(v)
		return out
	}
	return UTSArray()
}
