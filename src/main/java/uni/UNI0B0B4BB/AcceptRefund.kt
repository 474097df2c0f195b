/*
 * Accepts a refund by sending the refund kid to guiderAcceptRefound. On success it shows a toast,
 * sets the order and refund status refs, then calls the caller's text and icon refresh callbacks.
 * The loading ref is cleared on every exit.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun doAcceptRefund(
    loading: Ref<Boolean>,
    orderStatu: Ref<Number>,
    refundStatu: Ref<Number>,
    updateStatusText: () -> Unit,
    updateStatusIcon: () -> Unit,
    refundKid: Ref<String>
): Unit = run {
    loading.value = true
    // The loop runs one pass: the break at its end always leaves it.
    handler@ while(true){try {
        val acceptRefundParams = AcceptRefundParams(refundKid)
        await(guiderAcceptRefound(acceptRefundParams))
        uni_showToast(ShowToastOptions(title = "已同意", icon = "success"))
        // These values are set only after the awaited call returns, and before the two refresh
        // callbacks run.
        orderStatu.value = 80
        refundStatu.value = 20
        updateStatusText()
        updateStatusIcon()
    } catch (e: Throwable) {
        val error = e
        val isAuthErr = isAuthError(error)
        // Auth errors skip handlePageError and only clear loading.
        if (!isAuthErr) {
            handlePageError(error, "同意退款", loading)
        } else {
            loading.value = false
        }
    }
    finally {
    loading.value = false
}
break}
}
