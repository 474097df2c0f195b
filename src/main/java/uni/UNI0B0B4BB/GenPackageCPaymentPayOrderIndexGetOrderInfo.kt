/*
 * Loads one order by id and decides whether the payment page should continue, redirect or leave.
 * It sets the loading flag, waits for a login token, requests the order and parses the reply with
 * the helper functions passed in. On code 200 it stores the order and updates the page fields. It
 * then checks the order's status and type: orders that are already paid go to the success page,
 * and cancelled orders go to the order tab. Any other order marks the page as initialised and
 * schedules the auto-payment callback. Every failure ends in a toast, and the loading flag is
 * cleared in all cases.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun getOrderInfo(loading: Ref<Boolean>, getUserToken: () -> String, checkIsLogin: () -> Boolean, delay: (ms: Number) -> UTSPromise<Number>, toJsonObj: (data: Any?) -> UTSJSONObject?, getObjNumber: (obj: UTSJSONObject, key: String) -> Number, orderData: Ref<UTSJSONObject?>, updateOrderFields: (orderInfo: UTSJSONObject?) -> Unit, initDataFlag: Ref<Boolean>, orderKid: Ref<String>, getObjString: (obj: UTSJSONObject, key: String) -> String, id: String, displayTotalMoney: Ref<String>, createTime: Ref<String>, shortKid: Ref<String>, triggerAutoPaymentFn: kotlin.jvm.internal.Ref.ObjectRef<(() -> Unit)?>, ): Unit {
    loading.value = true
    try {
        // Wait for the login token, checking up to five times
        var retry: Number = 0
        // The loop ends after at most five checks (about 2.5 s), and the request below is sent
        // even if login never succeeded.
        while (retry < 5) {
            val token = getUserToken()
            val isLogin = checkIsLogin()
            if (isLogin && token != "") {
                break
            }
            await(delay(500))
            retry = retry + 1
        }
        val res = await(getGuiderOrderInfo__1(OrderInfoParams(io.dcloud.uniapp.vue.ref(id))));
        val parsed = toJsonObj(res)
        // A null result means the response could not be turned into an object.
        if (parsed == null) {
            showToast(ShowToastOptions(
                title = "获取订单信息失败",
                icon = "none"
            ))
            return
        }
        if (numberEquals(getObjNumber(parsed, "code"), 200)) {
            val data = parsed["data"]
            if (data != null) {
                val orderInfo = toJsonObj(data)
                orderData.value = orderInfo
                updateOrderFields(orderInfo)
                if (orderInfo != null) {
                    // This reads "orderStatus" only when "orderStatu" yields 0.
                    var orderStatus: Number = getObjNumber(orderInfo, "orderStatu")
                    if (numberEquals(orderStatus, 0)) {
                        orderStatus = getObjNumber(orderInfo, "orderStatus")
                    }
                    val orderType = getObjNumber(orderInfo, "orderType")
                    val isBalanceOrder = numberEquals(orderType, 30) || numberEquals(orderType, 40) || numberEquals(orderType, 50)
                    // Trace: status 20 or 40 counts as paid for any type; status 30 with type 40
                    // is not paid and falls through to payment; status 30 with type 10 counts as
                    // paid; status 90 is left to the cancellation branch.
                    if (orderStatus >= 20 && !numberEquals(orderStatus, 90) && (!numberEquals(orderStatus, 30) || !isBalanceOrder)) {
                        showToast(ShowToastOptions(
                            title = "订单已支付",
                            icon = "none"
                        ))
                        try {
                            // Storage errors are swallowed so the redirect still runs.
                            setStorageSync("order:dirty", JSON.stringify(OrderDirtyData()))
                        } catch (e: Throwable) {}
                        // The 500 ms delay lets the toast show, and the URL reads the refs when
                        // the timer fires, not now.
                        setTimeout(fun(){
                            redirectTo(RedirectToOptions(
                                url = "/packageC/payment/payOrderSuccess/index?payMethod=1&payMoney=" + displayTotalMoney.value + "&orderKid=" + orderKid.value + "&creatTime=" + createTime.value + "&shortKid=" + shortKid.value
                            ))
                        }
                        , 500)
                        // Returning here skips the initialisation flag and the auto-payment
                        // callback.
                        return
                    }
                    if (numberEquals(orderStatus, 90)) {
                        showToast(ShowToastOptions(
                            title = "订单已取消",
                            icon = "none"
                        ))
                        setTimeout(fun(){
                            switchTab(SwitchTabOptions(url = "/pages/order/index"))
                        }
                        , 1500)
                        return
                    }
                }
                // This is also reached when the data could not be converted, because only the
                // status checks require a non-null orderInfo.
                initDataFlag.value = true
                try {
                    setStorageSync("pendingOrderKid", orderKid.value)
                } catch (e: Throwable) {}
                setTimeout(fun(){
                    // The element is read when the timer fires, so a callback assigned after this
                    // call still runs; if it is null, nothing happens.
                    triggerAutoPaymentFn.element?.invoke()
                }
                , 100)
            }
        } else {
            val msg = getObjString(parsed, "msg")
            // An empty server message falls back to the generic failure text.
            showToast(ShowToastOptions(
                title = (if (msg == "") "获取订单信息失败" else msg),
                icon = "none"
            ))
        }
    }
     catch (e: Throwable) {
        console.error("获取订单信息失败:", e)
        showToast(ShowToastOptions(
            title = "获取订单信息失败",
            icon = "none"
        ))
    }
     finally {
        // This runs on every path, including the early returns.
        loading.value = false
    }
}
