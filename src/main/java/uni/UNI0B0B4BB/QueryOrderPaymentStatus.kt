/*
 * Asks the server for an order's payment result and settles the caller's isPaymentProcessing flag.
 * It sends the order id to getGuiderOrderInfo, converts the reply with toJsonObj and reads an
 * order status from its "data" object. A paid status calls triggerPaymentSuccess and then the
 * caller's handlePaySuccess. A pending or any other status calls triggerPaymentFail with a reason
 * and shows a toast. Every exit path sets isPaymentProcessing to false, including the early return
 * for an empty id and the catch, and a thrown error reaches handlePageError only when isAuthError
 * rejects it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.compareTo

import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class QueryOrderPaymentStatus {
    open suspend fun queryOrderPaymentStatus(orderKid: Ref<String>, isPaymentProcessing: Ref<Boolean>, getObjNumber: (param: UTSJSONObject, key: String) -> Number, handlePaySuccess: () -> Unit, getObjString: (param: UTSJSONObject, key: String) -> String): Unit {
        if (orderKid.value == "") {
            isPaymentProcessing.value = false
            return
        }
        try {
            uni_showLoading(ShowLoadingOptions(title = "查询支付结果..."))
            val params = QueryOrderParams(orderKid)
            val res = toJsonObj(getGuiderOrderInfo(params).await())
            // The loading indicator is hidden as soon as the reply arrives, before any branch can
            // return or show a toast.
            uni_hideLoading()
            if (res == null) {
                console.error("❌ [PAY-ORDER] 查询订单失败")
                isPaymentProcessing.value = false
                uni_showToast(ShowToastOptions(title = "查询支付结果失败，请稍后重试", icon = "none"))
                return
            }
            val code = getObjNumber(res, "code")
            if (numberEquals(code, 200)) {
                val dataVal = res.get("data")
                // When data is absent or not an object, isPaymentProcessing is cleared and a
                // toast is shown.
                if (dataVal != null) {
                    val data = toJsonObj(dataVal)
                    if (data != null) {
                        // read "orderStatu" first, fall back to "orderStatus" when it is 0
                        var orderStatus = getObjNumber(data, "orderStatu")
                        if (numberEquals(orderStatus, 0)) {
                            orderStatus = getObjNumber(data, "orderStatus")
                        }
                        console.log("📋 [PAY-ORDER] 订单状态:", orderStatus)
                        // Paid means not below ORDER_STATUS_PAID and not equal to
                        // ORDER_STATUS_CLOSED, so a closed order never reaches the success branch
                        // even if its value is not below the paid threshold.
                        if ((orderStatus >= ORDER_STATUS_PAID) && !numberEquals(orderStatus, ORDER_STATUS_CLOSED)) {
                            isPaymentProcessing.value = false
                            triggerPaymentSuccess()
                            handlePaySuccess()
                        } else if (numberEquals(orderStatus, ORDER_STATUS_PENDING)) {
                            console.log("⚠️ [PAY-ORDER] 订单未支付")
                            isPaymentProcessing.value = false
                            triggerPaymentFail("支付未完成")
                            uni_showToast(ShowToastOptions(title = "支付未完成，请重试", icon = "none"))
                        } else {
                            console.log("⚠️ [PAY-ORDER] 订单状态异常:", orderStatus)
                            isPaymentProcessing.value = false
                            triggerPaymentFail("订单状态异常")
                            uni_showToast(ShowToastOptions(title = "订单状态异常", icon = "none"))
                        }
                    } else {
                        isPaymentProcessing.value = false
                        uni_showToast(ShowToastOptions(title = "查询支付结果失败，请稍后重试", icon = "none"))
                    }
                } else {
                    isPaymentProcessing.value = false
                    uni_showToast(ShowToastOptions(title = "查询支付结果失败，请稍后重试", icon = "none"))
                }
            } else {
                // A non-200 code shows the server's msg, or a generic text when msg is empty.
                val errorMsg = getObjString(res, "msg")
                console.error("❌ [PAY-ORDER] 查询订单失败:", errorMsg)
                isPaymentProcessing.value = false
                uni_showToast(ShowToastOptions(title = if (errorMsg != "") {
                    errorMsg
                } else {
                    "查询支付结果失败"
                }, icon = "none"))
            }
        } catch (error: Throwable) {
            uni_hideLoading()
            isPaymentProcessing.value = false
            // Auth errors only hide the indicator and clear the flag. Other errors go to
            // handlePageError, which gets null instead of a loading Ref.
            if (!isAuthError(error)) {
                handlePageError(error, "查询支付结果", null)
            }
        }
    }
    companion object {
    }
}
