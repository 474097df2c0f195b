/*
 * Rejects an order through one of two overloads. The list version awaits the reject call, then
 * patches the matching row in incomeList and returns the recount from
 * calculateIncompleteOrderCount. The detail version holds loading true while it runs and navigates
 * back 1500 ms after success.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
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
 * Returns the number from calculateIncompleteOrderCount on success and Unit after any caught
 * error, so callers must check the type.
 */
suspend fun doRejectOrder(
	orderKid: String,
	findOrderIndexInList: (list: UTSArray<UTSJSONObject>, kid: String) -> Number,
	incomeList: Ref<UTSArray<UTSJSONObject>>,
	calculateIncompleteOrderCount: () -> Number
): Any {
	try {
		val params = RejectOrderParams()
		params.orderKid = orderKid
		val resRef = guiderRejectOrder__1
		resRef(params).await()
		val index = findOrderIndexInList(incomeList.value, orderKid)
		// A negative index means the order is not in the loaded list, and the list is left
		// unchanged.
		if (index >= 0) {
			val orderData = toJsonObj(incomeList.value.get(index))
			if (orderData != null) {
				orderData["orderStatus"] = 90
				orderData["orderStatu"] = 90
				// splice swaps the row for one new element, so the array keeps its length and
				// order.
				incomeList.value.splice(index, 1, orderData)
			}
		}
		showToast(ShowToastOptions(title= "已拒绝", icon= "success"))
		return calculateIncompleteOrderCount()
	} catch (e: Throwable) {
		console.error("拒绝订单失败:", e)
		showToast(ShowToastOptions(title= "拒绝订单失败", icon= "none"))
	}
	return Unit
}

suspend fun doRejectOrder(loading: Ref<Boolean>, safeSetTimeout: (handler: () -> Unit, timeout: Int) -> Number, orderKid: Ref<String>): Any {
    loading.value = true
    try {
        guiderRejectOrder(RejectOrderParams(kidRef = orderKid)).await()
        uni_showToast(ShowToastOptions(title = "已拒绝", icon = "success"))
        // Returns safeSetTimeout's result, and the back navigation runs 1500 ms later, after the
        // toast.
        return safeSetTimeout({
            uni_navigateBack(null)
        }, 1500)
    } catch (e: Throwable) {
        if (!isAuthError(e)) {
            handlePageError(e, "拒绝订单", loading)
        } else {
            loading.value = false
        }
    } finally {
        // loading is cleared on every path, including success once the timer is scheduled.
        loading.value = false
    }
    return Unit
}
