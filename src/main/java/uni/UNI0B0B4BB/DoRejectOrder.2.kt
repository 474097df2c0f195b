package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun doRejectOrder(loading: Ref<Boolean>, safeSetTimeout: (handler: () -> Unit, timeout: Int) -> Number, orderKid: Ref<String>): Any {
    loading.value = true
    try {
        guiderRejectOrder(RejectOrderParams(kidRef = orderKid)).await()
        uni_showToast(ShowToastOptions(title = "已拒绝", icon = "success"))
        // On success, returns safeSetTimeout's result; navigation back follows 1500 ms later.
        return safeSetTimeout({
            uni_navigateBack(null)
        }, 1500)
    } catch (e: Throwable) {
        if (!isAuthError(e)) {
            handlePageError(e, "拒绝订单", loading)
        } else {
            loading.value = false
        }
    } finally {
        loading.value = false
    }
    // Reached only after a caught error, so the caller gets Unit instead.
    return Unit
}
