/*
 * Copies the global pageStatusBarHeight and the given header and content height ref values once,
 * at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

internal class PageLayoutParams (headerH: Ref<Number>, contentH: Ref<Number>): UTSJSONObject() {
	var statusBarHeight: Number = pageStatusBarHeight.value
	var headerHeight: Number = headerH.value
	var contentHeight: Number = contentH.value
}
