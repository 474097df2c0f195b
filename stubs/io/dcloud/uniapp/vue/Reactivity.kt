// Stand-in for the uni-app x runtime's Vue reactivity: ref, computed, watch, dependency tracking and the update scheduler.
package io.dcloud.uniapp.vue

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRuntime
import io.dcloud.uts.objectEntries

/** The effects that read one value. */
class Dep { internal val subs = LinkedHashSet<ReactiveEffect>() }

/** A function whose reads are tracked; a change of what it read calls [scheduler] (or re-runs it). */
open class ReactiveEffect(val fn: () -> Any?, var scheduler: (() -> Unit)? = null) {
	internal val deps = ArrayList<Dep>()
	var active = true
	fun run(): Any? {
		if (!active) return fn()
		cleanup()
		val prev = Tracking.current; Tracking.current = this
		try { return fn() } finally { Tracking.current = prev }
	}
	internal fun cleanup() { deps.forEach { it.subs.remove(this) }; deps.clear() }
	fun stop() { cleanup(); active = false }
}

internal object Tracking {
	var current: ReactiveEffect? = null
	fun <T> untracked(block: () -> T): T { val p = current; current = null; try { return block() } finally { current = p } }
	fun track(dep: Dep) { val e = current ?: return; if (e.active && dep.subs.add(e)) e.deps.add(dep) }
	fun trigger(dep: Dep) { for (e in dep.subs.toList()) if (e !== current && e.active) e.scheduler?.invoke() ?: e.run() }
}

/** Per-object, per-key deps for values that are not refs (props maps, reactive objects). */
internal object TargetDeps {
	private val map = java.util.WeakHashMap<Any, HashMap<String, Dep>>()
	fun dep(target: Any, key: String): Dep = map.getOrPut(target) { HashMap() }.getOrPut(key) { Dep() }
	fun track(target: Any, key: String) { if (Tracking.current != null) Tracking.track(dep(target, key)) }
	fun trigger(target: Any, key: String) { map[target]?.get(key)?.let { Tracking.trigger(it) } }
}

/** Whether a write of [b] over [a] counts as a change; objects count as changed even when identical, since their insides may have been mutated in place. */
internal fun hasChanged(a: Any?, b: Any?): Boolean = when {
	a is Number && b is Number -> a.toDouble() != b.toDouble() && !(a.toDouble().isNaN() && b.toDouble().isNaN())
	b == null || b is String || b is Boolean || b is Number || b is Function<*> -> a != b
	else -> true
}

open class Ref<T>(private var _value: T) {
	private val dep = Dep()
	open var value: T
		get() { Tracking.track(dep); return _value }
		set(v) { val old = _value; _value = v; if (hasChanged(old, v)) Tracking.trigger(dep) }
	internal fun triggerRef() = Tracking.trigger(dep)
	override fun toString(): String = "Ref(" + _value + ")"
}

fun <T> ref(value: T): Ref<T> = Ref(value)
fun <T> ref(): Ref<T?> = Ref(null)
fun <T> shallowRef(value: T): Ref<T> = Ref(value)
fun triggerRef(r: Ref<*>) = r.triggerRef()
fun isRef(v: Any?): Boolean = v is Ref<*>
fun <T> unref(r: Ref<T>): T = r.value
@Suppress("UNCHECKED_CAST")
fun <T> unref(v: T): T = if (v is Ref<*>) v.value as T else v
fun <T> toRaw(v: T): T = if (v is IUTSReactive<*>) @Suppress("UNCHECKED_CAST") (v.__v_raw as T) else v
fun <T> reactive(v: T): T = if (v is UTSReactiveObject) @Suppress("UNCHECKED_CAST") (v.__v_create(false, false, false) as T) else v
fun <T> shallowReactive(v: T): T = if (v is UTSReactiveObject) @Suppress("UNCHECKED_CAST") (v.__v_create(false, true, false) as T) else v
fun <T> readonly(v: T): T = if (v is UTSReactiveObject) @Suppress("UNCHECKED_CAST") (v.__v_create(true, false, false) as T) else v

/** Sets `container[key]`: through the ref stored there if there is one. */
fun setRefValue(container: MutableMap<String, Any?>, key: String, value: Any?) {
	val cur = container[key]
	@Suppress("UNCHECKED_CAST") if (cur is Ref<*>) (cur as Ref<Any?>).value = value else container[key] = value
}
/** Sets a ref's value when [target] is a ref (a `v-model` on a ref binding). */
fun trySetRefValue(target: Any?, value: Any?) { @Suppress("UNCHECKED_CAST") if (target is Ref<*>) (target as Ref<Any?>).value = value }

