/*
 * Holds shared layout and theme state for pages. Two reactive refs keep the status-bar and window
 * heights, filled from a synchronous system-info call. A reactive theme object holds colours and
 * radii, and the style builders read it each time they are called. getStatusBarHeight and
 * getWindowHeight query the system again on every call before they return the ref value, so
 * callers need no separate init step. The platform checks compare uniPlatform and answer false if
 * the system-info call throws.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.Map
import io.dcloud.uts._uM
import io.dcloud.uts.console

// 页面布局与主题：状态栏/窗口高度、头部渐变背景、平台判断、回首页

// 状态栏高度与窗口高度（px），initPageLayout 读取系统信息后更新
val pageStatusBarHeight: Ref<Number> = ref<Number>(0)
val pageWindowHeight: Ref<Number> = ref<Number>(0)

// 读取系统信息，设置 pageStatusBarHeight / pageWindowHeight；失败时保留原值
fun initPageLayout() {
	try {
		val info = uni_getSystemInfoSync()
		pageStatusBarHeight.value = info.statusBarHeight
		pageWindowHeight.value = info.windowHeight
	} catch (e: Throwable) {
		console.warn("[Layout] 读取系统信息失败:", e)
	}
}

/**
 * Each call repeats the system query, so the result follows the current system info rather than a
 * one-time snapshot. If the query fails, it returns the last stored height, which is 0 at first.
 */
val getStatusBarHeight = fun(): Number {
	initPageLayout()
	return pageStatusBarHeight.value
}
val getStatusBarHeight__1 = getStatusBarHeight

val getWindowHeight = fun(): Number {
	initPageLayout()
	return pageWindowHeight.value
}
val getWindowHeight__1 = getWindowHeight

// 当前主题（响应式）
val currentTheme: ThemeState = reactive(ThemeState(
	presetId = "default",
	primaryColor = "#37B1F2",
	primaryColorLight = "#D0E6FE",
	primaryColorDark = "#2EAEF2",
	accentColor = "#FF6B35",
	successColor = "#52C41A",
	warningColor = "#FF9F0A",
	errorColor = "#FF4D4F",
	gradientStartColor = "#D0E6FE",
	gradientMidColor = "#E8F4FE",
	gradientEndColor = "#F5F5F5",
	textPrimary = "#333333",
	textSecondary = "#999999",
	textInverse = "#FFFFFF",
	buttonRadius = 44,
	cardRadius = 24
))

// 页面头部背景：主题渐变
val headerGradientOuter = fun(): Map<String, Any?> {
	// Builds the CSS value from the theme at call time. With the defaults this gives
	// linear-gradient(to bottom, #D0E6FE, #E8F4FE, #F5F5F5).
	return _uM("backgroundImage" to ("linear-gradient(to bottom, " + currentTheme.gradientStartColor + ", " + currentTheme.gradientMidColor + ", " + currentTheme.gradientEndColor + ")"))
}

// 头部背景上的遮罩：向下淡出为页面底色
val headerGradientMask = fun(): Map<String, Any?> {
	// The mask ends in the same end colour as the outer gradient, so the two layers meet in one
	// colour at the bottom.
	return _uM("backgroundImage" to ("linear-gradient(to bottom, rgba(255,255,255,0), " + currentTheme.gradientEndColor + ")"))
}

fun isAppPlatform(): Boolean {
	return try { uni_getSystemInfoSync().uniPlatform == "app" } catch (e: Throwable) { false }
}
fun isAppPlatform__1(): Boolean { return isAppPlatform() }

fun isH5Platform(): Boolean {
	return try { uni_getSystemInfoSync().uniPlatform == "web" } catch (e: Throwable) { false }
}
fun isH5Platform__1(): Boolean { return isH5Platform() }

// 回到首页（tab 页）
val goToHome = fun() {
	uni_switchTab(SwitchTabOptions(url = "/pages/index/index"))
}
