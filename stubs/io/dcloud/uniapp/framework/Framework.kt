// Stand-in for the uni-app x runtime's page framework: Page and app base classes, page and app hooks, the route table and the page stack.
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.extapi.AsyncApiSuccessResult
import io.dcloud.uniapp.extapi.ScreenLog
import io.dcloud.uniapp.framework.extapi.PageApiFail
import io.dcloud.uniapp.runtime.UniNormalPage
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.mountComponent
import io.dcloud.uniapp.vue.unmountComponent
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console

typealias OnLoadOptions = UTSJSONObject

open class Page(__ins: ComponentInternalInstance, __renderer: String? = null) : VueComponent(__ins)
open class BaseApp(__ins: ComponentInternalInstance) : VueComponent(__ins)
open class UniAppImpl
/** What the app's `createApp()` answers: the app component (its route table is registered by then). */
open class UniAppStart(val app: CreateVueComponent)

/** The route table: each page component under its route; tab pages stay alive across switchTab. */
object UniRoutes {
	/** [tab]: the tab bar item the page stands under (its own path, or the tab it is a twin of). */
	class Route(val path: String, val component: CreateVueComponent, val isTab: Boolean, val tab: String = path)
	val routes = LinkedHashMap<String, Route>()
	/** The first page opened (the first registered route unless set). */
	var entry: String = ""
	fun register(route: String, component: CreateVueComponent, isTab: Boolean = false, tabOf: String? = null) {
		val p = "/" + route.trim('/')
		routes[p] = Route(p, component, isTab, if (tabOf != null) "/" + tabOf.trim('/') else p)
		if (entry == "") entry = p
	}
	fun find(path: String): Route? = routes["/" + path.trim('/')]
	/** The tab bar's items in registration order; a twin tab route is no item of its own. */
	val tabs: List<Route> get() = routes.values.filter { it.isTab && it.tab == it.path }
}

private fun reg(name: String, fn: Any, ins: ComponentInternalInstance?) {
	val i = ins ?: getCurrentInstance()
	if (i == null) console.warn("[page] $name is called when there is no active page") else i.addHook(name, fn)
}
fun onLoad(hook: (OnLoadOptions) -> Any?, ins: ComponentInternalInstance? = null) = reg("onLoad", hook, ins)
fun onShow(hook: () -> Any?, ins: ComponentInternalInstance? = null) = reg("onShow", hook, ins)
fun onHide(hook: () -> Any?, ins: ComponentInternalInstance? = null) = reg("onHide", hook, ins)
fun onReady(hook: () -> Any?, ins: ComponentInternalInstance? = null) = reg("onReady", hook, ins)
fun onUnload(hook: () -> Any?, ins: ComponentInternalInstance? = null) = reg("onUnload", hook, ins)
fun onReachBottom(hook: () -> Any?, ins: ComponentInternalInstance? = null) = reg("onReachBottom", hook, ins)
fun onPullDownRefresh(hook: () -> Any?, ins: ComponentInternalInstance? = null) = reg("onPullDownRefresh", hook, ins)
fun onPageScroll(hook: (UTSJSONObject) -> Any?, ins: ComponentInternalInstance? = null) = reg("onPageScroll", hook, ins)
fun onResize(hook: (UTSJSONObject) -> Any?, ins: ComponentInternalInstance? = null) = reg("onResize", hook, ins)
/** A hook answering true keeps the page (the back press is handled by the page). */
fun onBackPress(hook: (UTSJSONObject) -> Boolean?, ins: ComponentInternalInstance? = null) = reg("onBackPress", hook, ins)
fun onLaunch(hook: (UTSJSONObject) -> Any?, ins: ComponentInternalInstance? = null) = reg("onLaunch", hook, ins)
fun onAppShow(hook: (UTSJSONObject) -> Any?, ins: ComponentInternalInstance? = null) = reg("onAppShow", hook, ins)
fun onAppHide(hook: () -> Any?, ins: ComponentInternalInstance? = null) = reg("onAppHide", hook, ins)
fun onExit(hook: () -> Any?, ins: ComponentInternalInstance? = null) = reg("onExit", hook, ins)

fun getCurrentPages(): UTSArray<UniNormalPage> = UTSArray<UniNormalPage>().also { it.addAll(PageStack.stack) }
fun getAppVm(): VueComponent? = PageStack.app?.proxy

