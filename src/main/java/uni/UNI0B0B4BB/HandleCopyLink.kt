/*
 * Copies the share link to the clipboard; when shareDataLink gives an empty string it shows a
 * toast and returns without touching the clipboard.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.setClipboardData
import io.dcloud.uniapp.extapi.showToast
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 复制分享链接（分享弹窗的“复制链接”）
fun handleCopyLink(shareData: Any?) {
	val link = shareDataLink(shareData)
	if (link == "") {
		showToast(ShowToastOptions(title = "暂无可复制的链接", icon = "none"))
		return
	}
	setClipboardData(SetClipboardDataOptions(data = link))
}
