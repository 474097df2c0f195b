/*
 * Deposits a lottery record's reward through handleCashReward while a loading indicator is shown.
 * On code 200 it toasts success and calls loadLotteryInfo. Any other code toasts the server's msg
 * or message, and thrown errors go to handlePageError. The finally block hides the indicator on
 * every path that reached showLoading.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleDeposit(getCurrentUserKidSafe: () -> String, loadLotteryInfo: () -> UTSPromise<Unit>, recordKid: String) {
    val userKid = getCurrentUserKidSafe()
    // This check runs before showLoading, so the early return needs no hideLoading.
    if (userKid == "") {
        showToast(ShowToastOptions(title = "请先登录", icon = "none"))
        return
    }
    try {
        // 显示加载提示
        showLoading(ShowLoadingOptions(title = "存入中..."))
        val handleDepositParam = DepositParams(userKid, recordKid)
        val res = handleCashReward(handleDepositParam).await()
        val resJson = JSON.stringify(res)
        val resData: UTSJSONObject? = if (resJson != null && resJson != "") JSON.parse(resJson) as UTSJSONObject else null
        val resCode: Any? = (try { resData?.get("code") } catch (e: Throwable) { null }) ?: ""
        if (!numberEquals(resCode, 200) && (resCode != "200")) {
            val resMsgFromMsg = try { resData?.get("msg") } catch (e: Throwable) { null }
            val resMsgFromMessage = try { resData?.get("message") } catch (e: Throwable) { null }
            // msg takes priority over message, and a null or empty value falls through. For
            // example, an empty msg with message "x" shows "x", and when both are missing the
            // default text is shown.
            val resMsg = if ((resMsgFromMsg != null) && (resMsgFromMsg != "")) {
                resMsgFromMsg.toString_number_nullable(10)
            } else if ((resMsgFromMessage != null) && (resMsgFromMessage != "")) {
                resMsgFromMessage.toString_number_nullable(10)
            } else {
                "存入失败"
            }
            showToast(ShowToastOptions(title = resMsg, icon = "none"))
        } else {
            showToast(ShowToastOptions(title = "已存入余额", icon = "success"))
            loadLotteryInfo()
        }
    } catch (error: Throwable) {
        handlePageError(error, "存入余额", null)
    } finally{
        // 隐藏加载提示
        hideLoading()
    }
}
