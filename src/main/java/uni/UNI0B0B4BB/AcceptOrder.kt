/*
 * Accepts an order on the server and mirrors the accepted state locally, either in a list of
 * income orders or in a single order's status refs. Both functions await guiderAcceptOrder first,
 * so local state changes only after that request succeeds. acceptOrder patches the matching list
 * entry and returns the recount, while doAcceptOrder drives a loading flag and status callbacks.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 接受订单
 */
internal suspend fun acceptOrder(
	orderKid: String,
	findOrderIndexInList: (list: UTSArray<UTSJSONObject>, targetKid: String) -> Number,
	incomeList: Ref<UTSArray<UTSJSONObject>>,
	calculateIncompleteOrderCount: () -> Number
): Any {
	try {
		val params = AcceptOrderParams()
		params.orderKid = orderKid
		await(guiderAcceptOrder(params))
		val orderIdx = findOrderIndexInList(incomeList.value, orderKid)
		// A negative index means the order is not in the loaded list, so only the toast and
		// recount follow.
		if (orderIdx >= 0) {
			val obj = toJsonObj(incomeList.value.get(orderIdx))
			if (obj != null) {
				// Both field spellings are set to 50, so readers of either key see the accepted
				// state.
				obj.set("orderStatus", 50)
				obj.set("orderStatu", 50)
				incomeList.value.splice(orderIdx, 1, obj)
			}
		}
		showToast(ShowToastOptions(
			title = "已接受",
			icon = "success"
		))
		return calculateIncompleteOrderCount()
	}
	catch (err: Throwable) {
		console.error("接受订单失败:", err)
		showToast(ShowToastOptions(
			title = "接受订单失败",
			icon = "none"
		))
	}
	// Reached only after a failure, so callers get Unit instead of a count.
	return Unit
}

suspend fun doAcceptOrder(
    loading: Ref<Boolean>,
    orderStatu: Ref<Number>,
    updateStatusText: () -> Unit,
    updateStatusIcon: () -> Unit,
    orderKid: Ref<String>
): Unit = run {
    loading.value = true
    // The labelled loop body runs once, because break follows the try.
    handler@ while(true){try {
        val acceptParams = AcceptOrderParams(orderKid)
        await(guiderAcceptOrder(acceptParams))
        orderStatu.value = 50
        updateStatusText()
        updateStatusIcon()
        uni_showToast(ShowToastOptions(title = "已接受", icon = "success"))
    } catch (e: Throwable) {
        val error = e
        val isAuthErr = isAuthError(error)
        if (!isAuthErr) {
            // Auth errors skip handlePageError and only clear loading.
            handlePageError(error, "接受订单", loading)
        } else {
            loading.value = false
        }
    }
    finally {
    // Clears loading on every path, success or failure.
    loading.value = false
}
break}
}
