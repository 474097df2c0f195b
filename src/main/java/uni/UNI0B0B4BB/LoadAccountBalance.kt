/*
 * Loads the account balance from getAccountBalance and writes a formatted amount into the balance
 * ref. Both overloads skip when there is no user id and await the response. They round-trip the
 * response through JSON.stringify and JSON.parse and accept it only when code reads "200" and data
 * is present. accountBalance is then formatted through the caller's parseAmountToNumber and
 * WalletUtils.formatAmount. The first overload guards against re-entry with isLoadingBalance and
 * toasts the server message on failure; the second also fills feeRate and falls back to "0.00".
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseFloat
import io.dcloud.uts.times
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/** 封装：账户余额加载 */
suspend fun loadAccountBalance(
  userKid: Ref<String>,
  isLoadingBalance: Ref<Boolean>,
  parseAmountToNumber: (String) -> Number,
  balance: Ref<String>
) {
  // Also returns while an earlier load is still running, so overlapping calls do not send a second
  // request.
  if (userKid.value == "" || isLoadingBalance.value) {
    console.log("跳过余额加载：userKid=", userKid.value, "isLoadingBalance=", isLoadingBalance.value)
    return
  }
  
  isLoadingBalance.value = true
  try {
    console.log("开始加载账户余额，用户ID:", userKid.value)
    val balanceResponse = getAccountBalance(userKid.value).await() as UTSJSONObject
    console.log("账户余额API响应:", balanceResponse)
    // 序列化后重新解析，得到普通的 JSON 对象
    val response = JSON.parse(JSON.stringify(balanceResponse)) as UTSJSONObject
    // Code is compared in its string form, so a numeric 200 matches; a missing code or data takes
    // the error branch.
    if (response.get("code") != null && response.get("code").toString_number_nullable(10) == "200" && response.get("data") != null) {
      val accountData = JSON.parse(JSON.stringify(response.get("data"))) as UTSJSONObject
      // Without accountBalance the previous balance stays, though success is still logged.
      if (accountData.get("accountBalance") != null) {
        val balanceNumber = parseAmountToNumber(accountData.get("accountBalance").toString_number_nullable(10))
        balance.value = WalletUtils.formatAmount(balanceNumber)
      }
      console.log("账户余额加载成功:", balance.value)
    } else {
      // Uses the server msg when it is non-empty, otherwise a fixed fallback text for the toast.
      val errorMsg = if (response.get("msg") != null && response.get("msg").toString_number_nullable(10) != "") {
        response.get("msg").toString_number_nullable(10)
      } else {
        "加载余额失败"
      }
      console.error("账户余额API返回错误:", balanceResponse)
      showToast(ShowToastOptions(title = errorMsg, icon = "none"))
    }
  } catch (error: Throwable) {
    handlePageError(error, "加载账户余额", null)
  } finally {
    // Cleared on success, API error and exception alike; if it stayed true, every later call would
    // stop at the guard.
    isLoadingBalance.value = false
  }
}

/**
 * 加载账户余额
 */
suspend fun loadAccountBalance(
    userKid: Ref<String>,
    parseAmountToNumber: (value: String) -> Number,
    balance: Ref<String>,
    feeRate: Ref<Number>
) {
    if (userKid.value == null || userKid.value == "") return
    
    try {
        console.log("开始加载账户余额，用户ID:", userKid.value)
        
        val response = getAccountBalance(userKid.value).await()
        console.log("账户余额API响应:", response)
        
        val data = JSON.parse(JSON.stringify(response)) as UTSJSONObject
        val code = data.get("code")
        val dataValue = data.get("data")
        
        if (code != null && code.toString_number_nullable(10) == "200" && dataValue != null) {
            val balanceData = JSON.parse(JSON.stringify(dataValue)) as UTSJSONObject
            val accountBalance = balanceData.get("accountBalance")
            if (accountBalance != null) {
                balance.value = WalletUtils.formatAmount(parseAmountToNumber(accountBalance.toString_number_nullable(10)))
            }
            // 解析提现费率（转换为百分比，保留两位小数）
            val withdrawRate = balanceData.get("withdrawRate")
            if (withdrawRate != null) {
                val rateValue = parseFloat(withdrawRate.toString_number_nullable(10))
                if (isNaN(rateValue) == false) {
                    // The rate is a fraction turned into a percent with two decimals: 0.01234
                    // gives 123.4, rounds to 123 and becomes 1.23.
                    feeRate.value = Math.round(rateValue * 10000) / 100
                }
            }
            console.log("账户余额加载成功:", balance.value, "费率:", feeRate.value)
        } else {
            console.error("获取余额失败")
            // A non-200 reply resets balance to "0.00" but leaves feeRate at its previous value.
            balance.value = "0.00"
        }
    } catch (err: Throwable) {
        handlePageError(err, "加载账户余额", null)
        balance.value = "0.00"
    }
}
