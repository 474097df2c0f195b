/*
 * Follows the same delete flow as the expenditure version, using the same request type and
 * callbacks, but removes the order from the income list. The backend call comes first, then the
 * list reassignment, then a success toast and the recount.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun deleteIncomeOrder(
    orderKid: String,
    userKid: String,
    incomeList: Ref<UTSArray<UTSJSONObject>>,
    removeOrderFromList: (list: UTSArray<UTSJSONObject>, orderKid: String) -> UTSArray<UTSJSONObject>,
    calculateIncompleteOrderCount: () -> Number
) {
    try {
        val params = RemoveOrderParams()
        params.orderKid = orderKid
        params.userKid = userKid
        // A rejected request skips the list update, the success toast and the recount, and goes
        // straight to the catch block.
        await(delOrderInfo__1(params))

        // 从列表中移除订单
        incomeList.value = removeOrderFromList(incomeList.value, orderKid)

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
