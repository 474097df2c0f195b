// Stand-in for the phone's part of the uni-app x runtime: the console host that starts the app, shows pages as text and delivers taps and input.
package io.dcloud.host

import io.dcloud.uniapp.extapi.ScreenLog
import io.dcloud.uniapp.extapi.setting
import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.UniAppStart
import io.dcloud.uniapp.framework.UniRoutes
import io.dcloud.uniapp.runtime.*
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.callHandler
import io.dcloud.uniapp.vue.renderedTree
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRuntime
import kotlin.system.exitProcess

fun main(args: Array<String>) {
	println(ConsoleHost.start())
	val input = System.`in`.bufferedReader()
	while (!PageStack.exited) {
		val line = input.readLine()?.trim() ?: break
		if (line == "" || line.startsWith("#")) continue
		println("> $line")
		if (line == "quit" || line == "exit") break
		println(ConsoleHost.command(line))
	}
	exitProcess(0)
}

object ConsoleHost {
	/** One shown element that has handlers: its vnode and the elements around it (for click bubbling). */
	class Target(val node: VNode, val ancestors: List<VNode>, val text: String)
	/** The numbered elements of the page last printed ([1] is index 0). */
	var targets: List<Target> = emptyList()
	/** How long a command waits for the app to settle (ms). */
	var idleMs = 8000L
	private var serverTried = false

	/** Starts the backend replacement (unless server.start=false), calls the app's createApp(), launches it and opens the first page. */
	fun start(): String {
		if (!serverTried && setting("server.start", "SERVER_START", "true") != "false") try {
			serverTried = true
			val port = setting("APP_SERVER_PORT", "APP_SERVER_PORT", "18080").toInt()
			val p = Class.forName("backend.BackendServerKt").getMethod("start", Int::class.javaPrimitiveType).invoke(null, port)
			println("[host] backend on 127.0.0.1:$p")
		} catch (_: ClassNotFoundException) {} catch (e: Throwable) { println("[host] backend not started: " + (e.cause ?: e)) }
		val start = Class.forName("uni.UNI0B0B4BB.AppStartKt").getMethod("createApp").invoke(null) as UniAppStart
		UTSRuntime.runBlockingOnApp { PageStack.launch(start); PageStack.navigate("reLaunch", UniRoutes.entry)?.let { ScreenLog.print("page", it) } }
		UTSRuntime.idle(idleMs)
		return pageText()
	}

	/** Runs one console command and answers what the screen shows then (or the command's error). */
	fun command(line: String): String {
		val cmd = line.trim().substringBefore(' ')
		val arg = line.trim().substringAfter(' ', "").trim()
		val msg: String? = try {
			when (cmd) {
				"show" -> null
				"wait" -> { Thread.sleep(arg.toLongOrNull() ?: 0); null }
				"tap" -> app { tap(find(arg)) }
				"press" -> app { find(arg).node.props.let { it["onLongpress"] ?: it["onLongtap"] }?.let { callHandler(it, UniPointerEvent("longpress")); null } ?: "element has no long-press handler" }
				"input" -> app { input(find(arg.substringBefore(' ')), arg.substringAfter(' ', "")) }
				"back" -> app { if (PageStack.ins(PageStack.top)?.callHook("onBackPress", obj("from" to "backbutton")) == true) null else nav("navigateBack") { PageStack.back(1) } }
				"open" -> app { nav("navigateTo") { PageStack.navigate("navigateTo", arg) } }
				"tab" -> app { nav("switchTab") { PageStack.navigate("switchTab", arg) } }
				"bottom" -> app { page("onReachBottom", "onScrolltolower") { UniScrollEvent("scrolltolower") } }
				"pull" -> app { page("onPullDownRefresh", "onRefresherrefresh") { UniRefresherEvent() } }
				"answer" -> ScreenLog.pending.let { if (it == null) "no dialog is waiting for an answer" else { it(arg); null } }
				"pick" -> ScreenLog.pendingPick.let { if (it == null) "no picker is waiting for a file" else { it(arg); null } }
				else -> "unknown command: $cmd (tap, press, input, back, open, tab, bottom, pull, answer, pick, show, wait, quit)"
			}
		} catch (e: Throwable) { "error: " + (e.message ?: e.toString()) }
		UTSRuntime.idle(idleMs)
		return (if (msg != null) "[host] $msg\n" else "") + pageText()
	}

	private fun app(block: () -> String?): String? = UTSRuntime.runBlockingOnApp(block)
	private fun obj(vararg p: Pair<String, Any?>) = UTSJSONObject().also { o -> p.forEach { o[it.first] = it.second } }
	private fun nav(name: String, op: () -> String?): String? = op()?.also { ScreenLog.print("page", it) }?.let { null }

