/*
 * Checks the price entered in the dialog and sends it as both price and amount for the order
 * stored in priceEditingOrderKid. It then updates the matching income list entry and clears the
 * dialog state. An empty order id just closes the dialog. Invalid input shows a toast and leaves
 * the dialog open.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseFloat

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun submitPriceChangeRequest(ensureLogin: () -> Boolean, priceEditingOrderKid: Ref<String>, priceDialogVisible: Ref<Boolean>, priceInput: Ref<String>, findOrderIndexInList: (listRef: UTSArray<UTSJSONObject>, orderKid: String) -> Number, incomeList: Ref<UTSArray<UTSJSONObject>>) {
    if (!ensureLogin()) {
        return
    }
    if (priceEditingOrderKid.value == "") {
        priceDialogVisible.value = false
        return
    }
    val inputStr = priceInput.value
    if (inputStr == "") {
        showToast(ShowToastOptions(title = "请输入价格", icon = "none"))
        return
    }
    // parseFloat reads a leading numeric prefix, so "12.5x" gives 12.5. "abc" gives NaN, and "0"
    // and "-3" fail the check below.
    val newPrice = parseFloat(inputStr)
    if (isNaN(newPrice) || newPrice <= 0) {
        showToast(ShowToastOptions(title = "价格必须大于0", icon = "none"))
        return
    }
    try {
        val options = UpdateOrderPriceParams()
        options.orderKid = priceEditingOrderKid.value
        options.orderPrice = newPrice
        options.orderAmount = newPrice
        await(updateGuiderOrderPrice(options))
        // The server update has already succeeded here. An error in this block leaves the dialog
        // open and keeps the order id and the input.
        try {
            val index = findOrderIndexInList(incomeList.value, priceEditingOrderKid.value)
            if (index >= 0) {
                // An index of -1, meaning not found, leaves the list untouched, but the success
                // toast still shows. splice replaces the entry at the same position so that the
                // change is seen by the reactive list.
                val item = toJsonObj(incomeList.value[index])
                if (item != null) {
                    item.set("orderPrice", newPrice)
                    item.set("totalMoney", newPrice)
                    incomeList.value.splice(index, 1, item)
                }
            }
            showToast(ShowToastOptions(title = "价格已修改", icon = "success"))
            priceDialogVisible.value = false
            priceEditingOrderKid.value = ""
            priceInput.value = ""
        }
        catch (e: Throwable) {
            console.error("修改订单价格失败:", e)
            showToast(ShowToastOptions(title = "修改价格失败", icon = "none"))
        }
    }
    catch (err: Throwable) {
        console.error("修改订单价格失败:", err)
        showToast(ShowToastOptions(title = "修改价格失败", icon = "none"))
    }
}
