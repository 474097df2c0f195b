/*
 * Two overloads of loadOrderInfo fetch an order through getGuiderOrderInfo and copy its fields
 * into reactive Refs owned by the caller. The first fills the display fields for an appraisal and
 * uses a second key whenever the first key yields an empty string. The second overload keeps a
 * loading flag for the whole request and needs code 200 and non-null data before it stores the
 * object and runs the caller's callbacks in a fixed order. When that check fails, it shows the
 * server's msg or a default message in a toast. In both overloads, errors that isAuthError flags
 * end quietly and other errors go to handlePageError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun loadOrderInfo(orderTitle: Ref<String>, getObjString: (data: UTSJSONObject, key: String) -> String, orderServiceTime: Ref<String>, orderProviderAvatar: Ref<String>, orderProviderName: Ref<String>, evaluateUserKid: Ref<String>, lineKid: Ref<String>, orderType: Ref<Number>, orderId: Ref<String>) {
    try {
        val params = OrderInfoParams(orderId)
        val res = getGuiderOrderInfo(params).await()
        if (res != null) {
            // A JSON stringify and parse round trip turns whatever the promise resolves to into a
            // plain UTSJSONObject, so its fields can be read by key.
            val openRes = JSON.parse(JSON.stringify(res)) as UTSJSONObject
            val resData = openRes["data"]
            if (resData != null) {
                var dataObj = JSON.parse(JSON.stringify(resData)) as UTSJSONObject
                orderTitle.value = getObjString(dataObj, "orderTitle")
                // When orderTitle yields an empty string, lineName is used instead; service time
                // and provider name follow the same fallback pattern.
                if (orderTitle.value == "") {
                    orderTitle.value = getObjString(dataObj, "lineName")
                }
                orderServiceTime.value = getObjString(dataObj, "travelDate")
                if (orderServiceTime.value == "") {
                    orderServiceTime.value = getObjString(dataObj, "startTime")
                }
                orderProviderAvatar.value = getObjString(dataObj, "guideAvatar")
                orderProviderName.value = getObjString(dataObj, "guideNickname")
                if (orderProviderName.value == "") {
                    orderProviderName.value = getObjString(dataObj, "guideName")
                }
                evaluateUserKid.value = getObjString(dataObj, "guideKid")
                lineKid.value = getObjString(dataObj, "lineKid")
                val rawOrderType = dataObj["orderType"]
                if (rawOrderType != null) {
                    // The raw value is rendered as a base-10 string and parsed again with
                    // parseInt. A NaN result leaves orderType at its earlier value instead of
                    // overwriting it.
                    val parsedType = parseInt(toString_number_nullable(rawOrderType, 10))
                    if (!isNaN(parsedType)) {
                        orderType.value = parsedType
                    }
                }
            }
        }
    } catch (e: Throwable) {
        // Auth errors return without calling handlePageError.
        if (isAuthError(e)) {
            return
        }
        handlePageError(e, "加载订单信息", null)
    }
}

internal suspend fun loadOrderInfo(loading: Ref<Boolean>, getObjNumber: (obj: UTSJSONObject?, key: String) -> Number?, initData: Ref<UTSJSONObject?>, initDataFlag: Ref<Boolean>, updateOrderFields: (resp: UTSJSONObject?) -> Unit, isCurrentUserGuide: Ref<Boolean>, type: Ref<Number>, timestamp: Ref<Number>, initDropTime: (createTime: String) -> Number, createTime: Ref<String>, updateStatusIcon: () -> Unit, markOrderNotificationsRead: (orderKid: String, shortKid: String) -> UTSPromise<Unit>, id: String, shortKid: Ref<String>, orderStatu: Ref<Number>, refundStatu: Ref<Number>, checkInsuranceStatus: () -> Unit, getObjString: (obj: UTSJSONObject?, key: String) -> String) {
    loading.value = true
    try {
        val requestParams = OrderKidParams(orderKid = id)
        // The cast requires the promise to resolve to a UTSJSONObject; any other result throws and
        // is caught by the catch block below.
        val response = getGuiderOrderInfo(requestParams).await() as UTSJSONObject
        val returnObj = toJsonObj(response)
        if (returnObj != null) {
            val code = getObjNumber(returnObj, "code")
            val data = returnObj.get("data")
            // A response needs both code 200 and a non-null data field; if either is missing, it
            // takes the toast branch.
            if (numberEquals(code, 200) && data != null) {
                val initDataTmp = toJsonObj(data)
                initData.value = initDataTmp
                initDataFlag.value = true
                updateOrderFields(initDataTmp)
                // These reads come after updateOrderFields, so any values it writes into type or
                // createTime are the ones used here.
                isCurrentUserGuide.value = numberEquals(type.value, 2)
                timestamp.value = initDropTime(createTime.value)
                updateStatusIcon()
                // This call is awaited, so a failure here throws into the catch block and skips
                // the insurance check.
                markOrderNotificationsRead(id, shortKid.value).await()
                // 订单完成且非退款中时，检查保险状态
                if (numberEquals(orderStatu.value, ORDER_STATUS_COMPLETED) && !numberEquals(refundStatu.value, REFUND_STATUS_PENDING)) {
                    checkInsuranceStatus()
                }
            } else {
                // If msg is empty, a generic failure message is used instead.
                var msg = getObjString(returnObj, "msg")
                if (msg == "") {
                    msg = "获取订单信息失败"
                }
                showToast(ShowToastOptions(title = msg, icon = "error"))
            }
        } else {
            showToast(ShowToastOptions(title = "获取订单信息失败", icon = "error"))
        }
    } catch (e: Throwable) {
        if (!isAuthError(e)) {
            // Any other error goes to handlePageError together with the loading Ref. Auth errors
            // do nothing here.
            handlePageError(e, "获取订单信息", loading)
        }
    } finally{
        // This runs on success, on failure and on the quiet auth return, so loading never stays
        // true.
        loading.value = false
    }
}
