/*
 * Turns any error value into a message with errorMessageOf, and the other helpers are built on
 * that message. isAuthError matches the message against fixed phrases. The page, generic and toast
 * handlers use the message to log, reset loading state, show a toast or rethrow. Auth-type errors
 * are logged but never toasted by handlePageError or handleError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 统一错误处理：页面错误提示、静默记录、登录失效判断、提示框

// The message an error carries ("" if none).
fun errorMessageOf(error: Any?): String {
	if (error == null) {
		return ""
	}
	if (error is Throwable) {
		return error.message ?: ""
	}
	if (error is String) {
		return error
	}
	// Objects that toUTSJSON can read are searched for message, then msg, then errMsg. The first
	// non-empty one wins; if none is found, toString is used.
	val obj = toUTSJSON(error)
	if (obj != null) {
		for (k in listOf("message", "msg", "errMsg")) {
			val s = getString(obj, k)
			if (s != "") {
				return s
			}
		}
	}
	return error.toString()
}

// 登录过期、未登录、封禁：请求层已处理（跳转登录页），页面不再提示
fun isAuthError(error: Any?): Boolean {
	val msg = errorMessageOf(error)
	// These are plain substring checks, so a message such as "HTTP 401 Unauthorized" also matches.
	return msg.indexOf("登录已过期") >= 0 || msg.indexOf("请先登录") >= 0 || msg.indexOf("未登录") >= 0 || msg.indexOf("封禁") >= 0 || msg.indexOf("HTTP 401") >= 0 || msg.indexOf("HTTP 403") >= 0
}

/**
 * 页面操作失败：记录日志，复位 loading（Ref<Boolean>）或调用回调（() -> Unit），
 * 非登录类错误提示「错误信息」或「{context}失败」。
 */
fun <T> handlePageError(error: Any?, context: String, loading: T? = null) {
	console.error("[" + context + "] 失败:", error)
	try {
		// A Ref is set to false and a no-argument function is called. Any other loading value is
		// ignored.
		if (loading is Ref<*>) {
			@Suppress("UNCHECKED_CAST")
			(loading as Ref<Any?>).value = false
		} else if (loading is Function0<*>) {
			loading.invoke()
		}
	} catch (e: Throwable) {
		console.error("[" + context + "] 复位状态失败:", e)
	}
	if (isAuthError(error)) {
		return
	}
	val msg = errorMessageOf(error)
	// Messages longer than 40 characters are replaced by the context text. For example, context
	// "保存" gives "保存失败".
	showErrorToast(if (msg != "" && msg.length <= 40) msg else context + "失败")
}

// 静默错误：只记日志，不打扰用户
fun handleSilentError(error: Any?, context: String) {
	console.warn("[" + context + "] 已忽略的错误:", errorMessageOf(error))
}

// 通用错误处理：按选项提示并可重新抛出
fun handleError(error: Any?, context: String, options: ErrorHandleOptions? = null) {
	val opts = options ?: ErrorHandleOptions()
	console.error("[" + context + "] 错误:", error)
	if (opts.showToast && !isAuthError(error)) {
		// A non-empty toastMessage option takes priority over the error's own message.
		val msg = if (opts.toastMessage != "") opts.toastMessage else errorMessageOf(error)
		showErrorToast(if (msg != "") msg else context + "失败")
	}
	if (opts.rethrow) {
		// A non-Throwable error is wrapped in an Exception that carries its extracted message.
		throw (error as? Throwable ?: Exception(errorMessageOf(error)))
	}
}

fun showErrorToast(message: Any?) {
	val msg = errorMessageOf(message)
	// Falls back to a generic text when no message can be extracted.
	uni_showToast(ShowToastOptions(title = if (msg != "") msg else "操作失败", icon = "none", duration = TOAST_DURATION_ERROR))
}

fun showSuccessToast(message: String) {
	uni_showToast(ShowToastOptions(title = message, icon = "success", duration = TOAST_DURATION_DEFAULT))
}