	/** Calls page hook [hook] and every shown element's [event] handler. */
	private fun page(hook: String, event: String, ev: () -> Any): String? {
		PageStack.ins(PageStack.top)?.callHook(hook)
		walk(tree()).filter { it.node.props[event] != null }.forEach { callHandler(it.node.props[event], ev()) }
		return null
	}

	/** Element number N, or the innermost element with a handler whose text contains the words. */
	private fun find(key: String): Target {
		if (targets.isEmpty()) targets = walk(tree()).filter { active(it.node) }
		key.toIntOrNull()?.let { return targets.getOrNull(it - 1) ?: throw IllegalArgumentException("no element [$it]") }
		val m = targets.filter { it.text.contains(key) }
		return m.firstOrNull { t -> m.none { o -> o !== t && t.node in o.ancestors } } ?: throw IllegalArgumentException("no element with a handler shows \"$key\"")
	}

	private fun tap(t: Target): String? {
		val p = t.node.props
		val ev = UniPointerEvent("click")
		when {
			p["onClick"] != null || p["onTap"] != null -> {
				for (n in listOf(t.node) + t.ancestors.reversed()) {
					(n.props["onClick"] ?: n.props["onTap"])?.let { callHandler(it, ev) }
					if (ev.stopped) break
				}
			}
			p["onConfirm"] != null -> callHandler(p["onConfirm"], UniInputEvent(str(p["value"] ?: p["modelValue"])))
			t.node.tag == "switch" || t.node.tag == "checkbox" -> change(t, (!(p["checked"] == true)).toString())
			else -> p.entries.firstOrNull { it.key.startsWith("on") && it.value != null }?.let { callHandler(it.value, ev) } ?: return "element has no handler"
		}
		return null
	}

	private fun input(t: Target, text: String): String? {
		val p = t.node.props
		// A web-view's page posts a message: `input N {json}` delivers it as the message data
		if (t.node.tag == "web-view") { callHandler(p["onMessage"], UniWebViewMessageEvent(UniWebViewMessageEventDetail(UTSArray(listOf(io.dcloud.uts.JSON.parse(text) as UTSJSONObject))))); return null }
		if (t.node.tag == "input" || t.node.tag == "textarea" || p["onInput"] != null) {
			p["onUpdate:modelValue"]?.let { callHandler(it, text) }
			p["onInput"]?.let { callHandler(it, UniInputEvent(text)) }
			if (p["onInput"] == null && p["onUpdate:modelValue"] == null) p["onChange"]?.let { callHandler(it, UniInputEvent(text)) }
			return null
		}
		return change(t, text)
	}

	/** A change of a switch, picker, slider or swiper (or a component's v-model) to [text]. */
	private fun change(t: Target, text: String, asObj: Any? = null): String? {
		val p = t.node.props
		val num: Number = text.toIntOrNull() ?: text.toDoubleOrNull() ?: 0
		val ev: Any = if (asObj != null) asObj else when (t.node.tag) {
			"switch", "checkbox" -> UniSwitchChangeEvent(UniSwitchChangeEventDetail(text == "true"))
			"swiper" -> UniSwiperChangeEvent(UniSwiperChangeEventDetail(num))
			"picker", "picker-view", "slider" -> UniPickerChangeEvent(UniPickerChangeEventDetail(if (text.startsWith("[")) UTSArray<Any?>().also { a -> text.trim('[', ']').split(',').forEach { a.add(it.trim().toIntOrNull() ?: it.trim()) } } else if (text.toDoubleOrNull() != null) num else text))
			else -> UniInputEvent(text)
		}
		// A handler typed for a plain object (`fun(e: UTSJSONObject)`) gets the event as one: {type, detail: {value}}.
		if (ev is UniPickerChangeEvent && p["onUpdate:modelValue"] == null) try { callHandler(p["onChange"], ev); return null } catch (e: ClassCastException) {
			if (e.message?.contains("UTSJSONObject") != true) throw e
			return change(t, text, UTSJSONObject().also { o -> o["type"] = "change"; o["detail"] = UTSJSONObject().also { it["value"] = ev.detail.value } })
		}
		val model: Any = when (t.node.tag) { "switch", "checkbox" -> text == "true"; "swiper", "slider" -> num; else -> text }
		if (p["onUpdate:modelValue"] == null && p["onChange"] == null) return "element takes no input"
		p["onUpdate:modelValue"]?.let { callHandler(it, model) }
		// (A lambda compiled without its typed invoke shows it only by the cast failing: then the switch's event goes as the object.)
		p["onChange"]?.let { try { callHandler(it, ev) } catch (e: ClassCastException) {
			if (ev !is UniSwitchChangeEvent || e.message?.contains("UTSJSONObject") != true) throw e
			return change(t, text, UTSJSONObject().also { o -> o["type"] = "change"; o["detail"] = UTSJSONObject().also { d -> d["value"] = ev.detail.value } })
		} }
		return null
	}

