// Stand-in for the uni-app x runtime's UTS collections: UTSArray (JS Array), Map, Set and their literal helpers.
package io.dcloud.uts

open class UTSArray<E>() : ArrayList<E>() {
	constructor(items: Collection<E>) : this() { addAll(items) }
	constructor(vararg items: E) : this() { items.forEach { add(it) } }

	val length: Number get() = size
	private fun idx(i: Number, dflt: Int = 0): Int { val n = i.toDouble().let { if (it.isNaN()) dflt.toDouble() else it }.toLong(); return (if (n < 0) maxOf(0L, size + n) else minOf(n, size.toLong())).toInt() }

	operator fun get(index: Number): E = get(index.toInt())
	operator fun set(index: Number, value: E) { val i = index.toInt(); while (size <= i) add(null as E); set(i, value) }
	fun at(index: Number): E? { val i = index.toInt().let { if (it < 0) size + it else it }; return if (i in indices) get(i) else null }

	fun push(vararg items: E): Number { items.forEach { add(it) }; return size }
	fun pop(): E? = if (isEmpty()) null else removeAt(size - 1)
	fun shift(): E? = if (isEmpty()) null else removeAt(0)
	fun unshift(vararg items: E): Number { addAll(0, items.toList()); return size }
	fun splice(start: Number, deleteCount: Number? = null, vararg items: E): UTSArray<E> {
		val s = idx(start); val n = (deleteCount?.toInt() ?: (size - s)).coerceIn(0, size - s)
		val out = UTSArray<E>(subList(s, s + n).toList()); subList(s, s + n).clear(); addAll(s, items.toList()); return out
	}
	fun slice(start: Number = 0, end: Number? = null): UTSArray<E> { val s = idx(start); val e = idx(end ?: size, size); return UTSArray(if (s < e) subList(s, e).toList() else emptyList()) }
	fun concat(vararg others: Any?): UTSArray<E> {
		val out = UTSArray<E>(this)
		@Suppress("UNCHECKED_CAST") others.forEach { if (it is List<*>) out.addAll(it as List<E>) else out.add(it as E) }
		return out
	}
	fun join(sep: String = ","): String = joinToString(sep) { if (it == null || it is Unit) "" else jsString(it) }
	override fun toString(): String = join()
	fun includes(item: Any?): Boolean = any { it == item || (it is Number && item is Number && numberEquals(it, item)) }
	/**
	 * Uses equals, so an Int element is not found by an equal Double (1 against 1.0 gives -1),
	 * unlike includes above and JavaScript's strict equality.
	 */
	fun indexOf(item: Any?, from: Number): Number { for (i in idx(from) until size) if (get(i) == item) return i; return -1 }
	fun reverse(): UTSArray<E> { java.util.Collections.reverse(this); return this }
	fun fill(value: E, start: Number = 0, end: Number? = null): UTSArray<E> { for (i in idx(start) until idx(end ?: size, size)) set(i, value); return this }
	fun flat(): UTSArray<Any?> = UTSArray<Any?>().also { a -> forEach { if (it is List<*>) a.addAll(it) else a.add(it) } }

	fun sort(compareFn: ((a: E, b: E) -> Number)? = null): UTSArray<E> {
		val c: Comparator<E> = if (compareFn != null) Comparator { a, b -> compareFn(a, b).toDouble().let { if (it < 0) -1 else if (it > 0) 1 else 0 } }
			else Comparator { a, b -> if (a == null) (if (b == null) 0 else 1) else if (b == null) -1 else jsString(a).compareTo(jsString(b)) }
		java.util.Collections.sort(this, c); return this
	}

