// Stand-in for the uni-app x runtime's Vue render helpers: the element tree (VNode), _cE/_cV/_cC, lists, slots, modifiers and style/prop option helpers.
package io.dcloud.uniapp.vue

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

/**
 * One node of a rendered tree. [tag] is the element tag, "component:<ClassName>" for a child component
 * (its [children] hold that component's own rendered tree), "comment", "fragment", or "#text" for bare text.
 */
open class VNode(var tag: String, var props: kotlin.collections.Map<String, Any?> = emptyMap(), var children: MutableList<VNode> = ArrayList(), var text: String? = null) {
	var component: ComponentInternalInstance? = null
	/** The component a "component:" vnode stands for, and the slots its parent gave. */
	var type: CreateVueComponent? = null
	var slots: kotlin.collections.Map<String, Any?>? = null
	val key: Any? get() = props["key"]
	override fun toString(): String = "<" + tag + (if (text != null) " \"" + text + "\"" else "") + (if (children.isEmpty()) "/>" else ">" + children.joinToString("") + "</" + tag + ">")
}

const val Fragment: String = "fragment"

/** Turns what a render function or slot returns (vnode, array, string, null) into one vnode. */
fun toVNode(v: Any?): VNode = when (v) {
	is VNode -> v
	is List<*> -> VNode(Fragment, children = flattenChildren(v))
	null, Unit -> VNode("comment", text = "")
	else -> VNode("#text", text = io.dcloud.uniapp.vue.shared._tD(v))
}

internal fun flattenChildren(c: Any?, out: MutableList<VNode> = ArrayList()): MutableList<VNode> {
	when (c) {
		null, Unit -> {}
		is VNode -> out.add(c)
		is List<*> -> c.forEach { flattenChildren(it, out) }
		is Array<*> -> c.forEach { flattenChildren(it, out) }
		else -> out.add(VNode("#text", text = io.dcloud.uniapp.vue.shared._tD(c)))
	}
	return out
}

/** Creates an element vnode; children are an array of vnodes, or a string (the element's text). */
fun _cE(tag: String, props: kotlin.collections.Map<String, Any?>? = null, children: Any? = null, patchFlag: Number? = 0, dynamicProps: List<String>? = null, isBlock: Boolean? = false): VNode {
	val n = VNode(tag, props ?: emptyMap())
	if (children is String || children is Number) n.text = io.dcloud.uniapp.vue.shared._tD(children) else n.children = flattenChildren(children)
	return n
}
fun _createElementVNode(tag: String, props: kotlin.collections.Map<String, Any?>? = null, children: Any? = null, patchFlag: Number? = 0, dynamicProps: List<String>? = null): VNode =
	_cE(tag, props, children, patchFlag, dynamicProps)

/** Creates a component vnode; a built-in (a string from resolveComponent) becomes an element holding its default slot. */
fun _cV(type: Any?, props: kotlin.collections.Map<String, Any?>? = null, slots: kotlin.collections.Map<String, Any?>? = null, patchFlag: Number? = 0, dynamicProps: List<String>? = null): VNode {
	val t = unref(type)
	if (t is CreateVueComponent) return VNode("component:" + t.name, props ?: emptyMap()).also { it.type = t; it.slots = slots }
	val n = VNode(t?.toString() ?: "unknown", props ?: emptyMap())
	slots?.get("default")?.let { n.children = flattenChildren(callHandler(it, UTSJSONObject())) }
	return n
}
fun _createVNode(type: Any?, props: kotlin.collections.Map<String, Any?>? = null, slots: kotlin.collections.Map<String, Any?>? = null, patchFlag: Number? = 0, dynamicProps: List<String>? = null): VNode = _cV(type, props, slots, patchFlag, dynamicProps)

/** Creates a comment vnode (the placeholder of a false `v-if`). */
fun _cC(text: String = "", isBlock: Boolean? = false): VNode = VNode("comment", text = text)
fun _cT(text: Any?, patchFlag: Number? = 0): VNode = VNode("#text", text = io.dcloud.uniapp.vue.shared._tD(text))

/** Marks a slot function; it is called when the child renders the slot. */
fun <T : Function<*>> withSlotCtx(fn: T, ctx: Any? = null): T = fn

