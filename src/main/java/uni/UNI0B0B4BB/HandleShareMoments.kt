/*
 * Always shows an "unavailable" toast; the shareData argument is never read.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 朋友圈分享：需要微信分享服务，此环境不可用
fun handleShareMoments(shareData: Any?) {
	showToast(ShowToastOptions(title = "朋友圈分享暂不可用", icon = "none"))
}
