/*
 * Shows the share link in a modal with only a close button, as the QR content. The modal title is
 * shareData's title, or a default when that is empty. An empty link shows only a toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 二维码：展示分享链接（二维码的内容），可扫码打开
fun handleShowQrcode(shareData: Any?) {
	val link = shareDataLink(shareData)
	if (link == "") {
		showToast(ShowToastOptions(title = "暂无可分享的链接", icon = "none"))
		return
	}
	val title = toJsonObj(shareData)?.get("title")?.toString() ?: ""
	showModal(ShowModalOptions(title = if (title != "") title else "扫码查看", content = "二维码内容：" + link, showCancel = false, confirmText = "关闭"))
}
