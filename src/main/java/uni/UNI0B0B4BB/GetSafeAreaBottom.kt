/*
 * Example: a screen of 812, a windowTop of 0 and a window of 778 give 34. A negative result is
 * clamped to 0.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getWindowInfo as uni_getWindowInfo

// 底部安全区高度（px）：屏幕高度减去窗口顶部与窗口高度后剩下的部分
fun getSafeAreaBottom(): Number {
	val info = uni_getWindowInfo()
	return Math.max(0.0, info.screenHeight.toDouble() - info.windowTop.toDouble() - info.windowHeight.toDouble())
}
