/*
 * Starts a lottery draw for the current user: a single draw may be served from free draws,
 * otherwise a paid order is created and the user is sent to the payment page with its id. The flow
 * reads shared state from the loading and lotteryInfo refs and calls back into the caller's
 * performDraw. Server replies and nested data are turned into UTSJSONObjects by a JSON
 * stringify/parse round trip before fields are read, and any read that throws becomes "". Each
 * failure path shows a toast and returns without navigating.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun runPaidDraw(
    loading: Ref<Boolean>,
    getCurrentUserKidSafe: () -> String,
    drawCount: Number,
    lotteryInfo: Ref<Any?>,
    performDraw: (drawCount: Number, powerAmount: Number) -> UTSPromise<Unit>
) {
    // Returns at once while the loading flag is set; this function reads the flag but never sets
    // it.
    if (loading.value) {
        return
    }

    val userKid = getCurrentUserKidSafe()
    if (userKid == "") {
        showToast(ShowToastOptions(title = "请先登录", icon = "none"))
        return
    }

    // Free draws are only looked up for a single draw, and a ten-draw request always goes on to
    // create an order.
    if (numberEquals(drawCount, 1)) {
        var freeCountNum: Number = 0
        try {
            val lotteryJson = JSON.stringify(lotteryInfo.value)
            if (lotteryJson == null || lotteryJson == "") {
                // skip
            } else {
                val lotteryData = JSON.parse(lotteryJson) as UTSJSONObject
                val freeCountVal = try { lotteryData["freeCount"] } catch (_: Throwable) { "" }
                // Missing or empty freeCount counts as 0, and a string such as "3" is parsed to 3;
                // any parse or JSON error falls back to 0 below.
                freeCountNum = if (freeCountVal == null || freeCountVal == "") 0 else parseInt(freeCountVal.toString(10))
            }
        } catch (_: Throwable) {
            freeCountNum = 0
        }
        // With free draws left, the draw goes to performDraw with the arguments 10 and 1, and no
        // order is created.
        if (freeCountNum > 0) {
            await(performDraw(10, 1))
            return
        }
    }

    val isTenDraw = numberEquals(drawCount, 10)

    try {
        // A ten-draw order is priced 9 and any other count 1; drawCount itself is sent unchanged.
        val orderPrice = if (isTenDraw) 9 else 1

        showLoading(ShowLoadingOptions(title = "创建订单中...", mask = true))

        val orderParams: UTSJSONObject = _uO(
            "userKid" to userKid,
            "drawCount" to drawCount,
            "totalMoney" to orderPrice
        )
        console.log("🎰 [lottery] 创建抽奖订单，参数:", JSON.stringify(orderParams))

        val createRes = createLotteryOrder(orderParams, "") as UTSPromise<UTSJSONObject>
        val orderRes = await(createRes)
        // The loading overlay is closed before the reply is checked, so every later return leaves
        // it hidden; the catch below closes it if an exception is thrown first.
        hideLoading()
        console.log("🎰 [lottery] 创建订单响应:", JSON.stringify(orderRes))

        val orderDataWrap = orderRes
        val resultDataJson = JSON.stringify(orderDataWrap)?.takeIf { it != "" }?.let { JSON.parse(it) as UTSJSONObject }
        val orderCode: Any? = if (resultDataJson == null) null else {
            try { resultDataJson["code"] } catch (_: Throwable) { "" }
        }
        console.log("🎰 [lottery] 响应码:", orderCode ?: "")

        val successResponse = numberEquals(orderCode, 200) || orderCode == "200"
        if (!successResponse) {
            val msg: Any? = if (resultDataJson == null) null else { try { resultDataJson["msg"] } catch (_: Throwable) { "" } }
            val message: Any? = if (resultDataJson == null) null else { try { resultDataJson["message"] } catch (_: Throwable) { "" } }
            // Error text prefers msg, then message, then a fixed fallback; for example {code: 500,
            // message: "busy"} shows "busy".
            val errorMsg = if (msg != null && msg != "") msg.toString(10) else if (message != null && message != "") message.toString(10) else "订单创建失败"
            console.error("🎰 [lottery] 创建订单失败:", errorMsg)
            showToast(ShowToastOptions(title = errorMsg, icon = "none"))
            return
        }

        val orderData = if (resultDataJson == null) null else { try { resultDataJson["data"] } catch (_: Throwable) { "" } }
        console.log("🎰 [lottery] 响应数据:", JSON.stringify(orderData))
        val orderId: String = if (orderData == null || orderData == "") {
            ""
        } else {
            try {
                val orderDataJson = JSON.stringify(orderData)
                val dataObj = if (orderDataJson == null || orderDataJson == "") null else JSON.parse(orderDataJson) as UTSJSONObject
                val kid = if (dataObj == null) null else { try { dataObj["kid"] } catch (_: Throwable) { "" } }
                // The id comes from data.kid, or from data.orderKid when kid is null or empty; if
                // both are missing the id is "" and the flow stops below.
                val finalKid = if (kid != null && kid != "") kid else (if (dataObj == null) null else { try { dataObj["orderKid"] } catch (_: Throwable) { "" } })
                val kidStr = if (finalKid == null || finalKid == "") "" else finalKid.toString(10)
                console.log("🎰 [lottery] 解析到订单ID:", kidStr)
                kidStr
            } catch (e: Throwable) {
                console.error("🎰 [lottery] 解析订单数据失败:", e)
                ""
            }
        }

        if (orderId == "") {
            console.error("🎰 [lottery] 订单ID为空")
            showToast(ShowToastOptions(title = "订单创建失败，请重试", icon = "none"))
            return
        }

        // The order id is appended to the URL as is, without encoding.
        val paymentUrl = "/packageC/payment/payOrder/index?orderKid=$orderId"
        console.log("🎰 [lottery] 跳转到支付页面:", paymentUrl)
        // Navigation runs asynchronously, so its result is reported only through the success and
        // fail callbacks, and this function returns without waiting for it.
        navigateTo(NavigateToOptions(
            url = paymentUrl,
            success = { console.log("✅ [lottery] 跳转成功") },
            fail = { error ->
                console.error("❌ [lottery] 跳转失败:", error)
                showToast(ShowToastOptions(title = "跳转支付页面失败", icon = "none"))
            }
        ))
    } catch (e: Throwable) {
        // Catches errors from order creation, reply parsing and navigateTo setup, closes the
        // overlay, which may already be hidden, and shows a generic retry toast.
        hideLoading()
        console.error("🎰 [lottery] 创建抽奖订单异常:", e)
        showToast(ShowToastOptions(title = "创建订单失败，请重试", icon = "none"))
    }
}
