/*
 * Example: a windowHeight of 0 falls back to screenHeight; a windowHeight of 640 is used as is.
 */
package uni.UNI0B0B4BB

// 全屏页面（视频流）的高度：窗口高度，取不到时用屏幕高度
fun getPageHeight(info: SystemInfo): Number {
	return if (info.windowHeight.toDouble() > 0) info.windowHeight else info.screenHeight
}
