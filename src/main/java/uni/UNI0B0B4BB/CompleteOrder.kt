/*
 * Confirms an order as complete; after the completion request resolves, it sets the local status
 * to 60 and refreshes the status text and icon without reloading the order.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun runCompleteOrder(
    loading: Ref<Boolean>,
    orderStatu: Ref<Number>,
    updateStatusText: () -> Unit,
    updateStatusIcon: () -> Unit,
    orderKid: Ref<String>,
) {
    loading.value = true
    try {
        val params = CompleteOrderParams(orderKid)
        await(setOrderComplete(params))
        // The status is set locally rather than fetched again, so the text and icon updates must
        // run after this line.
        orderStatu.value = 60
        updateStatusText()
        updateStatusIcon()
        showToast(ShowToastOptions(title = "已确认完成", icon = "success"))
    } catch (error: Throwable) {
        if (!isAuthError(error)) {
            handlePageError(error, "确认完成", loading)
        } else {
            loading.value = false
        }
    } finally {
        loading.value = false
    }
}
