/*
 * Cancels the refund on one order through the backend and shows a toast with the outcome. On
 * success it schedules a reset of the caller's paging state, so the expenditure list reloads from
 * page one. The caller owns the Ref values and both callbacks. If the cancel call fails, the error
 * is logged and shown as a failure toast, not rethrown.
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

suspend fun cancelRefundAndRefresh(
    orderKid: String,
    userKid: String,
    expenditurePageNumber: Ref<Number>,
    expenditureList: Ref<UTSArray<UTSJSONObject>>,
    expenditureStatus: Ref<String>,
    loadExpenditureList: () -> UTSPromise<Unit>,
    calculateIncompleteOrderCount: () -> Number
) {
    try {
        val params = CancelRefundParams()
        params.orderKid = orderKid
        params.userKid = userKid
        // Suspends until the cancel request settles. A rejection goes straight to the catch block,
        // so nothing is scheduled.
        await(cancelRefund__1(params))
        showToast(ShowToastOptions(title = "已撤销退款", icon = "success"))
        // Reload the expenditure list and pending counts after 500 ms
        setTimeout(fun() {
            // Page 1, an empty list and status loadmore put the list back in its starting state
            // before the refetch. This callback runs after the try has exited, so errors thrown
            // here are not caught by it.
            expenditurePageNumber.value = 1
            expenditureList.value = UTSArray()
            expenditureStatus.value = "loadmore"
            loadExpenditureList()
            calculateIncompleteOrderCount()
        }, 500)
    } catch (e: Throwable) {
        console.error("撤销退款失败:", e)
        showToast(ShowToastOptions(title = "撤销退款失败", icon = "none"))
    }
}
