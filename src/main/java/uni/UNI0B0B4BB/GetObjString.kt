/*
 * Another name for getString, with the same conversion rules.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

// 对象字段的文本值（数字、布尔也转成文本；缺失或 null 为 ""）
fun getObjString(obj: UTSJSONObject?, key: String): String {
	return getString(obj, key)
}
