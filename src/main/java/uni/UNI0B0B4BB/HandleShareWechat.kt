/*
 * Always shows an "unavailable" toast; shareData is accepted but never read.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 微信好友分享：需要微信分享服务，此环境不可用
fun handleShareWechat(shareData: Any?) {
	showToast(ShowToastOptions(title = "微信分享暂不可用", icon = "none"))
}
