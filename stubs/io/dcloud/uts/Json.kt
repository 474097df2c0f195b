// Stand-in for the uni-app x runtime's UTS JSON: parse to UTSJSONObject/UTSArray/Number, typed parse, stringify of any value.
package io.dcloud.uts

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

object JSON {
	private fun num(s: String): Number {
		s.toIntOrNull()?.let { return it }
		s.toLongOrNull()?.let { return it }
		val d = s.toDouble()
		return if (d == kotlin.math.floor(d) && kotlin.math.abs(d) <= Int.MAX_VALUE) d.toInt() else d
	}
	private fun fromElement(e: JsonElement): Any? = when {
		e.isJsonNull -> null
		e.isJsonObject -> UTSJSONObject().also { o -> e.asJsonObject.entrySet().forEach { (k, v) -> o[k] = fromElement(v) } }
		e.isJsonArray -> UTSArray<Any?>().also { a -> e.asJsonArray.forEach { a.add(fromElement(it)) } }
		e.asJsonPrimitive.isBoolean -> e.asBoolean
		e.asJsonPrimitive.isNumber -> num(e.asString)
		else -> e.asString
	}

	/** JSON text to UTSJSONObject / UTSArray / Number / String / Boolean / null; throws UTSError on bad text. */
	fun parse(text: String): Any? = try { fromElement(JsonParser.parseString(text).also { if (text.isBlank()) throw IllegalStateException("empty") }) }
		catch (e: Exception) { throw UTSError("JSON.parse: " + (e.message ?: "invalid JSON")) }

	@JvmName("parseTyped")
	inline fun <reified T> parse(text: String): T? = convert(parse(text), typeOf<T>().javaType) as T?


	/** A parsed JSON value as the given Java type: typed classes are built from their constructor and fields. */
	fun convert(v: Any?, type: Type): Any? {
		val t = if (type is WildcardType) type.upperBounds[0] else type
		val cls = (if (t is ParameterizedType) t.rawType else t) as? Class<*> ?: return v
		if (v == null) return null
		return when {
			cls == Any::class.java || cls == UTSJSONObject::class.java && v is UTSJSONObject -> v
			cls == String::class.java -> if (v is String) v else jsString(v)
			cls == Int::class.javaObjectType || cls == Int::class.java -> toNum(v).toInt()
			cls == Long::class.javaObjectType || cls == Long::class.java -> toNum(v).toLong()
			cls == Double::class.javaObjectType || cls == Double::class.java -> toNum(v).toDouble()
			cls == Float::class.javaObjectType || cls == Float::class.java -> toNum(v).toFloat()
			cls == Number::class.java -> toNum(v)
			cls == Boolean::class.javaObjectType || cls == Boolean::class.java -> v == true
			List::class.java.isAssignableFrom(cls) && v is List<*> -> {
				val et = (t as? ParameterizedType)?.actualTypeArguments?.get(0) ?: Any::class.java
				UTSArray<Any?>().also { a -> v.forEach { a.add(convert(it, et)) } }
			}
			kotlin.collections.Map::class.java.isAssignableFrom(cls) && v is UTSJSONObject -> {
				val vt = (t as? ParameterizedType)?.actualTypeArguments?.get(1) ?: Any::class.java
				Map<String, Any?>().also { m -> v.toMap().forEach { (k, x) -> m[k] = convert(x, vt) } }
			}
			v is UTSJSONObject && !cls.isPrimitive -> build(cls, v)
			else -> v
		}
	}

