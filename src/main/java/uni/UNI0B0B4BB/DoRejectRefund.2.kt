package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun doRejectRefund(
    loading: Ref<Boolean>,
    orderStatu: Ref<Number>,
    refundStatu: Ref<Number>,
    updateStatusText: () -> Unit,
    updateStatusIcon: () -> Unit,
    refundKid: Ref<String>
): Unit {
    loading.value = true
    try {
        guiderRejectRefound(
            RejectRefundParams(
                kidRef = refundKid
            )
        ).await()
        uni_showToast(ShowToastOptions(title = "已拒绝", icon = "success"))
        // Statuses are set locally after success, without reloading. Text and icon are computed
        // from them, so those calls must come after these assignments.
        orderStatu.value = 80
        refundStatu.value = 30
        updateStatusText()
        updateStatusIcon()
    } catch (e: Throwable) {
        // Auth errors skip handlePageError and only clear loading.
        if (!isAuthError(e)) {
            handlePageError(e, "拒绝退款", loading)
        } else {
            loading.value = false
        }
    } finally {
        loading.value = false
    }
}
