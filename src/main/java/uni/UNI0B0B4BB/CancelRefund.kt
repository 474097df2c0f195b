/*
 * Cancels an order's refund request. It marks the page as loading and builds parameters from the
 * order kid and a user identifier. It then awaits the cancel call and the order refresh, in that
 * order, and shows a success toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun runCancelRefund(
    loading: Ref<Boolean>,
    getUserKid: () -> String,
    getUserId: () -> String,
    refreshOrderInfo: () -> UTSPromise<Unit>,
    orderKid: Ref<String>,
) {
    loading.value = true
    try {
        val userKid = getUserKid()
        // Fall back to the user id when no user kid is set
        val kid = if (userKid != "") userKid else getUserId()
        val params = cancelRefundParams(orderKid, kid)
        await(cancelRefund(params))
        // The refresh starts only after the cancel call resolves, so the reloaded order reflects
        // the cancellation.
        await(refreshOrderInfo())
        showToast(ShowToastOptions(title = "已撤销退款", icon = "success"))
    } catch (error: Throwable) {
        if (!isAuthError(error)) {
            handlePageError(error, "撤销退款", loading)
        } else {
            loading.value = false
        }
    } finally {
        loading.value = false
    }
}
