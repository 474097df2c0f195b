/*
 * Fetches a WeChat OAuth URL from the server and opens it in the in-app webview page. Page state
 * is saved first so the withdraw page can restore it after the redirect. The redirect URI carries
 * callback=wechat_auth, and the same tag is passed to the webview. Every outcome clears the
 * authorizing flag in finally: success, a failure toast or a thrown error.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 处理微信授权绑定 - H5端
 * 通过服务端OAuth流程，获取授权URL后跳转到WebView进行授权
 */
suspend fun handleWechatAuthorizeH5(
    saveBindStateBeforeAuth: () -> Unit,
    isAuthorizingWechat: Ref<Boolean>
): Any? {
    console.log("🌐 [withdraw] H5端微信授权开始")
    try {
        // 保存当前页面状态，供授权回调后恢复
        saveBindStateBeforeAuth()

        // 构建回调地址
        val callback = "wechat_auth"
        val authCallbackUrl =
            encodeURIComponent("https://m.shop.example/pagesUser/wallet/withdraw?callback=" + callback)
        // The state is the current time in milliseconds as a base-10 string, for example
        // 1700000000000 becomes "1700000000000".
        val state = Date.now().toString(10)
        val apiUrl =
            "/third/thirdLogin/getWechatAuthorizeUrl?redirectUri=" + authCallbackUrl + "&state=" + state

        // 请求微信授权URL（无需登录）
        val resp = getRequestInstance().get(apiUrl, null, true).await() as UTSJSONObject?
        if (resp != null) {
            // Serializing and then parsing gives a plain UTSJSONObject whose fields can be read by
            // key.
            val data = JSON.parse(JSON.stringify(resp)) as UTSJSONObject
            // The code is compared as a string, so a numeric 200 and a string "200" both pass.
            if (data.get("code") != null && data.get("code").toString_number_nullable(10) == "200") {
                // A missing data field yields an empty string, which is handled as a failure
                // below.
                val authUrl = data.get("data").let { v -> if (v != null) v.toString_number_nullable(10) else "" }
                if (authUrl != "") {
                    // The auth URL is encoded again so that its own query string survives as the
                    // single url parameter.
                    return uni_navigateTo(
                        NavigateToOptions(
                            url = "/pages/webview/index?url=" + encodeURIComponent(authUrl) + "&callback=" + callback
                        )
                    )
                } else {
                    uni_showToast(ShowToastOptions(title = "获取授权URL失败", icon = "none"))
                    return Unit
                }
            } else {
                uni_showToast(ShowToastOptions(title = "获取授权URL失败", icon = "none"))
                return Unit
            }
        } else {
            uni_showToast(ShowToastOptions(title = "获取授权URL失败", icon = "none"))
            return Unit
        }
    } catch (err: Throwable) {
        handlePageError(err, "获取微信授权URL", null)
    } finally {
        isAuthorizingWechat.value = false
    }
    return Unit
}
