/*
 * Validates a guide booking, submits it, and routes the user based on the server reply. invoke
 * checks, in order, re-entry, login, guide, user, date, contact and price, and stops at the first
 * failure after showing a modal or toast. It then builds CreateGuiderOrderParams, awaits
 * createGuiderOrder, and reads the reply through a JSON round trip. On code 200 it extracts an
 * order id, checks balance pay eligibility, and schedules navigation either to payment or back. On
 * any other code it toasts the server message. isLocalSubmitting is the shared busy flag, set
 * before the request and cleared in finally.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.div
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable

import kotlin.reflect.KFunction2

import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 校验预约信息并提交向导订单，成功后跳转支付页面（无订单号时返回上一页）
internal class HandleSubmitOrderLambda(
    private val isLocalSubmitting: Ref<Boolean>,
    private val checkUserLogin: () -> Boolean,
    private val guiderKid: Ref<String>,
    private val getCurrentUserKid: () -> String,
    private val chooseDate: Ref<String>,
    private val formPhone: Ref<String>,
    private val formRealname: Ref<String>,
    private val serverPrice: Ref<Number>,
    private val formServiceHours: Ref<Number>,
    private val formOrderRemarks: Ref<String>,
    private val safeSetTimeout: KFunction2<() -> Unit, Number, Number>,
) {
    suspend operator fun invoke() {
        // A call that arrives while an earlier submission is still awaiting the server is dropped
        // silently, so repeated taps submit once.
        if (isLocalSubmitting.value) {
            return
        }
        if (!checkUserLogin()) {
            // Only a confirm tap navigates to the login page; cancelling leaves the page as it is.
            uni_showModal(ShowModalOptions(title = "提示", content = "请先登录后再预约向导", cancelText = "取消", confirmText = "去登录", success = fun(result: UniShowModalResult){
                if (result.confirm) {
                    uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
                }
            }))
            return
        }
        val guiderKidValue = guiderKid.value
        if (guiderKidValue == "") {
            uni_showToast(ShowToastOptions(title = "向导信息不存在", icon = "none"))
            return
        }
        val userKid = getCurrentUserKid()
        if (userKid == "") {
            uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
            return
        }
        val chooseDateValue = chooseDate.value
        if (chooseDateValue == "") {
            uni_showToast(ShowToastOptions(title = "请选择日期", icon = "none"))
            return
        }
        if (formPhone.value == "" || formRealname.value == "") {
            uni_showToast(ShowToastOptions(title = "请选择联系人", icon = "none"))
            return
        }
        // A zero or negative price is rejected before any request is made.
        if (serverPrice.value <= 0) {
            uni_showToast(ShowToastOptions(title = "向导服务价格信息不存在", icon = "none"))
            return
        }
        isLocalSubmitting.value = true
        try {
            // The price is rounded to whole cents first and then multiplied by the hours. For
            // example, 120.5 for 3 hours gives 12050 * 3 / 100 = 361.5.
            val totalMoney = Math.round(serverPrice.value * 100) * formServiceHours.value / 100
            val serviceHours: Number = formServiceHours.value
            // The hour count is formatted in base 10 and followed by a unit string.
            val travelTotalTime = serviceHours.toString(10) + "天"
            console.log("\uD83D\uDCF1 [submitOrder] 构建参数:")
            console.log("  - userKid:", userKid)
            console.log("  - guideKid:", guiderKidValue)
            console.log("  - orderTitle:", "预约向导服务")
            console.log("  - travelDate:", chooseDateValue)
            console.log("  - travelTotalTime:", travelTotalTime)
            console.log("  - totalMoney:", totalMoney)
            val params = CreateGuiderOrderParams()
            params.userKid = userKid
            params.guideKid = guiderKidValue
            params.orderTitle = "预约向导服务"
            params.travelDate = chooseDateValue
            params.travelTotalTime = travelTotalTime
            params.realname = formRealname.value
            params.phone = formPhone.value
            params.totalMoney = totalMoney
            params.orderRemarks = formOrderRemarks.value
            params.orderSource = 20
            console.log("\uD83D\uDCF1 [submitOrder] 提交订单参数:", JSON.stringify(params))
            var code: Number = 0
            var message = "预约失败，请重试"
            var orderKid = ""
            // Any exception from the request or from parsing goes to the outer catch, which passes
            // it to handlePageError, and finally still runs.
            val orderData = await(createGuiderOrder(params))
            // Serialising and reparsing turns the typed reply into a UTSJSONObject, so its fields
            // can be read by key.
            val orderObj = JSON.parse(JSON.stringify(orderData)) as UTSJSONObject
            val rawCode = orderObj["code"]
            if (rawCode != null) {
                // Going through a string lets a numeric code and a string code such as "200" give
                // the same number. A missing code stays 0 and counts as failure.
                code = parseInt(toString_number_nullable(rawCode, 10))
            }
            if (numberEquals(code, 200)) {
                val dataObj = orderObj["data"]
                if (dataObj != null) {
                    val dataJson = JSON.parse(JSON.stringify(dataObj)) as UTSJSONObject
                    val rawKid = dataJson["kid"]
                    val rawOrderKid = dataJson["orderKid"]
                    // The "kid" field takes precedence over "orderKid", and an empty string counts
                    // as absent.
                    if (rawKid != null && toString_number_nullable(rawKid, 10) != "") {
                        orderKid = toString_number_nullable(rawKid, 10)
                    } else if (rawOrderKid != null && toString_number_nullable(rawOrderKid, 10) != "") {
                        orderKid = toString_number_nullable(rawOrderKid, 10)
                    }
                }
                uni_showToast(ShowToastOptions(title = "预约成功", icon = "success"))
                if (orderKid != "") {
                    var balancePayEnabled: Boolean = false
                    try {
                        // Only UTSError is caught here. After one, balancePayEnabled stays false
                        // and the payment page receives 0; other errors reach the outer catch.
                        val balancePayResult = await(checkBalancePayEnabled(userKid, guiderKidValue, 20))
                        balancePayEnabled = balancePayResult.balancePayEnabled
                    }
                     catch (error: UTSError) {
                        console.log("零钱支付资格检查失败", error)
                    }
                    // Navigation runs 1500 ms after the success toast. By the time it fires,
                    // finally has already cleared the busy flag.
                    safeSetTimeout({
                        uni_navigateTo(NavigateToOptions(url = "/pagesTrade/payment/payOrder/index?orderKid=" + orderKid + "&totalMoney=" + "" + totalMoney.toString(10) + "&balancePayEnabled=" + (if (balancePayEnabled) "1" else "0")))
                    }, 1500)
                } else {
                    // Without an order id there is nothing to pay, so the page only navigates back
                    // after the same delay.
                    safeSetTimeout({
                        uni_navigateBack(null)
                    }, 1500)
                }
            } else {
                val rawMsg = orderObj["msg"]
                val rawMessage = orderObj["message"]
                // "msg" takes precedence over "message", and the default failure text stays if
                // both are missing or empty.
                if (rawMsg != null && toString_number_nullable(rawMsg, 10) != "") {
                    message = toString_number_nullable(rawMsg, 10)
                } else if (rawMessage != null && toString_number_nullable(rawMessage, 10) != "") {
                    message = toString_number_nullable(rawMessage, 10)
                }
                uni_showToast(ShowToastOptions(title = message, icon = "none"))
            }
        } catch (e: Throwable) {
            handlePageError(e, "提交订单", null)
        } finally {
            // This runs after success, failure and exceptions alike, so the guard at the top never
            // stays stuck.
            isLocalSubmitting.value = false
        }
    }
}
