// Stand-in for the uni-app x runtime's Vue mounting: the API the console host, the page framework and tests use to mount, read and drive components.
package io.dcloud.uniapp.vue

import io.dcloud.uts.UTSRuntime

/**
 * Mounts [component]: creates the instance through its factory, fills `$props` from [props] and the
 * declared defaults, runs setup with the instance current, then [beforeRender] (a page's onLoad/onShow),
 * renders (mounting child components) and calls onMounted. Call on the app thread.
 */
fun mountComponent(component: CreateVueComponent, props: kotlin.collections.Map<String, Any?>? = null, parent: ComponentInternalInstance? = null,
		renderer: String? = null, beforeRender: ((ComponentInternalInstance) -> Unit)? = null): ComponentInternalInstance =
	ComponentInternalInstance.mount(component, props ?: emptyMap(), parent, renderer, null, null, beforeRender)

/** Unmounts [ins] and its child components: onBeforeUnmount, children, stops its watchers and render, onUnmounted. */
fun unmountComponent(ins: ComponentInternalInstance) {
	if (ins.isUnmounted) return
	ins.callHook("onBeforeUnmount")
	ins.children.values.toList().forEach { unmountComponent(it) }
	ins.children.clear()
	ins.effect.stop()
	ins.scopeStops.forEach { try { it() } catch (_: Throwable) {} }
	ins.isUnmounted = true
	ins.callHook("onUnmounted")
}

/** Applies pending updates now (watchers, re-renders, nextTick callbacks). Call on the app thread. */
fun flushUpdates() = Scheduler.flush()

/**
 * The current rendered tree of [ins], child components expanded (a "component:" vnode's only child is
 * that component's tree). Re-renders [ins] and its descendants first, so in-place changes of arrays and
 * objects show too. Safe from any thread (runs on the app thread).
 */
fun renderedTree(ins: ComponentInternalInstance): VNode? = UTSRuntime.runBlockingOnApp {
	if (ins.isUnmounted) return@runBlockingOnApp null
	fun all(i: ComponentInternalInstance) { Scheduler.queueRender(i); i.children.values.forEach { all(it) } }
	all(ins)
	Scheduler.flush()
	ins.subTree
}

private fun arityOf(f: Any): Int = when (f) {
	is Function0<*> -> 0; is Function1<*, *> -> 1; is Function2<*, *, *> -> 2; is Function3<*, *, *, *> -> 3
	is Function4<*, *, *, *, *> -> 4; is Function5<*, *, *, *, *, *> -> 5; is Function6<*, *, *, *, *, *, *> -> 6; else -> -1
}

/**
 * Calls an event handler or callback whatever its arity: it gets the first n of [args] (missing ones are
 * null). Accepts Kotlin lambdas, anonymous functions, function references, refs holding a handler, and
 * arrays of handlers. Returns the handler's result.
 */
@Suppress("UNCHECKED_CAST")
fun callHandler(handler: Any?, vararg args: Any?): Any? {
	val h = if (handler is Ref<*>) handler.value else handler
	if (h == null) return null
	if (h is List<*>) { var r: Any? = null; h.forEach { r = callHandler(it, *args) }; return r }
	val a = { i: Int -> args.getOrNull(i) }
	val r = when (arityOf(h)) {
		0 -> (h as () -> Any?)()
		1 -> (h as (Any?) -> Any?)(a(0))
		2 -> (h as (Any?, Any?) -> Any?)(a(0), a(1))
		3 -> (h as (Any?, Any?, Any?) -> Any?)(a(0), a(1), a(2))
		4 -> (h as (Any?, Any?, Any?, Any?) -> Any?)(a(0), a(1), a(2), a(3))
		5 -> (h as (Any?, Any?, Any?, Any?, Any?) -> Any?)(a(0), a(1), a(2), a(3), a(4))
		6 -> (h as (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)(a(0), a(1), a(2), a(3), a(4), a(5))
		else -> throw IllegalArgumentException("not a handler: " + h)
	}
	Scheduler.ensure()
	return r
}
