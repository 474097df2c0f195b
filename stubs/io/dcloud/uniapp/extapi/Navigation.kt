// Stand-in for the uni-app x runtime's page APIs: navigation, the app-wide event bus, navigation bar, tab bar, page scroll, pull-down refresh, exit.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.framework.PageStack
import io.dcloud.uniapp.framework.extapi.*
import io.dcloud.uniapp.framework.pageApi
import io.dcloud.uniapp.vue.callHandler
import io.dcloud.uts.UTSPromise

/** Success result of a page API ("navigateTo:ok"). */
open class AsyncApiSuccessResult(var errMsg: String = "")

fun navigateTo(options: NavigateToOptions): UTSPromise<AsyncApiSuccessResult> =
	pageApi("navigateTo", options.success, options.fail, options.complete) { PageStack.navigate("navigateTo", options.url) }
fun redirectTo(options: RedirectToOptions): UTSPromise<AsyncApiSuccessResult> =
	pageApi("redirectTo", options.success, options.fail, options.complete) { PageStack.navigate("redirectTo", options.url) }
fun reLaunch(options: ReLaunchOptions): UTSPromise<AsyncApiSuccessResult> =
	pageApi("reLaunch", options.success, options.fail, options.complete) { PageStack.navigate("reLaunch", options.url) }
fun switchTab(options: SwitchTabOptions): UTSPromise<AsyncApiSuccessResult> =
	pageApi("switchTab", options.success, options.fail, options.complete) { PageStack.navigate("switchTab", options.url) }
fun navigateBack(options: NavigateBackOptions? = null): UTSPromise<AsyncApiSuccessResult> =
	pageApi("navigateBack", options?.success, options?.fail, options?.complete) { PageStack.back(options?.delta?.toInt() ?: 1) }

/** The app-wide event bus: listeners by event name, each with its once flag. */
private val bus = LinkedHashMap<String, MutableList<Pair<Any, Boolean>>>()
fun `$on`(eventName: String, callback: Any) { bus.getOrPut(eventName) { ArrayList() }.add(callback to false) }
fun `$once`(eventName: String, callback: Any) { bus.getOrPut(eventName) { ArrayList() }.add(callback to true) }
/** Without a callback every listener of the event is removed. */
fun `$off`(eventName: String? = null, callback: Any? = null) {
	if (eventName == null) bus.clear() else if (callback == null) bus.remove(eventName) else bus[eventName]?.removeAll { it.first === callback }
}
fun `$emit`(eventName: String, vararg args: Any?) {
	val l = bus[eventName] ?: return
	l.toList().forEach { (cb, once) -> if (once) l.remove(cb to once); callHandler(cb, *args) }
}

/**
 * No title bar changes here; the title is only printed.
 */
fun setNavigationBarTitle(options: SetNavigationBarTitleOptions): UTSPromise<AsyncApiSuccessResult> =
	pageApi("setNavigationBarTitle", options.success, options.fail, options.complete) { ScreenLog.print("title", options.title); null }
fun setTabBarBadge(options: SetTabBarBadgeOptions): UTSPromise<AsyncApiSuccessResult> =
	pageApi("setTabBarBadge", options.success, options.fail, options.complete) {
		PageStack.badges[options.index.toInt()] = options.text; ScreenLog.print("tabbar", "badge ${options.index}: ${options.text}"); null
	}
fun removeTabBarBadge(options: RemoveTabBarBadgeOptions): UTSPromise<AsyncApiSuccessResult> =
	pageApi("removeTabBarBadge", options.success, options.fail, options.complete) {
		PageStack.badges.remove(options.index.toInt()); ScreenLog.print("tabbar", "badge ${options.index} removed"); null
	}
fun pageScrollTo(options: PageScrollToOptions): UTSPromise<AsyncApiSuccessResult> =
	pageApi("pageScrollTo", options.success, options.fail, options.complete) { ScreenLog.print("scroll", "to " + (options.selector ?: options.scrollTop ?: 0)); null }
/**
 * The options argument is ignored, so neither success, fail nor complete is ever called, and no
 * page's onPullDownRefresh hook is run, unlike uni-app x; only a line is printed.
 */
fun startPullDownRefresh(options: Any? = null) { ScreenLog.print("refresh", "pull-down refresh started") }
fun stopPullDownRefresh() { ScreenLog.print("refresh", "pull-down refresh stopped") }
/** Ends the app: the host leaves its command loop. */
fun exit(options: Any? = null) { ScreenLog.print("app", "exit"); PageStack.exited = true }
