/*
 * Deletes the order for the current user id and shows a success toast, then schedules a return to
 * the previous page 1500 ms later.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun runDeleteOrder(
    loading: Ref<Boolean>,
    getUserId: () -> String,
    safeSetTimeout: (() -> Unit, Number) -> Number,
    orderKid: Ref<String>,
): Any {
    loading.value = true
    try {
        val userKid = getUserId()
        val params = DeleteOrderParams(orderKid, userKid)
        await(delOrderInfo(params))
        showToast(ShowToastOptions(title = "删除成功", icon = "success"))
        // The result is whatever safeSetTimeout returns, while the failure path returns Unit,
        // which is why the return type is Any.
        return safeSetTimeout(fun() {
            navigateBack(null)
        }, 1500)
    } catch (error: Throwable) {
        if (!isAuthError(error)) {
            handlePageError(error, "删除订单", loading)
        } else {
            loading.value = false
        }
        return Unit
    } finally {
        // The finally block clears loading on every path, including after either return.
        loading.value = false
    }
}