/** Renders slot [name] of [slots] (or [fallback] when the parent gave none) as a fragment. */
fun renderSlot(slots: kotlin.collections.Map<String, Any?>, name: String, props: kotlin.collections.Map<String, Any?>? = null, fallback: (() -> Any?)? = null): VNode {
	val s = slots[name]
	val content = if (s != null) callHandler(s, props ?: UTSJSONObject()) else fallback?.invoke()
	return VNode(Fragment, mapOf("key" to "_" + name), flattenChildren(content))
}
fun _rS(slots: kotlin.collections.Map<String, Any?>, name: String, props: kotlin.collections.Map<String, Any?>? = null, fallback: (() -> Any?)? = null): VNode = renderSlot(slots, name, props, fallback)

/** Event modifiers: "stop" stops the event's propagation, "self" ignores events from children; the handler gets the event. */
fun withModifiers(fn: Function<*>, modifiers: List<String>): (Any?) -> Any? = { ev ->
	if ("stop" in modifiers && ev != null) try { ev.javaClass.getMethod("stopPropagation").invoke(ev) } catch (_: Throwable) {}
	callHandler(fn, ev)
}

object RenderHelpers {
	fun <T> renderList(source: List<T>?, renderItem: (T, Number, Number, Any?) -> Any?): UTSArray<Any?> =
		UTSArray<Any?>().also { a -> source?.toList()?.forEachIndexed { i, it -> a.add(renderItem(it, i, i, null)) } }
	fun renderList(source: Number?, renderItem: (Number, Number, Number, Any?) -> Any?): UTSArray<Any?> =
		UTSArray<Any?>().also { a -> for (i in 0 until (source?.toInt() ?: 0)) a.add(renderItem(i + 1, i, i, null)) }
	fun renderList(source: String?, renderItem: (String, Number, Number, Any?) -> Any?): UTSArray<Any?> =
		UTSArray<Any?>().also { a -> source?.forEachIndexed { i, c -> a.add(renderItem(c.toString(), i, i, null)) } }
	fun <K, V> renderList(source: kotlin.collections.Map<K, V>?, renderItem: (V, K, Number, Any?) -> Any?): UTSArray<Any?> =
		UTSArray<Any?>().also { a -> source?.entries?.toList()?.forEachIndexed { i, e -> a.add(renderItem(e.value, e.key, i, null)) } }
	fun renderList(source: UTSJSONObject?, renderItem: (Any?, String, Number, Any?) -> Any?): UTSArray<Any?> =
		UTSArray<Any?>().also { a -> source?.toMap()?.entries?.forEachIndexed { i, e -> a.add(renderItem(e.value, e.key, i, null)) } }
}

/** Props options, kept as written (keys are already camelCase). */
@Suppress("UNCHECKED_CAST")
fun _nP(props: kotlin.collections.Map<String, Any?>): io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, Any?>> =
	io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, Any?>>().also { m -> props.forEach { (k, v) ->
		m[k] = when (v) { is io.dcloud.uts.Map<*, *> -> v as io.dcloud.uts.Map<String, Any?>; is kotlin.collections.Map<*, *> -> io.dcloud.uts.Map(v as kotlin.collections.Map<String, Any?>); else -> io.dcloud.uts.Map<String, Any?>().also { it["type"] = v } }
	} }
fun normalizePropsOptions(props: kotlin.collections.Map<String, Any?>) = _nP(props)

/** One class's parsed style: the declarations under the "" (no condition) key. */
fun <V> _pS(style: kotlin.collections.Map<String, V>): io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, V>> =
	io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, V>>().also { it[""] = if (style is io.dcloud.uts.Map<String, V>) style else io.dcloud.uts.Map(style) }
fun <V> padStyleMapOf(style: kotlin.collections.Map<String, V>): io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, V>> = _pS(style)

/** Merges style sheets (later ones win per class and condition). */
@Suppress("UNCHECKED_CAST")
fun <V> _nCS(vararg sheets: List<kotlin.collections.Map<String, kotlin.collections.Map<String, kotlin.collections.Map<String, Any?>>>>): io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, V>>> {
	val out = io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, V>>>()
	for (list in sheets) for (sheet in list) for ((cls, conds) in sheet) {
		val c = out.getOrPut(cls) { io.dcloud.uts.Map() }
		for ((cond, decls) in conds) c.getOrPut(cond) { io.dcloud.uts.Map() }.putAll(decls as kotlin.collections.Map<String, V>)
	}
	return out
}
fun <V> normalizeCssStyles(vararg sheets: List<kotlin.collections.Map<String, kotlin.collections.Map<String, kotlin.collections.Map<String, Any?>>>>): io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, io.dcloud.uts.Map<String, V>>> = _nCS(*sheets)
