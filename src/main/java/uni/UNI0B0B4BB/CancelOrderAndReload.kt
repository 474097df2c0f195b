/*
 * Cancels an order from the expenditure page, shows a success toast, and schedules a full reload
 * of the expenditure list 500 ms later.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 取消订单（支出页）
 */
internal suspend fun cancelOrderAndReload(
	orderKid: String,
	userKid: String,
	expenditurePageNumber: Ref<Number>,
	expenditureList: Ref<UTSArray<UTSJSONObject>>,
	expenditureStatus: Ref<String>,
	loadExpenditureList: () -> UTSPromise<Unit>,
	calculateIncompleteOrderCount: () -> Number
): Any {
	try {
		val params = CancelOrderParams()
		params.orderKid = orderKid
		params.userKid = userKid
		await(cancelOrder(params))
		showToast(ShowToastOptions(
			title = "已取消",
			icon = "success"
		))
		// On success the caller gets the setTimeout result, and on failure it gets Unit; the
		// reload runs later, outside this try.
		return setTimeout(fun(): Unit {
			// Resetting to page 1 with an empty list and status loadmore makes loadExpenditureList
			// restart from the first page.
			expenditurePageNumber.value = 1
			expenditureList.value = UTSArray()
			expenditureStatus.value = "loadmore"
			// This promise is not awaited, and the count from the next call is discarded.
			loadExpenditureList()
			calculateIncompleteOrderCount()
		}, 500)
	}
	catch (err: Throwable) {
		console.error("取消订单失败:", err)
		showToast(ShowToastOptions(
			title = "取消订单失败",
			icon = "none"
		))
	}
	return Unit
}
