/*
 * Runs a paid lottery draw. It stops early while loading is true or when there is no user id. A
 * single draw goes to performDraw as a free draw when lotteryInfo shows a positive freeCount.
 * Otherwise it creates an order, reads an order id from the response, checks balance-pay
 * eligibility, and navigates to the payment page with both values as query parameters. Responses
 * are serialized and reparsed into a UTSJSONObject, and each field read is guarded so a missing or
 * odd field falls back to null or an empty value. Errors thrown in the order path hide the loading
 * indicator and go to handlePageError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.AsyncApiSuccessResult
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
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

/**
 * 处理付费抽奖
 */
suspend fun handlePaidDraw(
    loading: Ref<Boolean>,
    getCurrentUserKidSafe: () -> String,
    drawCount: Number,
    lotteryInfo: Ref<UTSJSONObject>,
    performDraw: (Number, Number) -> UTSPromise<Unit>
) {
    // The loading flag is only read here and never set.
    if (loading.value) {
        return
    }

    // 获取用户ID
    val userKid = getCurrentUserKidSafe()
    // An empty id means no logged-in user, so a toast asks the user to log in and nothing else
    // runs.
    if (userKid == "") {
        showToast(ShowToastOptions(title = "请先登录", icon = "none"))
        return
    }

    // 如果是单次抽奖，先检查是否有免费抽奖次数
    if (numberEquals(drawCount, 1)) {
        // Any failure, a missing field or an empty value yields 0. For example, a freeCount of "3"
        // parses to 3.
        val freeCount: Number = try {
            val json = JSON.stringify(lotteryInfo.value)
            if (json != null && json != "") {
                val infoObj = JSON.parse(json) as UTSJSONObject
                val fc = try { infoObj.get("freeCount") } catch (e: Throwable) { null }
                if (fc != null && fc != "") {
                    parseInt(fc.toString(10))
                } else {
                    0
                }
            } else {
                0
            }
        } catch (e: Throwable) {
            0
        }

        // 有免费次数，直接走免费抽奖
        if (freeCount > 0) {
            // A positive free count on a single draw skips ordering and passes performDraw the
            // free type and a count of 1.
            await(performDraw(LOTTERY_TYPE_FREE, 1))
            return
        }
    }

    // 收费抽奖逻辑
    try {
        // 计算实际支付金额（10连抽=9，其余=1）
        val actualPayment = if (numberEquals(drawCount, 10)) 9 else 1
        // 显示创建订单提示
        showLoading(ShowLoadingOptions(
            title = "创建订单中...",
            mask = true
        ))

        // 构建订单请求参数
        val orderParams = _uO(
            "userKid" to userKid,
            "drawCount" to drawCount,  // 传总抽奖次数
            "totalMoney" to actualPayment  // 实际支付金额
        )
        console.log("🎰 [lottery] 创建抽奖订单，参数:", JSON.stringify(orderParams))

        // 调用创建订单API
        val orderResponse = await(createLotteryOrder(orderParams, ""))
        // Loading is hidden as soon as the order call resolves, before the response is inspected,
        // so the early returns below leave no indicator showing.
        hideLoading()
        console.log("🎰 [lottery] 创建订单响应:", JSON.stringify(orderResponse))

        // 检查响应是否有效
        val responseJson = JSON.stringify(orderResponse)
        // An empty serialization leaves responseObj null, and every later get then yields null
        // through the safe call.
        val responseObj: UTSJSONObject? = if (responseJson != null && responseJson != "") {
            JSON.parse(responseJson) as UTSJSONObject
        } else {
            null
        }
        
        // 检查 code - 可能是数字 200 或字符串 "200"
        val codeValue = try { responseObj?.get("code") } catch (e: Throwable) { null }
        // A missing code becomes "", which matches neither check below and so counts as a failure.
        val code = codeValue ?: ""
        console.log("🎰 [lottery] 响应码:", code)
        
        if (!numberEquals(code, 200) && code != "200") {
            // 获取错误消息
            val msgValue = try { responseObj?.get("msg") } catch (e: Throwable) { null }
            val messageValue = try { responseObj?.get("message") } catch (e: Throwable) { null }
            
            // The error text prefers msg, then message, then a fixed fallback. For example, an
            // empty msg with message "x" shows "x".
            val errorMsg = when {
                msgValue != null && msgValue != "" -> msgValue.toString(10)
                messageValue != null && messageValue != "" -> messageValue.toString(10)
                else -> "订单创建失败"
            }
            
            handleSilentError(UTSError(errorMsg), "[lottery] 创建订单")
            showToast(ShowToastOptions(title = errorMsg, icon = "none"))
            return
        }

        // 提取订单ID - 从 data 对象中获取 kid 字段
        val dataValue = try { responseObj?.get("data") } catch (e: Throwable) { null }
        console.log("🎰 [lottery] 响应数据:", JSON.stringify(dataValue))
        
        // The id comes from data.kid, else data.orderKid, else "". For example, data with kid ""
        // and orderKid 77 gives "77".
        val orderId: String = when {
            dataValue == null || dataValue == "" -> ""
            else -> {
                // data 存在，尝试解析
                try {
                    val dataJson = JSON.stringify(dataValue)
                    val dataObj: UTSJSONObject? = if (dataJson != null && dataJson != "") {
                        JSON.parse(dataJson) as UTSJSONObject
                    } else {
                        null
                    }
                    // 优先取 kid，备选 orderKid
                    val kidValue = if (dataObj != null) { try { dataObj.get("kid") } catch (e: Throwable) { null } } else { null }
                    val orderKidValue = if (dataObj != null) { try { dataObj.get("orderKid") } catch (e: Throwable) { null } } else { null }
                    
                    // 取值（有值用值，没值用空字符串兜底）
                    val id = when {
                        kidValue != null && kidValue != "" -> kidValue.toString(10)
                        orderKidValue != null && orderKidValue != "" -> orderKidValue.toString(10)
                        else -> ""
                    }
                    
                    console.log("🎰 [lottery] 解析到订单ID:", id)
                    id
                } catch (e: Throwable) {
                    // A parse failure is logged and collapses to an empty id, which the check
                    // below handles.
                    handleSilentError(e, "解析订单数据")
                    ""
                }
            }
        }

        // An empty id stops the flow with a retry toast.
        if (orderId == "") {
            handleSilentError(UTSError("订单ID为空"), "[lottery] 创建订单")
            showToast(ShowToastOptions(title = "订单创建失败，请重试", icon = "none"))
            return
        }

        // 检查零钱支付资格
        var balancePayEnabled = false
        // Only a UTSError from the eligibility check is caught here, leaving balance pay off;
        // other throwables reach the outer catch.
        try {
            val balanceCheck = await(checkBalancePayEnabled(userKid, "", 50))
            balancePayEnabled = balanceCheck.balancePayEnabled
        } catch (err: UTSError) {
            // 接口失败不阻塞，默认关闭零钱支付
            console.log("零钱支付资格检查失败", err)
            balancePayEnabled = false
        }

        // 跳转到支付页面，携带 orderKid 和 balancePayEnabled 参数
        val balancePayFlag = if (balancePayEnabled) "1" else "0"
        // The flag is passed as "1" or "0".
        val paymentUrl = "/pagesTrade/payment/payOrder/index?orderKid=$orderId&balancePayEnabled=$balancePayFlag"
        console.log("🎰 [lottery] 跳转到支付页面:", paymentUrl)

        // Success does nothing; only the fail callback reacts, by logging the error and showing a
        // toast.
        navigateTo(NavigateToOptions(
            url = paymentUrl,
            success = { result: AsyncApiSuccessResult ->
                null
            },
            fail = { error ->
                handleSilentError(error as Any, "[lottery] 跳转支付页面")
                showToast(ShowToastOptions(title = "跳转支付页面失败", icon = "none"))
                null
            }
        ))

    } catch (error: Throwable) {
        // Loading is hidden again here because a throw can happen before the order call resolves,
        // while the indicator is still shown.
        hideLoading()
        handlePageError(error, "创建抽奖订单", null)
    }
}
