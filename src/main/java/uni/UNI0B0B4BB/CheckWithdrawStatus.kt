/*
 * Sets canDirectWithdraw from the server's cashout bind status for the current user. It calls
 * getCashoutBindStatus__1 and round-trips the reply through JSON so that code and data can be read
 * by key. The flag is left unchanged when no user kid is available or the code is not 200. Every
 * other failure path sets it to false.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals

suspend fun checkWithdrawStatus(getCurrentUserKidSafe: () -> String, canDirectWithdraw: Ref<Boolean>) {
    val userKid = getCurrentUserKidSafe()
    if (userKid == "") {
        return
    }
    try {
        val getCashoutBindStatusParams = CashoutBindParams(userKid);
        val res = getCashoutBindStatus__1(getCashoutBindStatusParams).await()
        val resJson = JSON.stringify(res)
        // Stringify-then-parse turns a reply of unknown shape into a UTSJSONObject, and an empty
        // string yields null.
        val resData: UTSJSONObject? = if (resJson != null && resJson != "") JSON.parse(resJson) as UTSJSONObject else null
        // A missing code becomes "", which fails the check below.
        val resCode: Any? = (try { resData?.get("code") } catch (e: Throwable) { null }) ?: ""
        // The number 200 and the string "200" both count as success.
        if (!numberEquals(resCode, 200) && resCode != "200") {
            return
        }
        val resDataPayload = try { resData?.get("data") } catch (e: Throwable) { null }
        if (resDataPayload == null || resDataPayload == "") {
            canDirectWithdraw.value = false
            return
        }
        try {
            val bindJson = JSON.stringify(resDataPayload)
            val bindInfo: UTSJSONObject? = if (bindJson != null && bindJson != "") JSON.parse(bindJson) as UTSJSONObject else null
            // 判断微信或支付宝是否已绑定，且提现状态开关firstCashToday是否为true
            val hasBindWechat = try { bindInfo?.get("wechat") } catch (e: Throwable) { null }
            val hasBindAlipay = try { bindInfo?.get("alipay") } catch (e: Throwable) { null }
            val firstCashToday = try { bindInfo?.get("firstCashToday") } catch (e: Throwable) { null }
            // The result is true only when wechat or alipay is exactly true and firstCashToday is
            // true. For example, wechat true with no alipay key and firstCashToday true gives
            // true, while a value such as 1 gives false.
            canDirectWithdraw.value = if (((hasBindWechat != true) && (hasBindAlipay != true)) || (firstCashToday != true)) {
                false
            } else {
                true
            }
        } catch (parseError: Throwable) {
            canDirectWithdraw.value = false
        }
    } catch (error: Throwable) {
        handleSilentError(error, "检查提现状态")
        canDirectWithdraw.value = false
    }
}
