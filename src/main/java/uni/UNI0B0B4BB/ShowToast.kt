/*
 * A shortcut for a text-only toast: it wraps the title in options with icon none.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 纯文字提示（无图标）
fun showToast(title: String) {
	uni_showToast(ShowToastOptions(title = title, icon = "none"))
}
