/*
 * Cancels an income order on the server, drops it from the local list, and returns the recount of
 * incomplete orders.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 取消收入订单
 */
internal suspend fun cancelIncomeOrder(
	orderKid: String,
	userKid: String,
	incomeList: Ref<UTSArray<UTSJSONObject>>,
	removeOrderFromList: (list: UTSArray<UTSJSONObject>, targetKid: String) -> UTSArray<UTSJSONObject>,
	calculateIncompleteOrderCount: () -> Number,
	getObjString: (obj: UTSJSONObject, field: String) -> String
): Any {
	try {
		val params = CancelOrderParams()
		params.orderKid = orderKid
		params.userKid = userKid
		await(cancelOrder(params))
		// The ref is reassigned rather than mutated, so it holds whatever array
		// removeOrderFromList returns.
		incomeList.value = removeOrderFromList(incomeList.value, orderKid)
		showToast(ShowToastOptions(
			title = "取消成功",
			icon = "success"
		))
		return calculateIncompleteOrderCount()
	}
	catch (err: Throwable) {
		// The toast shows the error's message field only when the error converts to a JSON object
		// and that field is non-empty.
		var msg = "取消失败"
		val errObj = toJsonObj(err)
		if (errObj != null) {
			val g = getObjString(errObj, "message")
			if (g != "") {
				msg = g
			}
		}
		showToast(ShowToastOptions(
			title = msg,
			icon = "none"
		))
	}
	// The failure path returns Unit, not a count.
	return Unit
}
