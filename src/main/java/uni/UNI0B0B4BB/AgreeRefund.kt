/*
 * Approves a refund for an order in the income list. It first resolves the refund kid from the
 * order kid, then awaits guiderAcceptRefund and sets the matching entry's refund status to 20. A
 * failure in either awaited call is logged and shown as a toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 同意退款
 */
internal suspend fun agreeRefund(
	getRefundKid: (orderKid: String) -> UTSPromise<String>,
	orderKid: String,
	findOrderIndexInList: (list: UTSArray<UTSJSONObject>, targetKid: String) -> Number,
	incomeList: Ref<UTSArray<UTSJSONObject>>
): Unit {
	try {
		val res = await(getRefundKid(orderKid))
		// An empty refund kid stops here with a toast, and no refund request is sent.
		if (res == "") {
			showToast(ShowToastOptions(
				title = "获取退款信息失败",
				icon = "none"
			))
		} else {
			val params = GuiderAcceptRefundParams()
			params.refundKid = res
			await(guiderAcceptRefund(params))
			val orderIdx = findOrderIndexInList(incomeList.value, orderKid)
			if (orderIdx >= 0) {
				val obj = toJsonObj(incomeList.value.get(orderIdx))
				if (obj != null) {
					// Both field spellings get 20, as acceptOrder does for order status.
					obj.set("refundStatu", 20)
					obj.set("refundStatus", 20)
					incomeList.value.splice(orderIdx, 1, obj)
				}
			}
			showToast(ShowToastOptions(
				title = "已同意退款",
				icon = "success"
			))
		}
	}
	catch (err: Throwable) {
		console.error("同意退款失败:", err)
		showToast(ShowToastOptions(
			title = "同意退款失败",
			icon = "none"
		))
	}
}
