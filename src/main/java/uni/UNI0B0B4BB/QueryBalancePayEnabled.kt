/*
 * Asks checkBalancePay whether balance payment is allowed for a user, guide and order type, and
 * reduces the reply to a BalancePayCheckResult. A thrown request, a non-object reply or missing
 * data all give false instead of an exception.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console

suspend fun queryBalancePayEnabled(userKid: String, guideKid: String, orderType: Number): BalancePayCheckResult {
    var response: Any?
    try {
        response = checkBalancePay(userKid, guideKid, orderType).await()
    }
     catch (e: Throwable) {
        console.log("零钱支付资格查询失败，降级隐藏", e)
        return BalancePayCheckResult(false)
    }
    try {
        val res = response as UTSJSONObject
        if (res.get("data") != null) {
            val d = res.get("data") as UTSJSONObject
            // Only a literal true enables it; a missing key or false gives false.
            return BalancePayCheckResult((d.getBoolean("balancePayEnabled") == true))
        }
    }
     catch (e: Throwable) {
        console.log("零钱支付资格查询失败，降级隐藏", e)
    }
    return BalancePayCheckResult(false)
}
