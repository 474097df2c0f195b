/*
 * Cancels an order for the current user. It checks that a user kid exists, sends orderKid and
 * userKid to setOrderCancel, shows a success toast, then schedules a navigate back after 1500 ms
 * through the caller's timer.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts._uO
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun doCancelOrder(
    loading: Ref<Boolean>,
    getUserKid: () -> String,
    orderKid: Ref<String>,
    safeSetTimeout: (callback: () -> Unit, delay: Number) -> Number
): Unit = run {
    loading.value = true
    // Single-pass loop so that `break` can leave early
    handler@ while(true){try {
        val userKid = getUserKid()
        // An empty user kid stops here before any request is sent; the finally block still runs
        // after the break.
        if (userKid == "") {
            uni_showToast(
                ShowToastOptions(
                    title = "用户信息不存在，请重新登录",
                    icon = "error"
                )
            )
            loading.value = false
            break
        }
        val cancelOrder = _uO(
            "orderKid" to orderKid.value,
            "userKid" to userKid
        )
        // If this throws, no toast is shown and no navigation is scheduled.
        await(setOrderCancel(cancelOrder))
        uni_showToast(ShowToastOptions(title = "取消成功", icon = "success"))
        // The number returned by safeSetTimeout is discarded.
        safeSetTimeout({
            uni_navigateBack(null)
        }, 1500)
    } catch (e: Throwable) {
        // If error handling itself throws, loading is cleared and the error is rethrown to the
        // caller.
        try {
            val error = e
            val isAuthErr = isAuthError(error)
            if (!isAuthErr) {
                handlePageError(error, "取消订单", loading)
            } else {
                loading.value = false
            }
        } catch (f: Throwable) {
            loading.value = false
            throw f
        }
    }
    finally {
    // Runs on every exit, including the early break and a rethrow.
    loading.value = false
}
break}
}
