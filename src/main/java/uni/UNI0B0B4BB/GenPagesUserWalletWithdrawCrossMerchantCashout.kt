/*
 * Submits a cross-merchant commission cashout for the selected withdrawal method. Guards run in
 * this order: a submission already in progress, no method chosen, method not bound, and an empty
 * commission or user kid. Each failed guard returns with a toast and leaves the lock untouched.
 * After the guards, isCrossMerchantSubmitting locks the action, a POST is sent, and a modal or
 * toast shows the outcome. The lock is released in finally.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 跨商户佣金提现
internal suspend fun GenPagesUserWalletWithdrawCrossMerchantCashout(
    isCrossMerchantSubmitting: Ref<Boolean>,
    selectedMethod: Ref<Number>,
    checkIsMethodBound: () -> Boolean,
    crossMerchantCommissionKid: Ref<String>,
    userKid: Ref<String>
) {
    // 防重复提交
    if (isCrossMerchantSubmitting.value) return
    // 提现方式校验
    if (numberEquals(selectedMethod.value, 0)) {
        // A selectedMethod of 0 counts as no method chosen.
        showToast(ShowToastOptions(title = "请选择提现方式", icon = "none"))
        return
    }
    // 账户绑定校验
    if (!checkIsMethodBound()) {
        showToast(ShowToastOptions(title = "请先绑定账户", icon = "none"))
        return
    }
    // 关键参数校验
    if (crossMerchantCommissionKid.value == "" || userKid.value == "") {
        showToast(ShowToastOptions(title = "参数异常", icon = "none"))
        return
    }
    // 锁定提交
    isCrossMerchantSubmitting.value = true
    showLoading(ShowLoadingOptions(title = "提现中...", mask = true))
    try {
        // 接口入参：commissionDetailKid（佣金明细编码）、userKid（用户编码）、cashoutType（提现方式）
        val userKidRef = userKid
        // The object's declared properties carry the three request fields listed above.
        val params: UTSJSONObject = object : UTSJSONObject() {
            var commissionDetailKid: String = crossMerchantCommissionKid.value
            var userKid: String = userKidRef.value
            var cashoutType: Number = selectedMethod.value
        }
        // 调用接口
        val response = requestInstance.post<UTSJSONObject>("/support/crossMerchantCommission/cashout", params, true).await() as UTSJSONObject
        hideLoading()
        // The response is re-parsed through JSON before its code and msg are read.
        val responseData = JSON.parse(JSON.stringify(response)) as UTSJSONObject
        // 成功提示
        if (responseData["code"] != null && responseData["code"].toString(10) == "200") {
            // The dialog has no cancel button, and it goes back a page when confirm is pressed.
            showModal(ShowModalOptions(title = "提现成功", content = "跨商户佣金提现申请已提交，预计实时到账", showCancel = false, success = { res ->
                if (res.confirm) {
                    // 点击确定返回上一页
                    navigateBack(null)
                }
            }))
        } else {
            // 失败提示
            val errorMsg = if (null != responseData["msg"] && responseData["msg"].toString(10) != "") {
                responseData["msg"].toString(10)
            } else {
                "提现失败"
            }
            // The server msg is used when it is non-empty; otherwise the fixed text 提现失败 is shown.
            showToast(ShowToastOptions(title = errorMsg, icon = "none"))
        }
    } catch (error: Throwable) {
        hideLoading()
        // If the request throws, hideLoading on the normal path is skipped, so the loader must
        // also be closed here.
        handlePageError(error, "跨商户佣金提现", null)
    } finally {
        // 解锁提交
        isCrossMerchantSubmitting.value = false
    }
}