	fun forEach(cb: (E) -> Unit) { for (i in 0 until size) if (i < size) cb(get(i)) }
	fun forEach(cb: (E, Number) -> Unit) { for (i in 0 until size) if (i < size) cb(get(i), i) }
	fun forEach(cb: (E, Number, UTSArray<E>) -> Unit) { for (i in 0 until size) if (i < size) cb(get(i), i, this) }
	fun <R> map(cb: (E) -> R): UTSArray<R> = UTSArray<R>().also { a -> for (i in 0 until size) a.add(cb(get(i))) }
	fun <R> map(cb: (E, Number) -> R): UTSArray<R> = UTSArray<R>().also { a -> for (i in 0 until size) a.add(cb(get(i), i)) }
	fun <R> map(cb: (E, Number, UTSArray<E>) -> R): UTSArray<R> = UTSArray<R>().also { a -> for (i in 0 until size) a.add(cb(get(i), i, this)) }
	fun filter(cb: (E) -> Boolean): UTSArray<E> = UTSArray<E>().also { a -> for (i in 0 until size) if (cb(get(i))) a.add(get(i)) }
	fun filter(cb: (E, Number) -> Boolean): UTSArray<E> = UTSArray<E>().also { a -> for (i in 0 until size) if (cb(get(i), i)) a.add(get(i)) }
	fun filter(cb: (E, Number, UTSArray<E>) -> Boolean): UTSArray<E> = UTSArray<E>().also { a -> for (i in 0 until size) if (cb(get(i), i, this)) a.add(get(i)) }
	fun find(cb: (E) -> Boolean): E? { for (i in 0 until size) if (cb(get(i))) return get(i); return null }
	fun find(cb: (E, Number) -> Boolean): E? { for (i in 0 until size) if (cb(get(i), i)) return get(i); return null }
	fun findIndex(cb: (E) -> Boolean): Number { for (i in 0 until size) if (cb(get(i))) return i; return -1 }
	fun findIndex(cb: (E, Number) -> Boolean): Number { for (i in 0 until size) if (cb(get(i), i)) return i; return -1 }
	fun findLast(cb: (E) -> Boolean): E? { for (i in size - 1 downTo 0) if (cb(get(i))) return get(i); return null }
	fun some(cb: (E) -> Boolean): Boolean = (0 until size).any { cb(get(it)) }
	fun some(cb: (E, Number) -> Boolean): Boolean = (0 until size).any { cb(get(it), it) }
	fun every(cb: (E) -> Boolean): Boolean = (0 until size).all { cb(get(it)) }
	fun every(cb: (E, Number) -> Boolean): Boolean = (0 until size).all { cb(get(it), it) }
	fun <R> reduce(cb: (R, E) -> R, initial: R): R { var acc = initial; for (i in 0 until size) acc = cb(acc, get(i)); return acc }
	fun <R> reduce(cb: (R, E, Number) -> R, initial: R): R { var acc = initial; for (i in 0 until size) acc = cb(acc, get(i), i); return acc }
	@Suppress("UNCHECKED_CAST")
	fun reduce(cb: (E, E) -> E): E { var acc = get(0); for (i in 1 until size) acc = cb(acc, get(i)); return acc }

	companion object {
		fun isArray(v: Any?): Boolean = v is List<*>
		fun <T> from(v: Iterable<T>): UTSArray<T> = UTSArray(v.toList())
		fun <T> of(vararg items: T): UTSArray<T> = UTSArray(items.toList())
	}
}

fun <T> _uA(vararg items: T): UTSArray<T> = UTSArray(items.toList())
fun <T> utsArrayOf(vararg items: T): UTSArray<T> = UTSArray(items.toList())

open class Map<K, V>() : LinkedHashMap<K, V>() {
	constructor(entries: kotlin.collections.Map<K, V>) : this() { putAll(entries) }
	@Suppress("UNCHECKED_CAST")
	constructor(entries: List<List<*>>) : this() { entries.forEach { put(it[0] as K, it[1] as V) } }
	fun set(key: K, value: V): Map<K, V> { put(key, value); return this }
	fun has(key: K): Boolean = containsKey(key)
	fun delete(key: K): Boolean { val had = containsKey(key); remove(key); return had }
	// Iterates a copy, so entries added during the callback are not visited, unlike JavaScript's
	// Map.forEach, which visits them.
	fun forEach(cb: (V) -> Unit) { LinkedHashMap(this).forEach { (_, v) -> cb(v) } }
	fun forEach(cb: (V, K) -> Unit) { LinkedHashMap(this).forEach { (k, v) -> cb(v, k) } }
	fun forEach(cb: (V, K, Map<K, V>) -> Unit) { LinkedHashMap(this).forEach { (k, v) -> cb(v, k, this) } }
	fun keys(): UTSArray<K> = UTSArray(keys.toList())
	fun values(): UTSArray<V> = UTSArray(values.toList())
	fun entries(): UTSArray<UTSArray<Any?>> = UTSArray(entries.map { UTSArray<Any?>(it.key, it.value) })
}

fun <K, V> _uM(vararg pairs: Pair<K, V>): Map<K, V> = Map<K, V>().also { m -> pairs.forEach { m.put(it.first, it.second) } }
fun <K, V> utsMapOf(vararg pairs: Pair<K, V>): Map<K, V> = _uM(*pairs)

open class Set<E>() : LinkedHashSet<E>() {
	constructor(items: Iterable<E>) : this() { addAll(items) }
	fun has(item: E): Boolean = contains(item)
	fun delete(item: E): Boolean = remove(item)
	// Takes the same snapshot as Map.forEach, so items added in the callback are skipped, while
	// JavaScript's Set.forEach visits them.
	fun forEach(cb: (E) -> Unit) { toList().forEach(cb) }
	fun values(): UTSArray<E> = UTSArray(toList())
}
