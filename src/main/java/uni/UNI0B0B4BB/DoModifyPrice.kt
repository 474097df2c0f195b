/*
 * Sends a new price for an order through updateGuiderOrderPrice. Once that call resolves, it
 * copies the price into totalMoney as a base-10 string and shows a toast. Errors other than auth
 * errors go to handlePageError, and the loading flag is cleared in finally.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun doModifyPrice(
    loading: Ref<Boolean>,
    totalMoney: Ref<String>,
    newPrice: Number,
    orderKid: Ref<String>
): Unit {
    loading.value = true
    try {
        updateGuiderOrderPrice(
            ModifyPriceParams(
                kidRef = orderKid,
                price = newPrice
            )
        ).await()
        totalMoney.value = newPrice.toString(10)
        uni_showToast(ShowToastOptions(title = "价格已修改", icon = "success"))
    } catch (e: Throwable) {
        if (!isAuthError(e)) {
            handlePageError(e, "修改订单价格", loading)
        } else {
            loading.value = false
        }
    } finally {
        loading.value = false
    }
}
