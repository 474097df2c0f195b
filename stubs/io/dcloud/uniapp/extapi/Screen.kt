// Stand-in for the uni-app x runtime's screen-only APIs (toast, loading, modal, action sheet, clipboard, preview, call, video, selector query), printed through ScreenLog.
package io.dcloud.uniapp.extapi

import io.dcloud.uniapp.runtime.UniPage
import io.dcloud.uts.UTSArray
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetOptions
import uts.sdk.modules.DCloudUniActionSheet.ShowActionSheetSuccess
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniMakePhoneCall.MakePhoneCallOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniVideo.VideoContext

typealias ShowToastOptions = uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
typealias ShowModalOptions = uts.sdk.modules.DCloudUniModal.ShowModalOptions

fun showToast(options: ShowToastOptions) {
	ScreenLog.print("toast", options.title)
	settle(ApiOk("showToast:ok"), null, options.success, options.fail, options.complete)
}

@Volatile private var loading = false
fun showLoading(options: ShowLoadingOptions) {
	loading = true
	ScreenLog.print("loading", options.title)
	settle(ApiOk("showLoading:ok"), null, options.success, options.fail, options.complete)
}
fun hideLoading() { if (loading) { loading = false; ScreenLog.print("loading", "hidden") } }

/** Prints the dialog and waits for the host's `answer confirm [text]` or `answer cancel`. */
fun showModal(options: ShowModalOptions): UniPage? {
	val buttons = (if (options.showCancel != false) (options.cancelText ?: "取消") + " / " else "") + (options.confirmText ?: "确定")
	ScreenLog.print("modal", listOfNotNull(options.title?.takeIf { it != "" }, options.content?.takeIf { it != "" }).joinToString(" | ") +
		" [" + buttons + "]" + (if (options.editable == true) " (editable: answer confirm <text>)" else "") + " -> answer confirm|cancel")
	fun wait() {
		ScreenLog.ask { a ->
			val r = when {
				a == "confirm" || a.startsWith("confirm ") -> UniShowModalResult(true, false, if (options.editable == true) a.removePrefix("confirm").trim() else null)
				a == "cancel" && options.showCancel != false -> UniShowModalResult(false, true, null)
				else -> { ScreenLog.print("modal", "answer confirm" + if (options.showCancel != false) " or cancel" else ""); wait(); return@ask }
			}
			options.success?.invoke(r); options.complete?.invoke(r)
		}
	}
	wait()
	return null
}

/** Prints the items and waits for the host's `answer N` or `answer cancel` (which fails, as on the phone). */
fun showActionSheet(options: ShowActionSheetOptions) {
	ScreenLog.print("actionsheet", (options.title?.let { "$it: " } ?: "") + options.itemList.mapIndexed { i, s -> "$i) $s" }.joinToString("  ") + " -> answer N|cancel")
	fun wait() {
		ScreenLog.ask { a ->
			val i = a.toIntOrNull()
			if (a == "cancel") ApiFail(1, "showActionSheet:fail cancel").let { options.fail?.invoke(it); options.complete?.invoke(it) }
			else if (i != null && i >= 0 && i < options.itemList.size) ShowActionSheetSuccess(i).let { options.success?.invoke(it); options.complete?.invoke(it) }
			else { ScreenLog.print("actionsheet", "answer 0.." + (options.itemList.size - 1) + " or cancel"); wait() }
		}
	}
	wait()
}

/**
 * The text goes only to ScreenLog.clipboard, never to the system clipboard as on the phone.
 */
fun setClipboardData(options: SetClipboardDataOptions) {
	ScreenLog.clipboard = options.data
	ScreenLog.print("clipboard", options.data)
	settle(ApiOk("setClipboardData:ok"), null, options.success, options.fail, options.complete)
}

fun previewImage(options: PreviewImageOptions) {
	val i = (options.current as? Number)?.toInt() ?: options.urls.indexOf(options.current as? String ?: "").coerceAtLeast(0)
	ScreenLog.print("preview", (options.urls.getOrNull(i) ?: "") + " (" + (i + 1) + "/" + options.urls.size + ")")
	settle(ApiOk("previewImage:ok"), null, options.success, options.fail, options.complete)
}

/**
 * No call is placed; the number is only printed before success runs.
 */
fun makePhoneCall(options: MakePhoneCallOptions) {
	ScreenLog.print("call", options.phoneNumber)
	settle(ApiOk("makePhoneCall:ok"), null, options.success, options.fail, options.complete)
}

fun createVideoContext(videoId: String, component: Any?): VideoContext? = VideoContext(videoId)

/** No layout is computed here: every requested node answers null. */
open class SelectorQuery {
	private val fields = ArrayList<String>()
	fun select(selector: String): NodesRef = NodesRef(this, selector)
	fun exec(callback: ((UTSArray<Any?>) -> Unit)?) { val r = UTSArray<Any?>().also { a -> fields.forEach { _ -> a.add(null) } }; io.dcloud.uts.UTSRuntime.post { callback?.invoke(r) } }
	internal fun add(f: String) = this.also { fields.add(f) }
}
open class NodesRef(private val q: SelectorQuery, val selector: String) {
	/**
	 * The callback passed here is never called, unlike uni-app x; the node's result comes only
	 * through exec, and in this stub it is always null.
	 */
	fun boundingClientRect(callback: ((Any?) -> Unit)? = null): SelectorQuery = q.add(selector)
}
fun createSelectorQuery(): SelectorQuery = SelectorQuery()