	private fun build(cls: Class<*>, src: UTSJSONObject): Any {
		val data = src.toMap()
		val kc = cls.kotlin
		val ctor = cls.constructors.find { it.parameterCount == 0 }
		val obj: Any
		val used = HashSet<String>()
		if (ctor != null) obj = ctor.newInstance() else {
			val pc = kc.primaryConstructor ?: throw UTSError("cannot build " + cls.simpleName)
			val args = HashMap<kotlin.reflect.KParameter, Any?>()
			for (p in pc.parameters) {
				val name = p.name ?: continue
				if (data.containsKey(name) && data[name] != null) { args[p] = convert(data[name], p.type.javaType); used.add(name) }
				else if (!p.isOptional) args[p] = if (p.type.isMarkedNullable) null else emptyOf(p.type.javaType)
			}
			obj = pc.callBy(args)
		}
		for (f in fieldsOf(cls)) if (f.name !in used && data.containsKey(f.name)) try { f.set(obj, convert(data[f.name], f.genericType)) } catch (_: Throwable) {}
		if (obj is UTSJSONObject) data.forEach { (k, v) -> if (fieldOf(obj, k) == null) obj[k] = v }
		return obj
	}
	private fun emptyOf(t: Type): Any? = when ((if (t is ParameterizedType) t.rawType else t)) {
		String::class.java -> ""
		Number::class.java, Int::class.java, Int::class.javaObjectType -> 0
		Double::class.java, Double::class.javaObjectType -> 0.0
		Boolean::class.java, Boolean::class.javaObjectType -> false
		UTSArray::class.java -> UTSArray<Any?>()
		UTSJSONObject::class.java -> UTSJSONObject()
		else -> null
	}

	fun stringify(value: Any?): String = StringBuilder().also { write(it, value, "", "") }.toString()
	/**
	 * The replacer argument is never read here, while JavaScript's JSON.stringify applies it. A
	 * numeric space is also used at its full length, where JavaScript caps it at 10.
	 */
	fun stringify(value: Any?, replacer: Any?, space: Any? = null): String {
		val ind = when (space) { is Number -> " ".repeat(space.toInt()); is String -> space; else -> "" }
		return StringBuilder().also { write(it, value, ind, "") }.toString()
	}

	private fun quote(sb: StringBuilder, s: String) {
		sb.append('"')
		for (c in s) when (c) {
			'"' -> sb.append("\\\""); '\\' -> sb.append("\\\\"); '\n' -> sb.append("\\n"); '\r' -> sb.append("\\r"); '\t' -> sb.append("\\t")
			'\b' -> sb.append("\\b"); '\u000c' -> sb.append("\\f")
			else -> if (c < ' ') sb.append(String.format("\\u%04x", c.code)) else sb.append(c)
		}
		sb.append('"')
	}
	private fun skip(v: Any?) = v is Function<*> || v is Unit
	private fun write(sb: StringBuilder, v: Any?, ind: String, cur: String) {
		when (v) {
			// A bare Unit at the top level writes "null" here, while JavaScript's
			// JSON.stringify(undefined) returns undefined and not a string.
			null, is Unit -> sb.append("null")
			is String -> quote(sb, v)
			is Number -> { val d = v.toDouble(); sb.append(if (d.isNaN() || d.isInfinite()) "null" else numberText(v)) }
			is Boolean -> sb.append(v)
			is Char -> quote(sb, v.toString())
			is Enum<*> -> quote(sb, v.name)
			is Iterable<*> -> if (v !is UTSJSONObject) list(sb, v.toList(), ind, cur) else obj(sb, v.toMap(), ind, cur)
			is Array<*> -> list(sb, v.toList(), ind, cur)
			is Throwable -> sb.append("{}")
			else -> obj(sb, objectEntries(v).mapKeys { it.key }, ind, cur)
		}
	}
	private fun list(sb: StringBuilder, l: List<Any?>, ind: String, cur: String) {
		if (l.isEmpty()) { sb.append("[]"); return }
		val nx = cur + ind
		sb.append('[')
		l.forEachIndexed { i, x -> if (i > 0) sb.append(','); if (ind.isNotEmpty()) sb.append('\n').append(nx); write(sb, if (skip(x)) null else x, ind, nx) }
		if (ind.isNotEmpty()) sb.append('\n').append(cur)
		sb.append(']')
	}
	private fun obj(sb: StringBuilder, m: kotlin.collections.Map<String, Any?>, ind: String, cur: String) {
		val nx = cur + ind
		var first = true
		sb.append('{')
		for ((k, x) in m) {
			if (skip(x)) continue
			if (!first) sb.append(','); first = false
			if (ind.isNotEmpty()) sb.append('\n').append(nx)
			quote(sb, k); sb.append(if (ind.isNotEmpty()) ": " else ":"); write(sb, x, ind, nx)
		}
		if (!first && ind.isNotEmpty()) sb.append('\n').append(cur)
		sb.append('}')
	}
}
