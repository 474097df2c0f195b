// Stand-in for the uni-app x runtime's Vue components: component registration, instances, props, emit, expose, refs and lifecycle hooks.
package io.dcloud.uniapp.vue

import io.dcloud.uts.UTSArray
import io.dcloud.uts.console

/** What `setup` returns besides a render function, and what `CreateVueComponent` records. */
open class VueComponentOptions(
	val type: String = "component", val name: String = "", val inheritAttrs: Boolean = true,
	val inject: kotlin.collections.Map<String, kotlin.collections.Map<String, Any?>>? = null,
	val props: kotlin.collections.Map<String, Any?>? = null, val propsNeedCastKeys: List<String>? = null,
	val emits: kotlin.collections.Map<String, Any?>? = null, val components: kotlin.collections.Map<String, CreateVueComponent>? = null,
	val styles: kotlin.collections.Map<String, kotlin.collections.Map<String, kotlin.collections.Map<String, Any?>>>? = null,
	/** `fun(props: ComponentPublicInstance): Any?` or `fun(props: ComponentPublicInstance, ctx: SetupContext): Any?` */
	val setup: Any? = null,
)

/** A registered component class: its Java class, its options (built on first use) and the factory that makes its public instance. */
open class CreateVueComponent(val clazz: Class<*>, optionsFn: () -> VueComponentOptions, val factory: (ComponentInternalInstance, String) -> VueComponent) {
	val options: VueComponentOptions by lazy(optionsFn)
	val name: String get() = clazz.simpleName
	@Suppress("UNCHECKED_CAST")
	internal val propDefs: kotlin.collections.Map<String, Any?> by lazy {
		options.props ?: emptyMap()
	}
	internal val emitNames: Set<String> by lazy {
		options.emits?.keys ?: emptySet()
	}
	override fun toString(): String = "component:" + name
}

interface ComponentPublicInstance

class SetupContext(private val ins: ComponentInternalInstance) {
	val attrs: kotlin.collections.Map<String, Any?> get() = ins.attrs
	val slots: kotlin.collections.Map<String, Any?> get() = ins.slots
	val expose: (kotlin.collections.Map<String, Any?>) -> Unit = { ins.expose(it) }
	fun emit(event: String, vararg args: Any?) = ins.emit(event, *args)
}

/** The props of one instance: reads are tracked per key, changed writes re-render the readers. */
class ReactiveProps : io.dcloud.uts.Map<String, Any?>() {
	override fun get(key: String): Any? { TargetDeps.track(this, key); return super.get(key) }
	override fun put(key: String, value: Any?): Any? {
		val had = containsKey(key); val old = super.put(key, value)
		if (!had || hasChanged(old, value)) TargetDeps.trigger(this, key)
		return old
	}
	// Identity, as a JS object: TargetDeps keys a WeakHashMap by it, and a content hash would change with every prop.
	override fun hashCode(): Int = System.identityHashCode(this)
	override fun equals(other: Any?): Boolean = other === this
}

/** Base of every generated component and page class. */
open class VueComponent(val __ins: ComponentInternalInstance) : ComponentPublicInstance {
	val `$props`: ReactiveProps = __ins.props
	val `$exposed`: io.dcloud.uts.Map<String, Any?> get() = __ins.exposed
	val `$refs`: io.dcloud.uts.Map<String, Any?> get() = __ins.refs
	val `$attrs`: kotlin.collections.Map<String, Any?> get() = __ins.attrs
	val `$slots`: kotlin.collections.Map<String, Any?> get() = __ins.slots
	val `$parent`: VueComponent? get() = __ins.parent?.proxy
	val `$el`: VNode? get() = __ins.subTree
	fun `$forceUpdate`() = Scheduler.queueRender(__ins)
	fun `$nextTick`(fn: (() -> Unit)? = null) = nextTick(fn)
	/** Calls a method the component exposed (or a member function of that name). */
	fun `$callMethod`(name: String, vararg args: Any?): Any? {
		if (__ins.exposed.containsKey(name)) return callHandler(unref(__ins.exposed[name]), *args)
		val m = javaClass.methods.firstOrNull { it.name == name && it.parameterCount == args.size }
		if (m != null) return m.invoke(this, *args)
		val g = javaClass.methods.firstOrNull { it.name == "get" + name.replaceFirstChar { c -> c.uppercase() } && it.parameterCount == 0 }
		return if (g != null) callHandler(g.invoke(this), *args) else throw IllegalArgumentException("no method " + name)
	}
}