class WritableComputedOptions<T>(val get: () -> T, val set: (T) -> Unit)

/** A computed value: its getter runs on every read (tracking into the reader), so it is never stale, even after in-place mutations. */
open class ComputedRef<T>(private val getter: () -> T, private val setter: ((T) -> Unit)? = null) : Ref<T>(null as T) {
	override var value: T
		get() = getter()
		set(v) { setter?.invoke(v) ?: io.dcloud.uts.console.warn("Write operation failed: computed value is readonly") }
}
typealias WritableComputedRef<T> = ComputedRef<T>

fun <T> computed(getter: () -> T): ComputedRef<T> = ComputedRef(getter)
fun <T> computed(options: WritableComputedOptions<T>): ComputedRef<T> = ComputedRef(options.get, options.set)

class WatchOptions(val immediate: Boolean? = null, val deep: Boolean? = null, val flush: String? = null, val once: Boolean? = null)
typealias WatchStopHandle = () -> Unit

/** A deep structural fingerprint of a value, used to notice in-place changes of objects and arrays. */
internal fun fingerprint(v: Any?, depth: Int = 0, seen: MutableSet<Any> = java.util.Collections.newSetFromMap(java.util.IdentityHashMap())): String {
	if (depth > 8) return "…"
	return when (v) {
		null -> "null"
		is Ref<*> -> fingerprint(Tracking.untracked { v.value }, depth + 1, seen)
		is Number -> v.toDouble().toString()
		is String, is Boolean, is Char, is Enum<*> -> v.toString()
		is Function<*> -> "fn@" + System.identityHashCode(v)
		else -> {
			if (!seen.add(v)) return "cycle"
			when (v) {
				is Collection<*> -> v.joinToString(",", "[", "]") { fingerprint(it, depth + 1, seen) }
				is kotlin.collections.Map<*, *> -> v.entries.joinToString(",", "{", "}") { "" + it.key + ":" + fingerprint(it.value, depth + 1, seen) }
				is UTSJSONObject, is IUTSReactive<*> -> objectEntries(toRaw(v)).entries.joinToString(",", "{", "}") { it.key + ":" + fingerprint(it.value, depth + 1, seen) }
				else -> if (v.javaClass.name.startsWith("java.")) v.toString() else try { objectEntries(v).entries.joinToString(",", "{", "}") { it.key + ":" + fingerprint(it.value, depth + 1, seen) } } catch (e: Throwable) { v.toString() }
			}
		}
	}
}

/** Whether a watched value changed: by value for numbers and strings, by identity for objects (each item for a list of sources). */
private fun watchChanged(a: Any?, b: Any?, multi: Boolean): Boolean = when {
	multi && a is List<*> && b is List<*> -> a.size != b.size || a.indices.any { watchChanged(a[it], b[it], false) }
	a is Number && b is Number -> hasChanged(a, b)
	a is String || a is Boolean || a is Char -> a != b
	else -> a !== b
}

internal class Watcher(val getter: () -> Any?, val cb: Any?, val deep: Boolean, val once: Boolean, val multi: Boolean = false) {
	var old: Any? = null
	var print: String? = null
	var ran = false
	val effect = ReactiveEffect({ getter() }) { Scheduler.queueJob(this) }
	fun job() {
		if (!effect.active) return
		val nv = effect.run()
		if (cb == null) return
		val np = if (deep) fingerprint(nv) else null
		if (!ran || deep && np != print || !deep && watchChanged(old, nv, multi)) {
			val ov = old; old = nv; print = np; ran = true
			callHandler(cb, nv, ov, fun(_: () -> Unit) {})
			if (once) stop()
		}
	}
	/** Deep watchers: re-checks the watched value for in-place changes. */
	fun checkDeep() { if (effect.active && deep && fingerprint(Tracking.untracked { getter() }) != print) Scheduler.queueJob(this) }
	fun stop() { effect.stop(); Scheduler.deepWatchers.remove(this) }
}

private fun sourceGetter(source: Any?): () -> Any? = when (source) {
	is Ref<*> -> { { source.value } }
	is Function0<*> -> { { source() } }
	is List<*> -> { { io.dcloud.uts.UTSArray<Any?>().also { a -> source.forEach { a.add(sourceGetter(it)()) } } } }
	else -> { { source } }
}

