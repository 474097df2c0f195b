/*
 * Copies the current page height refs into a JSON object once at construction, so later ref
 * changes leave these fields unchanged.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class PageLayout (headerHeight: Ref<Number>, contentHeight: Ref<Number>) : UTSJSONObject() {
	var statusBarHeight: Number = pageStatusBarHeight.value
	var headerHeight: Number = headerHeight.value
	var contentHeight: Number = contentHeight.value

}
