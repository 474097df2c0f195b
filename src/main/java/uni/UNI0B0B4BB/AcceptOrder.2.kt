package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun doAcceptOrder(
    loading: Ref<Boolean>,
    orderStatu: Ref<Number>,
    updateStatusText: () -> Unit,
    updateStatusIcon: () -> Unit,
    orderKid: Ref<String>
): Unit = run {
    loading.value = true
    // Single-pass loop: the trailing break always exits after one attempt.
    handler@ while(true){try {
        val acceptParams = AcceptOrderParams(orderKid)
        await(guiderAcceptOrder(acceptParams))
        // The status is set before the text and icon refresh calls run.
        orderStatu.value = 50
        updateStatusText()
        updateStatusIcon()
        uni_showToast(ShowToastOptions(title = "已接受", icon = "success"))
    } catch (e: Throwable) {
        val error = e
        val isAuthErr = isAuthError(error)
        if (!isAuthErr) {
            handlePageError(error, "接受订单", loading)
        } else {
            // Auth errors skip handlePageError; only loading is reset.
            loading.value = false
        }
    }
    finally {
    // Runs on success and failure alike, so loading never stays set.
    loading.value = false
}
break}
}