/** The open pages, the living tab pages and the app instance; all calls run on the app thread. */
object PageStack {
	var app: ComponentInternalInstance? = null
	val stack = ArrayList<UniNormalPage>()
	private val tabPages = LinkedHashMap<String, UniNormalPage>()
	/** Tab bar badges by tab index ("" is a red dot). */
	val badges = LinkedHashMap<Int, String>()
	val top: UniNormalPage? get() = stack.lastOrNull()
	/** Set by `exit()`: the host stops reading commands. */
	@Volatile var exited = false
	fun ins(p: UniNormalPage?): ComponentInternalInstance? = (p?.vm as? VueComponent)?.__ins

	/** Mounts the app component and runs onLaunch and onAppShow. */
	fun launch(start: UniAppStart) {
		val a = mountComponent(start.app, mapOf(), null, "app")
		app = a
		val opts = UTSJSONObject().also { it["path"] = UniRoutes.entry.trimStart('/'); it["query"] = UTSJSONObject() }
		a.callHook("onLaunch", opts); a.callHook("onAppShow", opts)
	}

	private fun parse(url: String): Pair<String, UTSJSONObject> {
		val q = UTSJSONObject()
		url.substringAfter('?', "").split('&').filter { it != "" }.forEach { q[it.substringBefore('=')] = it.substringAfter('=', "") }
		return "/" + url.substringBefore('?').trim().trim('/') to q
	}

	private fun open(r: UniRoutes.Route, query: UTSJSONObject): UniNormalPage {
		val p = UniNormalPage(r.path.trimStart('/'), query)
		stack.add(p)
		val i = mountComponent(r.component, mapOf(), app, "page") { ins -> p.vm = ins.proxy; ins.callHook("onLoad", query); ins.callHook("onShow") }
		p.vm = i.proxy
		if (r.isTab) tabPages[r.path] = p
		i.callHook("onReady")
		return p
	}
	private fun unload(p: UniNormalPage) {
		stack.remove(p); tabPages.values.remove(p)
		val i = ins(p) ?: return
		i.callHook("onUnload"); unmountComponent(i)
	}
	private fun isTab(p: UniNormalPage) = tabPages.containsValue(p)

	/** Runs one navigation: [kind] is navigateTo, redirectTo, reLaunch or switchTab. Answers null or the fail message. */
	fun navigate(kind: String, url: String): String? {
		val (path, query) = parse(url)
		val r = UniRoutes.find(path) ?: return "$kind:fail page `$path` is not found"
		if (kind == "switchTab") {
			if (!r.isTab) return "switchTab:fail can not switch to no-tabBar page"
			val cur = top
			stack.filter { !isTab(it) }.reversed().forEach { unload(it) }
			stack.clear()
			val keep = tabPages[r.path]
			if (cur != null && cur !== keep && isTab(cur)) ins(cur)?.callHook("onHide")
			if (keep != null) { stack.add(keep); if (cur !== keep) ins(keep)?.callHook("onShow") } else open(r, query)
			return null
		}
		if (r.isTab && kind != "reLaunch") return "$kind:fail can not $kind a tabbar page"
		when (kind) {
			"navigateTo" -> top?.let { ins(it)?.callHook("onHide") }
			"redirectTo" -> top?.let { unload(it) }
			"reLaunch" -> { (stack.reversed() + tabPages.values).distinct().forEach { unload(it) } }
		}
		open(r, query)
		return null
	}

	/** Closes [delta] pages and shows the one uncovered; answers null or the fail message. */
	fun back(delta: Int): String? {
		if (stack.size <= 1) return "navigateBack:fail cannot navigate back at first page."
		val n = delta.coerceIn(1, stack.size - 1)
		repeat(n) { val p = stack.last(); if (isTab(p)) { stack.remove(p); ins(p)?.callHook("onHide") } else unload(p) }
		top?.let { ins(it)?.callHook("onShow") }
		return null
	}
}

/** Runs [op] on the app thread after the caller's code, then success or fail and complete; the promise settles the same way. */
internal fun pageApi(name: String, success: ((AsyncApiSuccessResult) -> Unit)?, fail: ((PageApiFail) -> Unit)?, complete: ((Any) -> Unit)?, op: () -> String?): UTSPromise<AsyncApiSuccessResult> {
	var ok: (AsyncApiSuccessResult) -> Unit = {}; var no: (Any?) -> Unit = {}
	val p = UTSPromise<AsyncApiSuccessResult> { res, rej -> ok = res; no = rej }
	io.dcloud.uts.UTSRuntime.post {
		val err = try { op() } catch (e: Throwable) { console.error("[page] $name failed:", e); "$name:fail " + e }
		if (err == null) { val r = AsyncApiSuccessResult("$name:ok"); success?.invoke(r); complete?.invoke(r); ok(r) }
		else { ScreenLog.print("page", err); val f = PageApiFail(err); fail?.invoke(f); complete?.invoke(f); no(f) }
	}
	return p
}
