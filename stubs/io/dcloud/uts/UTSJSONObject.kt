// Stand-in for the uni-app x runtime's UTS objects: UTSJSONObject (JS object), UTSObject, _uO and reflective field access.
package io.dcloud.uts

import java.lang.reflect.Field
import java.lang.reflect.Modifier

@Target(AnnotationTarget.FIELD, AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER)
annotation class JsonNotNull

/** Declared instance fields of [cls] below [stop] (those of generated typed subclasses and data classes). */
internal fun fieldsOf(cls: Class<*>): List<Field> = fieldCache.getOrPut(cls) {
	val out = ArrayList<Field>()
	var c: Class<*>? = cls
	val chain = ArrayList<Class<*>>()
	while (c != null && c != Any::class.java && c != UTSJSONObject::class.java) { chain.add(0, c); c = c.superclass }
	for (k in chain) for (f in k.declaredFields) {
		if (Modifier.isStatic(f.modifiers) || Modifier.isTransient(f.modifiers) || f.isSynthetic || f.name.contains('$')) continue
		if (out.any { it.name == f.name }) continue
		try { f.isAccessible = true; out.add(f) } catch (_: Throwable) {}
	}
	out
}
private val fieldCache = java.util.concurrent.ConcurrentHashMap<Class<*>, List<Field>>()
internal fun fieldOf(o: Any, name: String): Field? = if (o.javaClass == UTSJSONObject::class.java) null else fieldsOf(o.javaClass).find { it.name == name }

/** The properties of any object as an ordered key/value map (JS enumeration). */
fun objectEntries(o: Any): kotlin.collections.Map<String, Any?> = when (o) {
	is UTSJSONObject -> o.toMap()
	is kotlin.collections.Map<*, *> -> LinkedHashMap<String, Any?>().also { m -> o.forEach { (k, v) -> m[jsString(k)] = v } }
	else -> LinkedHashMap<String, Any?>().also { m -> fieldsOf(o.javaClass).forEach { m[it.name] = it.get(o) } }
}

open class UTSJSONObject() : Iterable<kotlin.collections.Map.Entry<String, Any?>> {
	private val map = LinkedHashMap<String, Any?>()

	constructor(m: kotlin.collections.Map<*, *>) : this() { m.forEach { (k, v) -> map[jsString(k)] = v } }

	private fun path(key: String): Any? {
		if (!key.contains('.') && !key.contains('[')) return null
		var cur: Any? = this
		for (p in key.split('.', '[', ']').filter { it.isNotEmpty() }) cur = when (cur) {
			is UTSJSONObject -> cur.rawGet(p)
			is List<*> -> p.toIntOrNull()?.let { cur.getOrNull(it) }
			is kotlin.collections.Map<*, *> -> cur[p]
			else -> return null
		}
		return cur
	}
	private fun rawGet(key: String): Any? { val f = fieldOf(this, key); return if (f != null) f.get(this) else map[key] }

	open operator fun get(key: String): Any? { val f = fieldOf(this, key); return if (f != null) f.get(this) else if (map.containsKey(key)) map[key] else path(key) }
	open operator fun set(key: String, value: Any?) {
		val f = fieldOf(this, key)
		if (f != null) try { f.set(this, value); return } catch (_: Throwable) {}
		map[key] = value
	}
	fun getAny(key: String): Any? = get(key)
	fun getAny(key: String, def: Any?): Any? = get(key) ?: def
	fun getString(key: String): String? = get(key) as? String
	fun getString(key: String, def: String): String = getString(key) ?: def
	fun getNumber(key: String): Number? = get(key) as? Number
	fun getNumber(key: String, def: Number): Number = getNumber(key) ?: def
	fun getBoolean(key: String): Boolean? = get(key) as? Boolean
	fun getBoolean(key: String, def: Boolean): Boolean = getBoolean(key) ?: def
	fun getJSON(key: String): UTSJSONObject? = when (val v = get(key)) { is UTSJSONObject -> v; is kotlin.collections.Map<*, *> -> UTSJSONObject(v); else -> null }
	fun getJSON(key: String, def: UTSJSONObject): UTSJSONObject = getJSON(key) ?: def
	@Suppress("UNCHECKED_CAST")
	fun <T> getArray(key: String): UTSArray<T>? = when (val v = get(key)) { is UTSArray<*> -> v as UTSArray<T>; is List<*> -> UTSArray(v as List<T>); else -> null }
	fun <T> getArray(key: String, def: UTSArray<T>): UTSArray<T> = getArray<T>(key) ?: def

	fun delete(key: String): Boolean { map.remove(key); return true }
	fun hasOwnProperty(key: String): Boolean = map.containsKey(key) || fieldOf(this, key) != null
	fun has(key: String): Boolean = hasOwnProperty(key)
	fun toMap(): kotlin.collections.Map<String, Any?> = LinkedHashMap<String, Any?>().also { m ->
		if (javaClass != UTSJSONObject::class.java) fieldsOf(javaClass).forEach { m[it.name] = it.get(this) }
		m.putAll(map)
	}
	fun keys(): UTSArray<String> = UTSArray(toMap().keys.toList())
	override fun iterator(): Iterator<kotlin.collections.Map.Entry<String, Any?>> = toMap().entries.iterator()
	override fun toString(): String = "[object Object]"

	companion object {
		fun keys(o: Any): UTSArray<String> = UTSArray(objectEntries(o).keys.toList())
		fun values(o: Any): UTSArray<Any?> = UTSArray(objectEntries(o).values.toList())
		fun entries(o: Any): UTSArray<UTSArray<Any?>> = UTSArray(objectEntries(o).map { UTSArray<Any?>(it.key, it.value) })
		fun assign(target: UTSJSONObject, vararg sources: Any?): UTSJSONObject {
			sources.forEach { s -> if (s != null) objectEntries(s).forEach { (k, v) -> target[k] = v } }
			return target
		}
		fun assign(vararg sources: Any?): UTSJSONObject = assign(UTSJSONObject(), *sources)
	}
}

/** Typed objects (generated classes of object types); fields are read and written by name. */
open class UTSObject : UTSJSONObject()

fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject = UTSJSONObject().also { o -> pairs.forEach { o[it.first] = it.second } }
