/*
 * Routes a link string to the right navigation call. Web links open inside the webview page, with
 * the URL encoded as its url parameter. Any other string is treated as an in-app path.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent

// 打开链接：http(s) 用内置网页页，站内路径先 navigateTo，tab 页打不开时改用 switchTab
fun navigateToUrl(url: String) {
	if (url.startsWith("http://") || url.startsWith("https://")) {
		uni_navigateTo(NavigateToOptions(url = "/pagesTrade/webview/webview/index?url=" + encodeURIComponent(url)))
		return
	}
	// A leading slash is added when missing, so pages/a becomes /pages/a.
	val path = if (url.startsWith("/")) url else "/" + url
	uni_navigateTo(NavigateToOptions(url = path, fail = fun(_err) {
		// switchTab is tried only after navigateTo fails; if it also fails, the error is only
		// logged.
		uni_switchTab(SwitchTabOptions(url = path, fail = fun(err) {
			console.error("打开链接失败:", path, err)
		}))
	}))
}
