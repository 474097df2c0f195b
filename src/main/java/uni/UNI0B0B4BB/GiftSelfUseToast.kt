/*
 * Shows a toast with no icon telling the user that a gift can only be given, not used on
 * themselves.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun showGiftSelfUseToast() {
    showToast(
        ShowToastOptions(
            title = "礼物只能赠送，不能自己使用",
            icon = "none"
        )
    )
}