/** One mounted component: its public instance, props, render function, rendered tree, children and hooks. */
open class ComponentInternalInstance(val type: CreateVueComponent, val parent: ComponentInternalInstance?) {
	val uid = nextUid++
	lateinit var proxy: VueComponent
	val renderCache = UTSArray<Any?>()
	val props = ReactiveProps()
	var attrs: MutableMap<String, Any?> = LinkedHashMap()
	/** The props as given by the parent, including the `onX` listeners. */
	var rawProps: kotlin.collections.Map<String, Any?> = emptyMap()
	var slots: kotlin.collections.Map<String, Any?> = emptyMap()
	val exposed = io.dcloud.uts.Map<String, Any?>()
	val refs = io.dcloud.uts.Map<String, Any?>()
	/** Lifecycle hooks by name ("onMounted", "onLoad", ...). */
	val hooks = LinkedHashMap<String, MutableList<Any>>()
	val setupContext = SetupContext(this)
	var render: (() -> Any?)? = null
	/** The current rendered tree (child components are expanded inside it). */
	var subTree: VNode? = null
	/** The component vnode in the parent's tree that stands for this instance. */
	var vnode: VNode? = null
	val children = LinkedHashMap<String, ComponentInternalInstance>()
	var isMounted = false
	var isUnmounted = false
	internal val scopeStops = ArrayList<() -> Unit>()
	internal val effect = ReactiveEffect({ renderNow() }) { Scheduler.queueRender(this) }

	val options: VueComponentOptions get() = type.options

	fun addHook(name: String, fn: Any) { hooks.getOrPut(name) { ArrayList() }.add(fn) }
	/** Calls the hooks registered under [name] with [args]; returns the last non-null, non-Unit result. */
	fun callHook(name: String, vararg args: Any?): Any? {
		var r: Any? = null
		for (h in hooks[name]?.toList() ?: return null) {
			val prev = current; current = this
			try { val v = callHandler(h, *args); if (v != null && v != Unit) r = v } finally { current = prev }
		}
		return r
	}
	fun expose(m: kotlin.collections.Map<String, Any?>) { exposed.putAll(m) }

	/** Calls the parent's `onX` listener for event "x" (and "update:x" as `onUpdate:x`). */
	fun emit(event: String, vararg args: Any?) {
		val cap = { s: String -> "on" + s.replaceFirstChar { it.uppercase() } }
		val h = rawProps[cap(event)] ?: rawProps[cap(camelize(event))] ?: return
		callHandler(h, *args)
	}

	/** Takes the props given by the parent: declared props (with defaults and Boolean casting) into `$props`, the rest into attrs. */
	fun setRawProps(raw: kotlin.collections.Map<String, Any?>, newSlots: kotlin.collections.Map<String, Any?>?) {
		rawProps = raw
		slots = newSlots ?: emptyMap()
		val given = LinkedHashMap<String, Any?>()
		raw.forEach { (k, v) -> given[camelize(k)] = v }
		val defs = type.propDefs
		val newAttrs = LinkedHashMap<String, Any?>()
		given.forEach { (k, v) ->
			if (k in RESERVED || defs.containsKey(k)) return@forEach
			if (k.startsWith("on") && k.length > 2 && type.emitNames.any { e -> k == "on" + camelize(e).replaceFirstChar { it.uppercase() } || k == "on" + e.replaceFirstChar { it.uppercase() } }) return@forEach
			newAttrs[k] = v
		}
		attrs = newAttrs
		for ((k, d) in defs) {
			val def = d as? kotlin.collections.Map<*, *>
			val t = def?.get("type")
			val isBool = t == "Boolean" || (t is List<*> && t.contains("Boolean"))
			var v: Any?
			if (given.containsKey(k)) {
				v = given[k]
				if (isBool && (v == "" || v == camelToKebab(k))) v = true
				// Vue 3 never turns string props into numbers. This stub does for a "Number" prop
				// given as a string: "12" becomes 12, "1.5" becomes 1.5, and "abc" stays "abc".
				if (t == "Number" && v is String) v = v.toIntOrNull() ?: v.toDoubleOrNull() ?: v
			} else if (def != null && def.containsKey("default")) {
				val dv = def["default"]
				// Vue 3 calls a default factory with the raw props as its argument. This stub
				// calls only a zero-argument factory. Any other default, such as a function with
				// one parameter, is stored as it is.
				v = if (dv is Function0<*> && t != "Function") Tracking.untracked { dv() } else dv
				if (props.containsKey(k) && v !is Function<*> && !hasChanged(props[k], v)) continue
			} else v = if (isBool) false else null
			if (!props.containsKey(k) || hasChanged(Tracking.untracked { props[k] }, v)) props[k] = v
		}
	}

