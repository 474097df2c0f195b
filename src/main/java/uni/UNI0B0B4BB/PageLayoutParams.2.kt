package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

internal class PageLayoutParams: UTSJSONObject {
	constructor(headerRef: Ref<Number>, contentRef: Ref<Number>){
		this.headerHeight = headerRef.value;
		this.contentHeight = contentRef.value;
	};
	/**
	 * Copied from pageStatusBarHeight when the object is built, not tracked afterwards.
	 */
	var statusBarHeight: Number = pageStatusBarHeight.value;
	var headerHeight: Number = 0;
	var contentHeight: Number = 0;
}
