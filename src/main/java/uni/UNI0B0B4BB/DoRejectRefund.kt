/*
 * Rejects a refund through one of two overloads. The list version first resolves the refund kid
 * from the order kid. It stops with a toast if that kid is empty. Otherwise it sends the kid and
 * reason to guiderRejectRefund and sets the matching row's refund status to 30. The detail version
 * calls guiderRejectRefound with the refund kid Ref. It then sets orderStatu to 80 and refundStatu
 * to 30 and runs the two update callbacks. Errors in either version are caught inside the
 * function.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun doRejectRefund(
	getRefundKid: (orderKid: String) -> UTSPromise<String>,
	orderKid: String,
	reason: String,
	findOrderIndexInList: (list: UTSArray<UTSJSONObject>, kid: String) -> Number,
	incomeList: Ref<UTSArray<UTSJSONObject>>
): Unit {
	try {
		val refundKidRef = getRefundKid(orderKid)
		val refundKid = refundKidRef.await()
		// An empty kid ends the flow here, so no reject call is made.
		if (refundKid == "") {
			showToast(ShowToastOptions(title= "获取退款信息失败", icon= "none"))
			return
		}
		val params = GuiderRejectRefundParams()
		params.refundKid = refundKid
		params.refuseReason = reason
		val resRef = guiderRejectRefund
		resRef(params).await()
		val index = findOrderIndexInList(incomeList.value, orderKid)
		if (index >= 0) {
			val orderData = toJsonObj(incomeList.value.get(index))
			if (orderData != null) {
				// Both refundStatu and refundStatus are set so the row holds 30 under either key.
				// The order status keys are left as they are.
				orderData["refundStatu"] = 30
				orderData["refundStatus"] = 30
				incomeList.value.splice(index, 1, orderData)
			}
		}
		showToast(ShowToastOptions(title= "已拒绝退款", icon= "success"))
	} catch (e: Throwable) {
		console.error("拒绝退款失败:", e)
		showToast(ShowToastOptions(title= "拒绝退款失败", icon= "none"))
	}
}

suspend fun doRejectRefund(
    loading: Ref<Boolean>,
    orderStatu: Ref<Number>,
    refundStatu: Ref<Number>,
    updateStatusText: () -> Unit,
    updateStatusIcon: () -> Unit,
    refundKid: Ref<String>
): Unit {
    loading.value = true
    try {
        guiderRejectRefound(
            RejectRefundParams(
                kidRef = refundKid
            )
        ).await()
        uni_showToast(ShowToastOptions(title = "已拒绝", icon = "success"))
        // These refs change only after the await succeeds, so a failed call leaves the shown
        // status and icon unchanged.
        orderStatu.value = 80
        refundStatu.value = 30
        updateStatusText()
        updateStatusIcon()
    } catch (e: Throwable) {
        if (!isAuthError(e)) {
            handlePageError(e, "拒绝退款", loading)
        } else {
            loading.value = false
        }
    } finally {
        // loading is reset here on every path, including success.
        loading.value = false
    }
}