	private fun str(v: Any?): String = io.dcloud.uniapp.vue.shared._tD(v)
	private fun hidden(n: VNode) = (n.props["style"] as? Map<*, *>)?.get("display") == "none"
	private fun handlers(n: VNode) = n.props.any { it.key.startsWith("on") && it.key.length > 2 && it.key[2].isUpperCase() && it.value != null }
	private val passive = setOf("onLoad", "onError", "onScroll", "onScrolltolower", "onScrolltoupper", "onRefresherrefresh", "onRefresherpulling",
		"onRefresherrestore", "onPlay", "onPause", "onEnded", "onTimeupdate", "onFocus", "onBlur", "onTouchmove", "onTouchend", "onTouchcancel")
	/** An element the user can act on: a handler other than load, scroll, media and focus events. */
	private fun active(n: VNode) = n.props.any { it.key.startsWith("on") && it.key.length > 2 && it.key[2].isUpperCase() && it.value != null && it.key !in passive }
	private fun isElement(n: VNode) = n.tag != "#text" && n.tag != "comment" && n.tag != "fragment" && !n.tag.startsWith("component:")
	private fun ownText(n: VNode): String = n.text ?: n.children.filter { it.tag == "#text" }.joinToString("") { it.text ?: "" }
	private fun allText(n: VNode): String = if (hidden(n)) "" else ownText(n) + n.children.joinToString(" ") { allText(it) }

	private fun tree(): VNode? = PageStack.ins(PageStack.top)?.let { renderedTree(it) }
	/** The shown elements with handlers in [root], in page order. */
	private fun walk(root: VNode?): List<Target> {
		val out = ArrayList<Target>()
		if (root == null) return out
		fun go(n: VNode, anc: List<VNode>) {
			if (hidden(n) || n.tag == "comment") return
			val el = isElement(n)
			if (el && handlers(n)) out.add(Target(n, anc, allText(n)))
			val a = if (el) anc + n else anc
			n.children.forEach { go(it, a) }
		}
		go(root, emptyList())
		return out
	}

	/** The shown page as an indented text tree: `[N] tag.class "text"`, only elements with text, handlers, inputs or such inside. */
	fun pageText(): String = UTSRuntime.runBlockingOnApp {
		val top = PageStack.top ?: return@runBlockingOnApp "(no page is open)"
		val root = tree()
		val nums = walk(root).filter { active(it.node) }.also { targets = it }.withIndex().associate { it.value.node to it.index + 1 }
		val sb = StringBuilder("== /" + top.route + (if (top.options.toMap().isNotEmpty()) "?" + top.options.toMap().entries.joinToString("&") { it.key + "=" + it.value } else "") + " ==\n")
		fun line(n: VNode, depth: Int): String {
			if (hidden(n) || n.tag == "comment" || n.tag == "#text") return ""
			if (!isElement(n)) return n.children.joinToString("") { line(it, depth) }
			val inner = n.children.joinToString("") { line(it, depth + 1) }
			val p = n.props
			val cls = str(p["class"]).split(' ').filter { it != "" }.joinToString("") { ".$it" }
			var d = ownText(n).trim().let { if (it != "") " \"" + it.replace("\n", "\\n") + "\"" else "" }
			if (n.tag == "input" || n.tag == "textarea") {
				val v = str(p["value"] ?: p["modelValue"])
				d += if (v != "") " value=\"$v\"" else " placeholder=\"" + str(p["placeholder"]) + "\""
			}
			if (n.tag == "switch" || n.tag == "checkbox") d += " checked=" + (p["checked"] == true)
			if (n.tag == "rich-text" && p["nodes"] is String) d += " \"" + (p["nodes"] as String).replace(Regex("<[^>]*>"), " ").trim().replace(Regex("\\s+"), " ") + "\""
			val num = nums[n]
			if (num != null && n.tag == "image") d += " src=" + str(p["src"]).substringAfterLast('/')
			if (n.tag == "web-view") d += " src=" + str(p["src"])
			if (d == "" && inner == "" && num == null) return ""
			return "  ".repeat(depth) + (if (num != null) "[$num] " else "") + n.tag + cls + d + "\n" + inner
		}
		if (root != null) sb.append(line(root, 0))
		val tabs = UniRoutes.tabs
		val tab = UniRoutes.find(top.route)?.tab
		if (tabs.isNotEmpty() && tabs.any { it.path == tab }) sb.append("-- tabs: " + tabs.withIndex().joinToString(" | ") { (i, r) ->
			(if (r.path == tab) "*" else "") + r.path + (PageStack.badges[i]?.let { " ($it)" } ?: "") } + "\n")
		sb.toString().trimEnd()
	}
}
