/*
 * Withdraws a cash lottery reward. It checks login, shows a loading dialog and sends
 * WithdrawParams to handleCashReward. On code 200 it shows success and reloads the lottery info;
 * otherwise it shows the server's msg or message. Thrown errors go to handlePageError, and finally
 * hides the dialog on every path after the login check.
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
import io.dcloud.uts.toString

import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun withdrawLottery(getCurrentUserKidSafe: () -> String, loadLotteryInfo: () -> UTSPromise<Unit>, recordKid: String, method: Number) {
    val currentUserKid = getCurrentUserKidSafe()
    // Returns before showLoading, so there is no dialog to hide here.
    if (currentUserKid == "") {
        showToast(ShowToastOptions(
            title = "请先登录",
            icon = "none"
        ))
        return
    }
    try {
        showLoading(ShowLoadingOptions(
            title = "处理中..."
        ))
        // 调用现金奖励提现接口
        var withdrawParams = WithdrawParams(
            userKid = currentUserKid,
            lotteryRecordKid = recordKid,
            withdrawMethod = method
            // actionType由构造函数设置
        )
        val res = handleCashReward(withdrawParams).await()
        val jsonStr = JSON.stringify(res as UTSJSONObject)
        val resObj = if (jsonStr != null && jsonStr != "") JSON.parse(jsonStr) as UTSJSONObject else null
        // 读取字段失败时按缺失处理
        val code = (if (resObj != null) (try { resObj.get("code") } catch (e: Throwable) { null }) else null) ?: ""
        if (numberEquals(code, 200) || code == "200") {
            showToast(ShowToastOptions(
                title = "提现成功",
                icon = "success"
            ))
            // Not awaited, so finally hides the dialog without waiting for the reload.
            loadLotteryInfo()
        } else {
            val msg = if (resObj != null) (try { resObj.get("msg") } catch (e: Throwable) { null }) else null
            val message = if (resObj != null) (try { resObj.get("message") } catch (e: Throwable) { null }) else null
            // Prefers msg, then message, then the default. For example, msg "" with message "limit
            // reached" shows "limit reached", and both missing shows "提现失败".
            val errorMsg = if (msg != null && msg != "") msg.toString(10) else (if (message != null && message != "") message.toString(10) else "提现失败")
            showToast(ShowToastOptions(
                title = errorMsg,
                icon = "none"
            ))
        }
    } catch (error: Throwable) {
        handlePageError(error, "提现", null)
    } finally {
        hideLoading()
    }
}
