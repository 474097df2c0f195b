package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Loads the order by id into page state; finally resets loading on every path.
 */
internal suspend fun loadOrderInfo(loading: Ref<Boolean>, getObjNumber: (obj: UTSJSONObject?, key: String) -> Number?, initData: Ref<UTSJSONObject?>, initDataFlag: Ref<Boolean>, updateOrderFields: (resp: UTSJSONObject?) -> Unit, isCurrentUserGuide: Ref<Boolean>, type: Ref<Number>, timestamp: Ref<Number>, initDropTime: (createTime: String) -> Number, createTime: Ref<String>, updateStatusIcon: () -> Unit, markOrderNotificationsRead: (orderKid: String, shortKid: String) -> UTSPromise<Unit>, id: String, shortKid: Ref<String>, orderStatu: Ref<Number>, refundStatu: Ref<Number>, checkInsuranceStatus: () -> Unit, getObjString: (obj: UTSJSONObject?, key: String) -> String) {
    loading.value = true
    try {
        val requestParams = OrderKidParams(orderKid = id)
        val response = getGuiderOrderInfo(requestParams).await() as UTSJSONObject
        val returnObj = toJsonObj(response)
        if (returnObj != null) {
            val code = getObjNumber(returnObj, "code")
            val data = returnObj.get("data")
            // A 200 code with null data is treated as a failure and shows the message toast.
            if (numberEquals(code, 200) && data != null) {
                val initDataTmp = toJsonObj(data)
                initData.value = initDataTmp
                initDataFlag.value = true
                updateOrderFields(initDataTmp)
                isCurrentUserGuide.value = numberEquals(type.value, 2)
                timestamp.value = initDropTime(createTime.value)
                updateStatusIcon()
                // Awaited, so a failure here goes to catch and skips the insurance check.
                markOrderNotificationsRead(id, shortKid.value).await()
                // 订单完成且非退款中时，检查保险状态
                if (numberEquals(orderStatu.value, ORDER_STATUS_COMPLETED) && !numberEquals(refundStatu.value, REFUND_STATUS_PENDING)) {
                    checkInsuranceStatus()
                }
            } else {
                var msg = getObjString(returnObj, "msg")
                // An empty msg falls back to a fixed text so the toast is never blank.
                if (msg == "") {
                    msg = "获取订单信息失败"
                }
                showToast(ShowToastOptions(title = msg, icon = "error"))
            }
        } else {
            showToast(ShowToastOptions(title = "获取订单信息失败", icon = "error"))
        }
    } catch (e: Throwable) {
        // Auth errors get no page error handling here; loading still resets in finally.
        if (!isAuthError(e)) {
            handlePageError(e, "获取订单信息", loading)
        }
    } finally{
        loading.value = false
    }
}