/** `watch(source, cb, options)`: source is a ref, a computed, a getter or an array of those; cb takes (new, old, onCleanup) or fewer. */
fun watch(source: Any?, cb: Function<*>, options: WatchOptions? = null): WatchStopHandle {
	val deep = options?.deep == true || (source !is Ref<*> && source !is Function0<*> && source !is List<*>)
	val w = Watcher(sourceGetter(source), cb, deep, options?.once == true, source is List<*>)
	val owner = ComponentInternalInstance.current
	if (options?.immediate == true) w.job() else { w.old = w.effect.run(); if (deep) w.print = fingerprint(w.old); w.ran = true }
	if (deep) Scheduler.deepWatchers.add(w)
	owner?.scopeStops?.add { w.stop() }
	return { w.stop() }
}

/** A getter source with a one-parameter lambda callback (its type comes from the getter). */
fun <T> watch(source: () -> T, cb: (T) -> Unit, options: WatchOptions? = null): WatchStopHandle = watch(source as Any?, cb as Function<*>, options)

fun watchEffect(fn: Function<*>, options: WatchOptions? = null): WatchStopHandle {
	val w = Watcher({ callHandler(fn, fun(_: () -> Unit) {}) }, null, false, false)
	w.job()
	ComponentInternalInstance.current?.scopeStops?.add { w.stop() }
	return { w.stop() }
}

/** Runs [fn] after the pending updates are applied. */
fun nextTick(fn: (() -> Unit)? = null) { Scheduler.post.add { fn?.invoke() }; Scheduler.ensure() }

/** Queues watcher jobs and re-renders on the app thread; one flush runs them all. */
internal object Scheduler {
	private val jobs = LinkedHashSet<Watcher>()
	private val renders = java.util.TreeMap<Int, ComponentInternalInstance>()
	val post = ArrayList<() -> Unit>()
	val deepWatchers = LinkedHashSet<Watcher>()
	private var posted = false
	private var flushing = false
	fun queueJob(w: Watcher) { jobs.add(w); ensure() }
	fun queueRender(ins: ComponentInternalInstance) { renders[ins.uid] = ins; ensure() }
	fun ensure() { if (!posted && !flushing) { posted = true; UTSRuntime.post { flush() } } }
	fun checkDeep() { deepWatchers.toList().forEach { it.checkDeep() } }
	fun flush() {
		posted = false
		if (flushing) return
		flushing = true
		try {
			var rounds = 0
			do {
				checkDeep()
				while (jobs.isNotEmpty() && rounds++ < 20000) { val j = jobs.first(); jobs.remove(j); j.job() }
				while (renders.isNotEmpty() && rounds++ < 20000) { val e = renders.pollFirstEntry().value; if (e.isMounted && !e.isUnmounted) e.update() }
				while (post.isNotEmpty() && jobs.isEmpty() && renders.isEmpty()) { val p = post.removeAt(0); p() }
			} while ((jobs.isNotEmpty() || renders.isNotEmpty() || post.isNotEmpty()) && rounds < 20000)
		} finally { flushing = false }
	}
}

/** Reactive wrappers of typed objects (generated for classes with reactive use). */
abstract class UTSReactiveObject {
	abstract fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject
}
interface IUTSReactive<T> {
	var __v_raw: T
	var __v_isReadonly: Boolean
	var __v_isShallow: Boolean
	var __v_skip: Boolean
	fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): IUTSReactive<T>
	fun __v_canSet(key: String): Boolean {
		if (__v_isReadonly) io.dcloud.uts.console.warn("Set operation on key \"$key\" failed: target is readonly.")
		return !__v_isReadonly
	}
}
/** Reactive get of [key] of [target]: tracks it, and wraps nested reactive objects unless shallow. */
fun <T> _tRG(target: Any, key: String, value: T, isReadonly: Boolean, isShallow: Boolean): T {
	if (!isReadonly) TargetDeps.track(target, key)
	@Suppress("UNCHECKED_CAST")
	return if (!isShallow && value is UTSReactiveObject) value.__v_create(isReadonly, false, false) as T else value
}
/** Reactive set: triggers the readers of [key] of [target] when the value changed. */
fun _tRS(target: Any, key: String, oldValue: Any?, newValue: Any?) { if (hasChanged(oldValue, newValue)) TargetDeps.trigger(target, key) }
