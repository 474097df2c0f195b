package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console

// 响应与数据读取辅助：把任意值转成 UTSJSONObject，按键读取字符串/数字/布尔/数组

// A JS-style text for a value: whole numbers without ".0", null as "".
fun toJsText(v: Any?): String {
	if (v == null) {
		return ""
	}
	if (v is Number) {
		val d = v.toDouble()
		return if (d == kotlin.math.floor(d) && !d.isInfinite() && kotlin.math.abs(d) < 1e15) d.toLong().toString() else d.toString()
	}
	return v.toString()
}

// Any value as a UTSJSONObject (the object itself, a parsed JSON string, or a JSON round trip); null if it is no object.
fun toUTSJSON(data: Any?): UTSJSONObject? {
	if (data == null) {
		return null
	}
	if (data is UTSJSONObject) {
		return data
	}
	try {
		if (data is String) {
			return JSON.parse(data) as? UTSJSONObject
		}
		return JSON.parse(JSON.stringify(data)) as? UTSJSONObject
	} catch (e: Throwable) {
		return null
	}
}

// The same copy called on the value (`res.toJsonObj()`).
@JvmName("toJsonObjOf") fun Any?.toJsonObj(): UTSJSONObject? = toJsonObj(this)
// A copy of any value through JSON, so every response shape becomes a UTSJSONObject; arrays, primitives and failures give null.
fun toJsonObj(value: Any?): UTSJSONObject? {
	if (value == null) {
		return null
	}
	try {
		return JSON.parse(JSON.stringify(value)) as? UTSJSONObject
	} catch (e: Throwable) {
		return null
	}
}

private fun propOf(obj: Any?, key: String): Any? {
	if (obj == null) {
		return null
	}
	if (obj is UTSJSONObject) {
		return obj.getAny(key)
	}
	if (obj is kotlin.collections.Map<*, *>) {
		return obj[key]
	}
	return toUTSJSON(obj)?.getAny(key)
}

private fun toNum(v: Any?): Number? {
	if (v is Number) {
		return v
	}
	if (v is String) {
		return v.trim().toDoubleOrNull()
	}
	return null
}

// obj[key] as text ("" when missing)
fun getString(obj: Any?, key: String): String {
	return toJsText(propOf(obj, key))
}

// obj[key] as number (0 when missing or not numeric)
fun getNumber(obj: Any?, key: String): Number {
	return toNum(propOf(obj, key)) ?: 0
}

fun getStringProp(item: Any?, key: String): String {
	return getString(item, key)
}

fun getNumberProp(item: Any?, key: String): Number {
	return getNumber(item, key)
}

// true for true, a non-zero number, "true" or "1"
fun getBoolProp(item: Any?, key: String): Boolean {
	val v = propOf(item, key)
	if (v is Boolean) {
		return v
	}
	if (v is Number) {
		return v.toDouble() != 0.0
	}
	return v is String && (v == "true" || v == "1")
}

// obj[key] as an array (empty when missing or not a list)
fun getArrayProp(item: Any?, key: String): UTSArray<Any?> {
	val v = propOf(item, key)
	val out = UTSArray<Any?>()
	if (v is List<*>) {
		out.addAll(v)
	}
	return out
}

fun getAnyString(obj: Any?, key: String): String {
	return getString(obj, key)
}

fun getInfoStringProperty(info: Any?, key: String): String {
	return getString(info, key)
}

fun getInfoNumberProperty(info: Any?, key: String): Number {
	return getNumber(info, key)
}

// 响应外层 code（字符串按数字读取，缺失为 0）
fun getResponseCode(res: Any?): Number {
	return getNumber(toUTSJSON(res), "code")
}
fun getResponseCode__1(res: Any?): Number { return getResponseCode(res) }
fun getResponseCode__2(res: Any?): Number { return getResponseCode(res) }
fun getResponseCode__3(res: Any?): Number { return getResponseCode(res) }

// 响应 data 对象（不是对象时为 null）
fun getResponseData(res: Any?): UTSJSONObject? {
	return toUTSJSON(toUTSJSON(res)?.getAny("data"))
}
fun getResponseData__1(res: Any?): UTSJSONObject? { return getResponseData(res) }
fun getResponseData__2(res: Any?): UTSJSONObject? { return getResponseData(res) }
fun getResponseData__3(res: Any?): UTSJSONObject? { return getResponseData(res) }

// 分页数据的列表：entities（或 list/records/items）
fun getEntities(data: Any?): UTSArray<Any?> {
	val obj = toUTSJSON(data)
	for (k in listOf("entities", "list", "records", "items")) {
		val v = obj?.getAny(k)
		if (v is List<*>) {
			return getArrayProp(obj, k)
		}
	}
	return UTSArray<Any?>()
}

// 分页数据的总数：dataCount、total 或 count
fun getDataCount(data: Any?): Number {
	val obj = toUTSJSON(data)
	for (k in listOf("dataCount", "total", "count")) {
		val n = toNum(obj?.getAny(k))
		if (n != null) {
			return n
		}
	}
	return 0
}

// 列表项 key：kid、id，否则下标
fun getItemKey(item: Any?, index: Number): String {
	for (k in listOf("kid", "id")) {
		val s = getString(item, k)
		if (s != "") {
			return s
		}
	}
	return toJsText(index)
}

fun getItemKeyByField(item: Any?, index: Number, field: String): String {
	val s = getString(item, field)
	return if (s != "") s else getItemKey(item, index)
}

// 当前时间 YYYY-MM-DD HH:mm:ss
fun getCurrentTimeString(): String {
	val d = Date()
	val p = fun(n: Number): String { return toJsText(n).padStart(2, '0') }
	return toJsText(d.getFullYear()) + "-" + p(d.getMonth().toInt() + 1) + "-" + p(d.getDate()) + " " + p(d.getHours()) + ":" + p(d.getMinutes()) + ":" + p(d.getSeconds())
}

// 写存储，失败只记日志
fun safeSetStorageSync(key: String, value: Any?) {
	try {
		uni_setStorageSync(key, value ?: "")
	} catch (e: Throwable) {
		console.error("写入存储失败:", key, e)
	}
}