	internal fun renderNow(): Any? {
		val r = render ?: return null
		val prev = current; current = this
		try { return r() } finally { current = prev }
	}

	/** Renders now: runs the render function (tracking its reads), then patches child components. */
	fun update() {
		if (isUnmounted || render == null) return
		if (isMounted) callHook("onBeforeUpdate")
		// Vue 3 sends render errors to onErrorCaptured hooks and the app error handler. This stub
		// only logs the error and renders a comment vnode that holds the error text. Update then
		// goes on with that tree.
		val tree = try { toVNode(effect.run()) } catch (e: Throwable) {
			console.error("[vue] render error in " + type.name + ":", e); VNode("comment", text = "render error: " + e)
		}
		Tracking.untracked { patchChildren(tree) }
		applyFallthrough(tree)
		subTree = tree
		vnode?.children = mutableListOf(tree)
		if (isMounted) Scheduler.post.add { if (!isUnmounted) callHook("onUpdated") }
	}

	private fun applyFallthrough(tree: VNode) {
		if (options.inheritAttrs == false || attrs.isEmpty() || tree.tag == "fragment" || tree.tag == "comment") return
		val p = LinkedHashMap(tree.props)
		for ((k, v) in attrs) when {
			k == "class" -> p[k] = listOf(p[k], v).filter { it != null && it != "" }.joinToString(" ") { io.dcloud.uniapp.vue.shared._nC(it) }
			k == "style" -> p[k] = io.dcloud.uniapp.vue.shared._nS(UTSArray<Any?>(p[k], v))
			k.startsWith("on") && p[k] != null && p[k] !== v -> { val a = p[k]; p[k] = fun(e: Any?) { callHandler(a, e); callHandler(v, e) } }
			else -> p[k] = v
		}
		tree.props = p
	}

	private fun patchChildren(tree: VNode) {
		val found = LinkedHashMap<String, VNode>()
		val elementRefs = LinkedHashMap<String, VNode>()
		fun walk(v: VNode, path: String) {
			val t = v.type
			if (t != null) { found[t.clazz.name + "@" + path] = v; return }
			(v.props["ref"] as? String)?.let { elementRefs[it] = v }
			v.children.forEachIndexed { i, c -> walk(c, path + "/" + (c.props["key"]?.let { "k" + it } ?: i.toString())) }
		}
		walk(tree, "")
		val old = LinkedHashMap(children)
		children.clear()
		for ((key, v) in found) {
			val t = v.type!!
			var child = old.remove(key)
			if (child != null) {
				child.vnode = v
				child.setRawProps(v.props, v.slots)
				if (v.slots?.isNotEmpty() == true) Scheduler.queueRender(child)
				v.children = child.subTree?.let { mutableListOf(it) } ?: ArrayList()
			} else {
				// Vue 3 sends setup errors to the error handlers. This stub only logs them, leaves
				// the child out of `children` and gives it no ref.
				child = try { mount(t, v.props, this, null, v.slots, v) } catch (e: Throwable) {
					console.error("[vue] setup error in " + t.name + ":", e); null
				} ?: continue
			}
			v.component = child
			children[key] = child
			setRef(v.props["ref"], child.proxy)
		}
		for (c in old.values) { setRef(c.vnode?.props?.get("ref"), null); unmountComponent(c) }
		refs.putAll(elementRefs)
	}

	private fun setRef(r: Any?, value: Any?) {
		@Suppress("UNCHECKED_CAST")
		when (r) {
			null -> {}
			is String -> if (value == null) refs.remove(r) else refs[r] = value
			is Ref<*> -> { val rr = r as Ref<Any?>; if (value != null || Tracking.untracked { rr.value } != null) rr.value = value }
			is Function<*> -> callHandler(r, value)
		}
	}

	override fun toString(): String = "instance:" + type.name + "#" + uid

