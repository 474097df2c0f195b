package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable

internal suspend fun loadOrderInfo(orderTitle: Ref<String>, getObjString: (data: UTSJSONObject, key: String) -> String, orderServiceTime: Ref<String>, orderProviderAvatar: Ref<String>, orderProviderName: Ref<String>, evaluateUserKid: Ref<String>, lineKid: Ref<String>, orderType: Ref<Number>, orderId: Ref<String>) {
    try {
        val params = OrderInfoParams(orderId)
        val res = getGuiderOrderInfo(params).await()
        if (res != null) {
            // Round-trips through JSON so the response can be read as a UTSJSONObject by key.
            val openRes = JSON.parse(JSON.stringify(res)) as UTSJSONObject
            val resData = openRes["data"]
            // If the response or its data is null, every ref keeps its previous value.
            if (resData != null) {
                var dataObj = JSON.parse(JSON.stringify(resData)) as UTSJSONObject
                orderTitle.value = getObjString(dataObj, "orderTitle")
                // An empty string counts as missing and triggers the fallback key.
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
                // Accepts numeric or string input, e.g. "2" gives 2. A value that does not parse
                // leaves orderType unchanged.
                val rawOrderType = dataObj["orderType"]
                if (rawOrderType != null) {
                    val parsedType = parseInt(toString_number_nullable(rawOrderType, 10))
                    if (!isNaN(parsedType)) {
                        orderType.value = parsedType
                    }
                }
            }
        }
    } catch (e: Throwable) {
        // Auth errors are dropped silently. Others get null because this load has no submitting
        // flag to reset.
        if (isAuthError(e)) {
            return
        }
        handlePageError(e, "加载订单信息", null)
    }
}
