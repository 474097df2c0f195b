/*
 * Binds a WeChat or Alipay withdrawal account for the user and reports the result. It first checks
 * the user id, then shows a blocking loader and sets isLoading. It builds BindCashoutAccountParams
 * from the selected method, with the pay password sent as verificationCode. Only a response code
 * of 200 closes both dialogs, shows a bind or rebind toast and calls loadBindStatus. isLoading is
 * cleared in finally on every path after the first check.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun GenPagesUserWalletWithdrawBindAccount(
    userKid: Ref<String>,
    isLoading: Ref<Boolean>,
    selectedMethod: Ref<Number>,
    selectedWxOpenid: Ref<String>,
    bindAlipayAccount: Ref<String>,
    bindAlipayName: Ref<String>,
    payPassword: String,
    closeBindDialog: () -> Unit,
    closePasswordDialog: () -> Unit,
    isRebinding: Ref<Boolean>,
    loadBindStatus: () -> UTSPromise<Unit>
) {
    // An empty userKid returns before isLoading or the loader is touched, so nothing has to be
    // reset.
    if (userKid.value == "") {
        showToast(ShowToastOptions(title = "用户信息异常", icon = "none"))
        return
    }
    isLoading.value = true
    showLoading(ShowLoadingOptions(title = "绑定中...", mask = true))
    try {
        // 微信提现需要传参wxOpenid和wxOpenidSource，支付宝不需要传
        val wxOpenid = if (numberEquals(selectedMethod.value, WITHDRAW_METHOD_WECHAT) && selectedWxOpenid.value != "") {
            selectedWxOpenid.value
        } else {
            ""
        }
        // The source tag follows the running platform for WeChat: H5 gives "gzh", app gives "app",
        // and any other platform sends "" even for WeChat.
        val wxOpenidSource = if (numberEquals(selectedMethod.value, WITHDRAW_METHOD_WECHAT)) {
            if (isH5Platform()) {
                "gzh"
            } else if (isAppPlatform()) {
                "app"
            } else {
                ""
            }
        } else {
            ""
        }
        // 支付密码作为verificationCode提交
        val bindOptions = BindCashoutAccountParams()
        bindOptions.userKid = userKid.value
        bindOptions.cashoutType = selectedMethod.value
        // Account and name are filled only for Alipay, so a WeChat bind sends both as empty
        // strings.
        bindOptions.cashoutAccount = if (numberEquals(selectedMethod.value, WITHDRAW_METHOD_ALIPAY)) {
            bindAlipayAccount.value
        } else {
            ""
        }
        bindOptions.cashoutName = if (numberEquals(selectedMethod.value, WITHDRAW_METHOD_ALIPAY)) {
            bindAlipayName.value
        } else {
            ""
        }
        bindOptions.verificationCode = payPassword
        bindOptions.wxOpenid = wxOpenid
        bindOptions.wxOpenidSource = wxOpenidSource
        val result = bindCashoutAccount(bindOptions).await() as UTSJSONObject
        console.log("绑定账户API响应:", result)
        // The loader is hidden here on the normal path and in catch when the request throws, so a
        // toast is never left under the mask.
        hideLoading()
        // 确保JSON响应数据符合JSONObject格式
        val responseData = JSON.parse(JSON.stringify(result)) as UTSJSONObject
        // Success means the code's string form equals "200". A missing code or any other value
        // falls to the error branch.
        if (responseData["code"] != null && responseData["code"].toString(10) == "200") {
            // 绑定成功，关闭弹窗
            closeBindDialog()
            closePasswordDialog()
            // 显示成功提示（根据是否换绑显示不同文案）
            showToast(ShowToastOptions(title = if (isRebinding.value) "换绑成功" else "绑定成功", icon = "success"))
            // 重新加载绑定状态
            loadBindStatus()
        } else {
            // The server msg is shown when it is present and non-empty; otherwise the fixed text
            // 绑定失败 is used.
            val errorMsg = if (responseData["msg"] != null && responseData["msg"].toString(10) != "") {
                responseData["msg"].toString(10)
            } else {
                "绑定失败"
            }
            showToast(ShowToastOptions(title = errorMsg, icon = "none"))
        }
    } catch (error: Throwable) {
        hideLoading()
        handlePageError(error, "绑定账户", null)
    } finally{
        // This runs after a success, after a failure response and after a thrown error, so the
        // busy flag is always released.
        isLoading.value = false
    }
}
