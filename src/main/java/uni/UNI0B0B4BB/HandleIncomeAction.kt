/*
 * Runs one order action from an income-order list, but only after the login check passes, the item
 * gives a non-empty order id, and the user confirms a modal dialog. The caller passes in every
 * operation that changes data, so this code only picks which one runs and with which arguments. An
 * action string that matches no branch does nothing. The returned promises are not awaited here,
 * so any result or error is left to the callbacks.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

fun handleIncomeActionConfirm(
    ensureLogin: () -> Boolean,
    getItemOrderKid: (UTSJSONObject) -> String,
    item: UTSJSONObject,
    action: String,
    doCancelIncomeOrder: (orderKid: String, userKid: String) -> UTSPromise<Unit>,
    doAcceptOrder: (orderKid: String, item: UTSJSONObject) -> UTSPromise<Unit>,
    doRejectOrder: (orderKid: String, item: UTSJSONObject) -> UTSPromise<Unit>,
    doDeleteIncomeOrder: (orderKid: String, userKid: String) -> UTSPromise<Unit>,
    doAgreeRefund: (orderKid: String) -> UTSPromise<Unit>,
    doRejectRefund: (orderKid: String, reason: String) -> UTSPromise<Unit>
) {
    if (!ensureLogin()) {
        return
    }
    val orderKidVal = getItemOrderKid(item)
    // An empty order id ends the flow quietly, before any dialog opens.
    if (orderKidVal == "") {
        return
    }
    // The user id is read once, before the dialog opens, so cancel and delete use the id from when
    // the action started, not from when the user confirmed.
    val currentUserId = getUserId()

    when (action) {
        "cancel" -> {
            showModal(ShowModalOptions(
                title = "提示",
                content = "确认取消订单？",
                success = { res ->
                    if (res.confirm) {
                        // Cancel and delete pass the order id with the user id, while accept and
                        // reject pass the whole item.
                        doCancelIncomeOrder(orderKidVal, currentUserId)
                    }
                }
            ))
        }
        "accept" -> {
            showModal(ShowModalOptions(
                title = "提示",
                content = "确认接受订单？",
                success = { res ->
                    if (res.confirm) {
                        doAcceptOrder(orderKidVal, item)
                    }
                }
            ))
        }
        "reject" -> {
            showModal(ShowModalOptions(
                title = "提示",
                content = "确认拒绝订单？",
                success = { res ->
                    if (res.confirm) {
                        doRejectOrder(orderKidVal, item)
                    }
                }
            ))
        }
        "delete" -> {
            showModal(ShowModalOptions(
                title = "提示",
                content = "确认删除订单？",
                success = { res ->
                    if (res.confirm) {
                        doDeleteIncomeOrder(orderKidVal, currentUserId)
                    }
                }
            ))
        }
        "agreeRefund" -> {
            showModal(ShowModalOptions(
                title = "提示",
                content = "确认同意该退款申请？同意后款项将退还给游客。",
                success = { res ->
                    if (res.confirm) {
                        doAgreeRefund(orderKidVal)
                    }
                }
            ))
        }
        "rejectRefund" -> {
            showModal(ShowModalOptions(
                title = "拒绝退款",
                content = "请确认拒绝该退款申请",
                editable = true,
                placeholderText = "请输入拒绝原因",
                success = { res ->
                    if (res.confirm) {
                        // A null content from the editable dialog counts as an empty reason. For
                        // example, confirming with the field left blank shows a toast and skips
                        // the rejection, so a reason is required.
                        val reason = res.content ?: ""
                        if (reason == "") {
                            showToast(ShowToastOptions(title = "请输入拒绝原因", icon = "none"))
                            return@ShowModalOptions
                        }
                        doRejectRefund(orderKidVal, reason)
                    }
                }
            ))
        }
    }
}
