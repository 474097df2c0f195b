// Stand-in for the uni-app x runtime's Vue shared helpers: display text, class and style normalizing, truthiness.
package io.dcloud.uniapp.vue.shared

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.jsString

/** The text an interpolation shows: "" for null, JSON for objects and arrays. */
fun _tD(v: Any?): String = when (v) {
	null, Unit -> ""
	is String -> v
	is io.dcloud.uniapp.vue.Ref<*> -> _tD(v.value)
	is UTSJSONObject, is Collection<*>, is kotlin.collections.Map<*, *> -> try { JSON.stringify(v) } catch (e: Throwable) { v.toString() }
	else -> jsString(v)
}
fun _toDisplayString(v: Any?): String = _tD(v)
fun toDisplayString(v: Any?): String = _tD(v)

/** JS truthiness. */
fun isTrue(v: Any?): Boolean = when (v) {
	null, Unit -> false
	is Boolean -> v
	is Number -> v.toDouble().let { it != 0.0 && !it.isNaN() }
	is String -> v.isNotEmpty()
	else -> true
}

/** A class binding (string, array, or object/map of class -> condition) as one class string. */
fun _nC(v: Any?): String = when (v) {
	null -> ""
	is String -> v.trim()
	is List<*> -> v.map { _nC(it) }.filter { it.isNotEmpty() }.joinToString(" ")
	is UTSJSONObject -> _nC(v.toMap())
	is kotlin.collections.Map<*, *> -> v.entries.filter { isTrue(it.value) }.joinToString(" ") { it.key.toString().trim() }
	else -> v.toString()
}
fun normalizeClass(v: Any?): String = _nC(v)

/** A style binding (css text, array, or map) as a map of camelCase property -> value. */
fun _nS(v: Any?): io.dcloud.uts.Map<String, Any?> {
	val out = io.dcloud.uts.Map<String, Any?>()
	when (v) {
		null -> {}
		is String -> v.split(';').forEach { d ->
			val i = d.indexOf(':')
			if (i > 0) out[d.substring(0, i).trim().replace(Regex("-(\\w)")) { it.groupValues[1].uppercase() }] = d.substring(i + 1).trim()
		}
		is List<*> -> v.forEach { out.putAll(_nS(it)) }
		is UTSJSONObject -> out.putAll(v.toMap())
		is kotlin.collections.Map<*, *> -> v.forEach { (k, x) -> out[k.toString()] = x }
	}
	return out
}
fun normalizeStyle(v: Any?): io.dcloud.uts.Map<String, Any?> = _nS(v)
