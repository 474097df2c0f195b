/*
 * Lets only one WeChat binding run at a time: a shared flag blocks re-entry, then the app or H5
 * callback runs by platform, and any other platform gets a toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 处理微信授权绑定
 */
suspend fun handleWechatAuthorize(
    isAuthorizingWechat: Ref<Boolean>,
    handleWechatAuthorizeApp: () -> Unit,
    handleWechatAuthorizeH5: () -> UTSPromise<Unit>
) {
    if (isAuthorizingWechat.value == true) return

    isAuthorizingWechat.value = true

    // ==================== APP端微信授权 ====================
    if (isAppPlatform() == true) {
        handleWechatAuthorizeApp()
        // This returns with the flag still true, so the called handler must clear it.
        return
    }

    // ==================== H5端微信授权 ====================
    if (isH5Platform() == true) {
        // The returned promise is not awaited, so this function ends before the H5 flow does.
        handleWechatAuthorizeH5()
        return
    }

    // 其他平台暂不支持
    uni_showToast(ShowToastOptions(
        title = "当前平台暂不支持微信绑定",
        icon = "none"
    ))
    isAuthorizingWechat.value = false
}
