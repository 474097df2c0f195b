/*
 * Fetches the detail for the current merchantId and, on a 200 code, passes the data object to
 * transformMerchantDetail. A non-200 code or a thrown error shows a toast instead, and loading
 * stays true only for the duration of the request.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.*
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 加载商家信息
internal suspend fun loadMerchantInfo(
    merchantId: Ref<String>,
    loading: Ref<Boolean>,
    getResponseCode: (res: Any) -> Number,
    getResponseDataObj: (res: Any) -> UTSJSONObject?,
    transformMerchantDetail: (apiData: Any) -> Unit
): Unit {
    if (merchantId.value == "") {
        return
    }
    loading.value = true
    try {
        val res = await(getMerchantDetail(merchantId.value))
        if (numberEquals(getResponseCode(res), 200)) {
            val dataObj = getResponseDataObj(res)
            // A 200 response with no data object is ignored and shows no toast.
            if (dataObj != null) {
                // 直接使用 API 返回的数据
                transformMerchantDetail(dataObj)
            }
        } else {
            uni_showToast(ShowToastOptions(title = "获取商家信息失败", icon = "none"))
        }
    } catch (error: Throwable) {
        console.error("Load merchant info failed:", error)
        uni_showToast(ShowToastOptions(title = "获取商家信息失败", icon = "none"))
    } finally {
        loading.value = false
    }
}
