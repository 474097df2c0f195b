package uni.UNI0B0B4BB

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

/**
 * 加载账户余额
 */
suspend fun loadAccountBalance(
    userKid: Ref<String>,
    parseAmountToNumber: (value: String) -> Number,
    balance: Ref<String>,
    feeRate: Ref<Number>
) {
    // No user id means no request, and balance and feeRate keep their current values.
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
            // A missing accountBalance leaves the previous balance unchanged.
            if (accountBalance != null) {
                balance.value = WalletUtils.formatAmount(parseAmountToNumber(accountBalance.toString_number_nullable(10)))
            }
            // 解析提现费率（转换为百分比，保留两位小数）
            val withdrawRate = balanceData.get("withdrawRate")
            if (withdrawRate != null) {
                val rateValue = parseFloat(withdrawRate.toString_number_nullable(10))
                // An unparseable rate leaves the previous feeRate unchanged.
                if (isNaN(rateValue) == false) {
                    // Fraction to percent rounded to two decimals, e.g. 0.0125 gives
                    // round(125)/100 = 1.25, and 0.006 gives 0.6.
                    feeRate.value = Math.round(rateValue * 10000) / 100
                }
            }
            console.log("账户余额加载成功:", balance.value, "费率:", feeRate.value)
        } else {
            console.error("获取余额失败")
            // Failure resets only the balance, and feeRate is left as it was.
            balance.value = "0.00"
        }
    } catch (err: Throwable) {
        handlePageError(err, "加载账户余额", null)
        balance.value = "0.00"
    }
}
