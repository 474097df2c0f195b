/*
 * Pays an order from the account balance: after checking the order id, it copies the order id,
 * total amount and pay password into a request object, awaits balancePay and converts the reply
 * with toJsonObj. A reply code of 200 writes an "order:dirty" marker to storage and then calls the
 * caller's handlePaySuccess. Any other code, or a reply that cannot be converted, shows a toast
 * instead. Once raised, the caller's loading flag is cleared on every exit, and thrown errors go
 * through isAuthError and handlePageError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals

import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class HandleBalancePay {
    open suspend fun handleBalancePay(orderKid: Ref<String>, loading: Ref<Boolean>, getObjNumber: (param: UTSJSONObject, key: String) -> Number, handlePaySuccess: () -> Unit, getObjString: (param: UTSJSONObject, key: String) -> String, totalMoneyNum: Ref<Number>, payPassword: Ref<String>): Unit {
        // An empty id returns before loading is raised, so the flag is never touched on this path.
        if (orderKid.value == "") {
            uni_showToast(ShowToastOptions(title = "订单ID获取失败", icon = "none"))
            return
        }
        loading.value = true
        try {
            uni_showLoading(ShowLoadingOptions(title = "支付中..."))
            // The Refs are read once here, so edits to them during the await do not change the
            // request.
            val params = HandleBalancePayParams(orderKid, totalMoneyNum, payPassword)
            val res = toJsonObj(balancePay(params).await())
            if (res != null) {
                val code = getObjNumber(res, "code")
                if (numberEquals(code, 200)) {
                    try {
                        // The write is wrapped on its own so that a storage failure cannot stop
                        // handlePaySuccess from running.
                        uni_setStorageSync("order:dirty", JSON.stringify(OrderDirtyMarker()))
                    } catch (__error: Throwable) {
                        // storage failures are ignored
                    }
                    handlePaySuccess()
                } else {
                    val errorMsg = getObjString(res, "msg")
                    uni_showToast(ShowToastOptions(title = if (errorMsg != "") {
                        errorMsg
                    } else {
                        "支付失败"
                    }, icon = "none"))
                }
            } else {
                uni_showToast(ShowToastOptions(title = "支付失败", icon = "none"))
            }
        } catch (error: Throwable) {
            uni_hideLoading()
            if (!isAuthError(error)) {
                handlePageError(error, "余额支付", loading)
            } else {
                loading.value = false
            }
        } finally {
            loading.value = false
        }
    }
    companion object {
    }
}
