/*
 * A plain Map value is also converted with toUTSJSON; strings, numbers and arrays give null.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

// obj[key] 为对象时返回它，否则 null
fun getObject(obj: Any?, key: String): UTSJSONObject? {
	val v = toUTSJSON(obj)?.get(key) ?: return null
	return if (v is UTSJSONObject || v is Map<*, *>) toUTSJSON(v) else null
}