	companion object {
		private var nextUid = 1
		private val RESERVED = setOf("key", "ref", "refKey", "refFor", "ref_key", "ref_for")
		/** The instance whose setup (or render, or hook) is running. */
		var current: ComponentInternalInstance? = null
		internal fun mount(type: CreateVueComponent, raw: kotlin.collections.Map<String, Any?>, parent: ComponentInternalInstance?, renderer: String?,
				slots: kotlin.collections.Map<String, Any?>?, vnode: VNode?, beforeRender: ((ComponentInternalInstance) -> Unit)? = null): ComponentInternalInstance {
			val ins = ComponentInternalInstance(type, parent)
			ins.vnode = vnode
			vnode?.component = ins
			ins.setRawProps(raw, slots)
			val prev = current; current = ins
			try {
				Tracking.untracked {
					ins.proxy = type.factory(ins, renderer ?: "")
					val res = type.options.setup?.let { callHandler(it, ins.proxy, ins.setupContext) }
					if (res is Function0<*>) ins.render = { res() }
					else if (res is kotlin.collections.Map<*, *>) res.forEach { (k, v) -> if (k is String && v !is Function0<*>) ins.exposed.putIfAbsent(k, v) }
				}
			} finally { current = prev }
			beforeRender?.invoke(ins)
			ins.callHook("onBeforeMount")
			ins.update()
			ins.isMounted = true
			ins.callHook("onMounted")
			return ins
		}
	}
}

fun getCurrentInstance(): ComponentInternalInstance? = ComponentInternalInstance.current

private fun addHookTo(name: String, fn: Any, target: ComponentInternalInstance?) {
	val ins = target ?: ComponentInternalInstance.current
	if (ins == null) console.warn("[vue] $name is called when there is no active component instance") else ins.addHook(name, fn)
}
fun onBeforeMount(hook: () -> Unit, target: ComponentInternalInstance? = null) = addHookTo("onBeforeMount", hook, target)
fun onMounted(hook: () -> Unit, target: ComponentInternalInstance? = null) = addHookTo("onMounted", hook, target)
fun onBeforeUpdate(hook: () -> Unit, target: ComponentInternalInstance? = null) = addHookTo("onBeforeUpdate", hook, target)
fun onUpdated(hook: () -> Unit, target: ComponentInternalInstance? = null) = addHookTo("onUpdated", hook, target)
fun onBeforeUnmount(hook: () -> Unit, target: ComponentInternalInstance? = null) = addHookTo("onBeforeUnmount", hook, target)
fun onUnmounted(hook: () -> Unit, target: ComponentInternalInstance? = null) = addHookTo("onUnmounted", hook, target)
fun onActivated(hook: () -> Unit, target: ComponentInternalInstance? = null) = addHookTo("onActivated", hook, target)
fun onDeactivated(hook: () -> Unit, target: ComponentInternalInstance? = null) = addHookTo("onDeactivated", hook, target)

private val BUILTIN = setOf("view", "text", "image", "button", "input", "textarea", "scroll-view", "swiper", "swiper-item", "picker", "picker-view",
	"picker-view-column", "switch", "slider", "checkbox", "checkbox-group", "radio", "radio-group", "video", "web-view", "list-view", "list-item",
	"navigator", "rich-text", "progress", "form", "label", "map", "canvas", "icon", "sticky-header", "sticky-section", "refresh-box", "loading")

/** A component by its tag: a built-in element name stays a string; otherwise the current component's `components` entry. */
fun resolveComponent(name: String, maybeSelfReference: Boolean? = null): Any {
	if (name in BUILTIN) return name
	@Suppress("UNCHECKED_CAST")
	val comps = ComponentInternalInstance.current?.options?.components
	val pascal = camelize(name).replaceFirstChar { it.uppercase() }
	// Vue 3's resolveComponent also searches the app's globally registered components and, when
	// maybeSelfReference is set, the component's own name. This stub ignores that flag and
	// searches only the current instance's `components` option. It tries the name as given, then
	// camelCase, then PascalCase (e.g. "my-item" → "myItem" → "MyItem"). With no match it returns
	// the tag string without the warning Vue 3 logs.
	return comps?.get(name) ?: comps?.get(camelize(name)) ?: comps?.get(pascal) ?: name
}
fun resolveEasyComponent(name: String, component: CreateVueComponent): CreateVueComponent = component
fun resolveEasyComponent(name: String, component: CreateVueComponent?, fallback: Any?): Any = component ?: resolveComponent(name)

internal fun camelize(s: String): String = if (!s.contains('-')) s else s.replace(Regex("-(\\w)")) { it.groupValues[1].uppercase() }
internal fun camelToKebab(s: String): String = s.replace(Regex("([A-Z])")) { "-" + it.groupValues[1].lowercase() }
