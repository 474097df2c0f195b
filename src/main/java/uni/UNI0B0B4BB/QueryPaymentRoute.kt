/*
 * Looks up a guide's partner record through getGuidePartner and turns it into a
 * PaymentRouteResult. A route is reported only when data holds a non-empty wyxdkey, and mchId is
 * then added as text, or empty if absent. Any thrown error or missing key returns false with two
 * empty strings.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString

suspend fun queryPaymentRoute(guideKid: String): PaymentRouteResult {
    var response: Any?
    try {
        response = getGuidePartner(guideKid).await()
    }
     catch (e: Throwable) {
        console.log("支付路由查询失败，使用默认流程", e)
        return PaymentRouteResult(false, "", "")
    }
    try {
        val res = response as UTSJSONObject
        if (res.get("data") != null) {
            val d = res.get("data") as UTSJSONObject
            val key = d.getString("wyxdkey")
            // An empty key counts as missing and falls through to the default result.
            if (key != null && key != "") {
                val mchIdValue = if (d.get("mchId") != null) {
                    val v = d.get("mchId")!!
                    // Converts mchId to text with radix 10 through the imported UTS toString.
                    v.toString(10)
                } else {
                    ""
                }
                return PaymentRouteResult(true, key, mchIdValue)
            }
        }
    }
     catch (e: Throwable) {
        console.log("支付路由查询失败，使用默认流程", e)
    }
    // Reached when data is null or the key is absent or empty.
    return PaymentRouteResult(false, "", "")
}
