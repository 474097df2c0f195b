/*
 * Marks an order complete on the backend. It then patches the matching row in the caller's
 * expenditure list in place rather than reloading it, and recounts incomplete orders. A negative
 * index from the lookup callback means the order is not in the loaded list, and then only the
 * toast and the recount run. Failures are logged and shown as a toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun completeOrderAndCount(
    orderKid: String,
    findOrderIndexInList: (list: UTSArray<UTSJSONObject>, orderKid: String) -> Number,
    expenditureList: Ref<UTSArray<UTSJSONObject>>,
    calculateIncompleteOrderCount: () -> Number
) {
    try {
        val params = CompleteOrderParams()
        params.orderKid = orderKid
        await(completeOrder(params))

        // 更新订单状态
        val orderIndex = findOrderIndexInList(expenditureList.value, orderKid)
        if (orderIndex >= 0) {
            // If toJsonObj yields null, the row is left as it was.
            val updatedOrder = toJsonObj(expenditureList.value[orderIndex])
            if (updatedOrder != null) {
                updatedOrder["orderStatus"] = 60
                updatedOrder["orderStatu"] = 60
                
                // Replaces exactly one element at orderIndex, so the list length and the positions
                // of other rows are unchanged; for example, index 2 in a five-item list stays at
                // index 2.
                expenditureList.value.splice(orderIndex, 1, updatedOrder)
            }
        }

        showToast(ShowToastOptions(
            title = "已完成",
            icon = "success"
        ))

        calculateIncompleteOrderCount()
        
    } catch (error: Throwable) {
        console.error("完成订单失败:", error)
        showToast(ShowToastOptions(
            title = "完成订单失败",
            icon = "none"
        ))
    }
}
