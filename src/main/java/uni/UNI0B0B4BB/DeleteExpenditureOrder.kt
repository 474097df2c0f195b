/*
 * Deletes an expenditure order on the backend, then drops it from the caller's list and recounts
 * incomplete orders. The list Ref is reassigned with whatever removeOrderFromList returns. If the
 * delete request fails, the list stays unchanged and a failure toast is shown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun deleteExpenditureOrder(
    orderKid: String,
    userKid: String,
    expenditureList: Ref<UTSArray<UTSJSONObject>>,
    removeOrderFromList: (list: UTSArray<UTSJSONObject>, orderKid: String) -> UTSArray<UTSJSONObject>,
    calculateIncompleteOrderCount: () -> Number
) {
    try {
        val params = RemoveOrderParams()
        params.orderKid = orderKid
        params.userKid = userKid
        // Awaited before the list is touched, so the local list changes only after the server
        // accepts the delete.
        await(delOrderInfo__1(params))

        // 从列表中移除订单
        expenditureList.value = removeOrderFromList(expenditureList.value, orderKid)

        showToast(ShowToastOptions(
            title = "已删除",
            icon = "success"
        ))

        calculateIncompleteOrderCount()
        
    } catch (error: Throwable) {
        console.error("删除订单失败:", error)
        showToast(ShowToastOptions(
            title = "删除订单失败",
            icon = "none"
        ))
    }
}
