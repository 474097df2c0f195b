/*
 * Validates a route booking form held in reactive refs, submits it as a route order, then sends
 * the user on to the next page. The checks run in a fixed order (login, route id, user id, date,
 * contact, price), and each one stops with a prompt if it fails; a missing guide id only logs a
 * warning. The nested submitOrder builds the request, reads the response's code, message and order
 * id through JSON round-trips, and on success checks balance-pay eligibility before it schedules
 * navigation after 1500 ms. isLocalSubmitting and navigationPending together keep the guard on
 * from the start of submission until that navigation runs.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleSubmitOrder(
    isLocalSubmitting: Ref<Boolean>,
    checkUserLogin: () -> Boolean,
    lineKid: Ref<String>,
    getCurrentUserKid: () -> String,
    chooseDate: Ref<String>,
    formPhone: Ref<String>,
    formRealname: Ref<String>,
    serverPrice: Ref<Number>,
    guideKid: Ref<String>,
    formServiceHours: Ref<Number>,
    lineTitle: Ref<String>,
    formOrderRemarks: Ref<String>,
    balancePayEnabled: Ref<Boolean>,
    safeSetTimeout: (callback: () -> Unit, delay: Number) -> Number
): Unit {
    // Re-entry guard: a tap while a submission is in flight, or while its navigation is pending,
    // is ignored. The flag is only set after all checks pass, so early returns never leave it
    // stuck on.
    if (isLocalSubmitting.value) {
        return
    }
    if (!checkUserLogin()) {
        // A failed login check shows a two-button modal. Only the confirm button opens the login
        // page; cancel just closes the modal.
        showModal(ShowModalOptions(title = "提示", content = "请先登录后再预约", cancelText = "取消", confirmText = "去登录", success = fun(res: UniShowModalResult){
            if (res.confirm == true) {
                navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
            }
        }
        ))
        return
    }
    val lineKidValue = lineKid.value
    if (lineKidValue == "") {
        showToast(ShowToastOptions(title = "路线信息不存在", icon = "none"))
        return
    }
    val userKid = getCurrentUserKid()
    if (userKid == "") {
        showToast(ShowToastOptions(title = "请先登录", icon = "none"))
        return
    }
    val travelDate = chooseDate.value
    if (travelDate == "") {
        showToast(ShowToastOptions(title = "请选择日期", icon = "none"))
        return
    }
    if (formPhone.value == "" || formRealname.value == "") {
        showToast(ShowToastOptions(title = "请选择联系人", icon = "none"))
        return
    }
    // The rate is checked here, before it is multiplied by hours, so a zero or negative rate never
    // produces an order; the hours value itself is not validated.
    if (serverPrice.value <= 0) {
        showToast(ShowToastOptions(title = "路线价格信息不存在", icon = "none"))
        return
    }
    val guideKidValue = guideKid.value
    // A missing guide id is not fatal. The empty string is still sent as guideKid and is also
    // passed to the balance-pay check.
    if (guideKidValue == "") {
        console.warn("⚠️ [submitOrder] 缺少导游ID参数，订单可能创建失败")
    }
    // Set when a created order schedules its navigation; the timer then clears the guard.
    var navigationPending = false
    suspend fun submitOrder(): Unit {
        // The total is rate times hours, for example 200 per hour for 3 hours gives 600. This same
        // value is sent with the order and placed in the payment URL.
        val totalMoney = serverPrice.value * formServiceHours.value
        val orderTitle = if (lineTitle.value != "") {
            lineTitle.value
        } else {
            "路线预约订单"
        }
        val params = CreateRouteOrderParams()
        params.userKid = userKid
        params.guideKid = guideKidValue
        params.lineKid = lineKidValue
        params.orderTitle = orderTitle
        params.travelDate = travelDate
        params.serviceHours = formServiceHours.value
        params.realname = formRealname.value
        params.phone = formPhone.value
        params.totalMoney = totalMoney
        params.orderRemarks = formOrderRemarks.value
        console.log("📤 [submitOrder] 提交订单参数:", JSON.stringify(params))
        val orderResult = createRouteOrder(params).await()
        // Round-tripping through JSON turns whatever createRouteOrder returns into a
        // UTSJSONObject, so its fields can be read by key.
        val resultObj = JSON.parse(JSON.stringify(orderResult)) as UTSJSONObject
        val code = resultObj.get("code")
        // codeInt stays 0 when code is absent, and that counts as a failure because only 200 is
        // treated as success; a string code such as "200" parses to 200.
        var codeInt: Number = 0
        if (code != null) {
            codeInt = parseInt(code.toString_number_nullable(10))
        }
        if (!numberEquals(codeInt, 200)) {
            var msgContent = "预约失败，请重试"
            val msgVal = resultObj.get("msg")
            val messageVal = resultObj.get("message")
            // msg is preferred over message, and the default text is used when both are missing or
            // empty.
            if (msgVal != null && msgVal.toString_number_nullable(10) != "") {
                msgContent = msgVal.toString_number_nullable(10)
            } else if (messageVal != null && messageVal.toString_number_nullable(10) != "") {
                msgContent = messageVal.toString_number_nullable(10)
            }
            showToast(ShowToastOptions(title = msgContent, icon = "none"))
            return
        }
        var orderKidVal = ""
        // The order type falls back to 10 when it is absent, non-numeric (NaN) or not positive;
        // for example, "0" parses to 0 and is reset to 10.
        var orderTypeVal: Number = 10
        val dataVal = resultObj.get("data")
        if (dataVal != null) {
            val dataObj = JSON.parse(JSON.stringify(dataVal)) as UTSJSONObject
            val kidVal = dataObj.get("kid")
            val orderKidFromResponse = dataObj.get("orderKid")
            // The order id is read from kid first and from orderKid only when kid is missing or
            // empty.
            if (kidVal != null && kidVal.toString_number_nullable(10) != "") {
                orderKidVal = kidVal.toString_number_nullable(10)
            } else if (orderKidFromResponse != null && orderKidFromResponse.toString_number_nullable(10) != "") {
                orderKidVal = orderKidFromResponse.toString_number_nullable(10)
            }
            val orderTypeValue = dataObj.get("orderType")
            if (orderTypeValue != null && orderTypeValue.toString_number_nullable(10) != "") {
                orderTypeVal = parseInt(orderTypeValue.toString_number_nullable(10))
                if (isNaN(orderTypeVal) || orderTypeVal <= 0) {
                    orderTypeVal = 10
                }
            }
        }
        showToast(ShowToastOptions(title = "预约成功", icon = "success"))
        // Without an order id there is nothing to pay, so the page goes back after the success
        // toast instead of opening the payment page.
        if (orderKidVal == "") {
            navigationPending = true
            safeSetTimeout(fun(){
                navigateBack(null)
                isLocalSubmitting.value = false
            }, 1500)
            return
        }
        var balanceEnabled: Boolean = false
        // A failed eligibility check does not undo the created order; the error is reported
        // silently and balance pay is treated as off.
        try {
            val checkResult = checkBalancePayEnabled(userKid, guideKidValue, orderTypeVal).await()
            balanceEnabled = checkResult.balancePayEnabled
            balancePayEnabled.value = balanceEnabled
        }
         catch (checkError: UTSError) {
            handleSilentError(checkError as UTSError, "零钱支付资格检查")
            balancePayEnabled.value = false
        }
        navigationPending = true
        safeSetTimeout(fun(){
            val balancePayParam = if (balanceEnabled == true) {
                "1"
            } else {
                "0"
            }
            // The payment page receives the order id, the locally computed total and
            // balancePayEnabled as 1 or 0.
            navigateTo(NavigateToOptions(url = "/pagesTrade/payment/payOrder/index?orderKid=" + orderKidVal + "&totalMoney=" + totalMoney.toString(10) + "&balancePayEnabled=" + balancePayParam));
            isLocalSubmitting.value = false
        }
, 1500)
    }
    // Set only after validation and cleared in finally when submitOrder shows a failure toast or
    // throws. After a created order it stays set until the delayed navigation has run, so a tap
    // during the 1500 ms delay cannot create a second order; returning to the page can order again.
    isLocalSubmitting.value = true
    try {
        submitOrder()
    }
     catch (error: UTSError) {
        // Auth errors get no page error message here; any other UTSError is passed to
        // handlePageError with the action label.
        if (!isAuthError(error as UTSError)) {
            handlePageError(error as UTSError, "提交订单", null)
        }
    }
    finally {
        if (!navigationPending) {
            isLocalSubmitting.value = false
        }
    }
}
