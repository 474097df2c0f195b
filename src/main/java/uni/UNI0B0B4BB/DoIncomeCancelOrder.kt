/*
 * Cancels an order for the current user: it raises the loading flag, stops with an error toast
 * when the user id is empty, and otherwise awaits setOrderCancel, shows a success toast and
 * schedules a return to the previous page. Failures other than auth errors go to handlePageError,
 * and the finally block lowers the loading flag on every path.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts._uO
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun doIncomeCancelOrder(
    loading: Ref<Boolean>,
    getUserKid: () -> String,
    orderKid: Ref<String>,
    safeSetTimeout: (handler: () -> Unit, timeout: Int) -> Number
): Unit {
    loading.value = true
    try {
        val userKid = getUserKid()
        if (userKid == "") {
            uni_showToast(ShowToastOptions(title = "用户信息不存在，请重新登录", icon = "error"))
            loading.value = false
            return
        }
        setOrderCancel(
            _uO(
                "orderKid" to orderKid.value,
                "userKid" to userKid
            )
        ).await()
        uni_showToast(ShowToastOptions(title = "取消成功", icon = "success"))
        // Navigation waits 1500 ms, so the success toast appears before the page is popped.
        safeSetTimeout({
            uni_navigateBack(null)
        }, 1500)
    } catch (e: Throwable) {
        if (!isAuthError(e)) {
            handlePageError(e, "取消订单", loading)
        } else {
            loading.value = false
        }
    } finally {
        loading.value = false
    }
}
