/*
 * Loads the user's account balance through getAccountBalance and writes a formatted amount into
 * the balance ref. The isLoadingBalance flag blocks overlapping loads and is cleared in finally.
 * The response is round-tripped through JSON into a UTSJSONObject, and only code "200" with
 * non-null data updates the balance. Any other response toasts the server's msg or a default
 * message.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.includes
import io.dcloud.uts.toString

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun loadAccountBalanceAction(
    userKid: Ref<String>,
    isLoadingBalance: Ref<Boolean>,
    parseAmountToNumber: (value: String) -> Number,
    balance: Ref<String>
) {
    val defaultError = "加载余额失败"
    // An empty id, or a load already in progress, returns at once, so a second call made while one
    // is running does nothing.
    if (userKid.value == "" || isLoadingBalance.value) {
        console.log("跳过余额加载：userKid=", userKid.value, "isLoadingBalance=", isLoadingBalance.value);
        return;
    }
    isLoadingBalance.value = true;
    try {
        console.log("开始加载账户余额，用户ID:", userKid.value)
        val response = await(getAccountBalance(userKid.value));
        console.log("账户余额API响应:", response);
        // Serializing and then parsing turns whatever object the API returns into a UTSJSONObject,
        // so fields can be read by key.
        val resObj = JSON.parse(JSON.stringify(response)) as UTSJSONObject;
        val code = resObj["code"];
        val data = resObj["data"];
        // code is compared as its base-10 string form, so a numeric 200 passes the check.
        if (code != null && code.toString(10) == "200" && data != null) {
            val dataObj = JSON.parse(JSON.stringify(data)) as UTSJSONObject;
            val accountBalance = dataObj["accountBalance"];
            // A missing accountBalance leaves the previous balance unchanged but still logs
            // success.
            if (accountBalance != null) {
                // Create Number from string value
                val amountNum = parseAmountToNumber(accountBalance.toString(10));
                balance.value = WalletUtils.formatAmount(amountNum);
            }
            console.log("账户余额加载成功:", balance.value);
        } else {
            val msg = resObj["msg"];
            val errorMsg = if (msg != null && msg.toString(10) != "") {
                msg.toString(10)
            } else {
                defaultError
            };
            console.error("账户余额API返回错误:", response);
            uni_showToast(ShowToastOptions(title = errorMsg, icon = "none"));
        }
    } catch (e: Throwable) {
        console.error("加载账户余额失败:", e);
        val errorMessage = if (e.message != null && e.message != "") {
            e.message.toString();
        } else {
            defaultError
        };
        // Other failures are only logged, and a toast appears only when the message contains
        // "timeout".
        if (errorMessage.includes("timeout")) {
            uni_showToast(ShowToastOptions(title = "请求超时，请重试", icon = "none"));
        }
    } finally {
        isLoadingBalance.value = false;
    }
}
