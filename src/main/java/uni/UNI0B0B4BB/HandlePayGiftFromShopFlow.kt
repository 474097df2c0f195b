/*
 * Creates a gift order from a loosely typed gift value and, on success, stores the order details
 * and opens the payment page. The caller supplies toJsonObj and getObjString to read fields, plus
 * the current and target user ids. invoke shows a loading indicator, builds the order parameters,
 * awaits createGiftOrder, then checks the response code and extracts the order key. Every failure
 * ends in a toast, and the finally block hides the loading indicator on every exit.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseInt
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

class HandlePayGiftFromShopFlow(
    private val toJsonObj: (data: Any?) -> UTSJSONObject?,
    private val gift: Any?,
    private val getObjString: (obj: UTSJSONObject, key: String) -> String,
    private val currentUserId: ComputedRef<String>,
    private val targetUserId: Ref<String>
) {
    /**
     * Suspends while awaiting createGiftOrder, so it must be called from a coroutine.
     */
    suspend operator fun invoke() {
        try {
            showLoading(ShowLoadingOptions(title = "创建订单中..."))
            val giftObj = toJsonObj(gift)
            val giftName = if (giftObj != null) getObjString(giftObj, "giftName") else ""
            // An empty or missing gift name falls back to the default display name, but only for
            // the order request.
            val displayName = if (giftName != "") giftName else "虎拟礼物"
            val giftImage = if (giftObj != null) getObjString(giftObj, "giftImage") else ""
            val giftKid = if (giftObj != null) getObjString(giftObj, "giftKid") else ""
            val giftValue = if (giftObj != null) getObjString(giftObj, "giftValue") else "0"
            val parsedValue = parseInt(giftValue)
            // A missing gift object yields "0" and thus 0, and a non-numeric value such as "abc"
            // gives NaN, which also becomes 0.
            val totalMoney: Number = if (!isNaN(parsedValue)) parsedValue else 0
            val orderParams = _uO(
                "userKid" to currentUserId.value,
                "giftKid" to giftKid,
                "receiveUserKid" to targetUserId.value,
                "totalMoney" to totalMoney,
                "giftName" to displayName,
                "giftImage" to giftImage
            )
            val res = await(createGiftOrder(orderParams))
            val resObj = toJsonObj(res)
            // The code is compared as a string, so a null response or a missing code counts as
            // failure.
            if ((if (resObj != null) getObjString(resObj, "code") else "") != "200") {
                val msg = if (resObj != null) getObjString(resObj, "msg") else ""
                val message = if (resObj != null) getObjString(resObj, "message") else ""
                // Error text prefers msg, then message, then the generic default.
                val errorText = if (msg != "") msg else if (message != "") message else "创建订单失败"
                showToast(ShowToastOptions(title = errorText, icon = "none"))
                return
            }
            val dataObj = toJsonObj(resObj?.get("data"))
            // Prefer "kid", fall back to "orderKid"
            var orderKid = if (dataObj != null) getObjString(dataObj, "kid") else ""
            val orderKidAlt = if (dataObj != null) getObjString(dataObj, "orderKid") else ""
            if (orderKid == "") {
                orderKid = orderKidAlt
            }
            // A success code with neither key in data falls through to the retry toast below.
            if (orderKid != "") {
                // The order details are saved under "pendingGiftOrder" before navigating, and
                // orderKid is also passed in the query string.
                setStorageSync("pendingGiftOrder", JSON.stringify(_uO(
                    "orderKid" to orderKid,
                    "giftKid" to giftKid,
                    "receiveUserKid" to targetUserId.value,
                    "giftName" to giftName,
                    "giftImage" to giftImage,
                    "giftValue" to giftValue
                )))
                navigateTo(NavigateToOptions(url = "/packageC/payment/payOrder/index?orderKid=" + orderKid))
                return
            }
            showToast(ShowToastOptions(title = "订单创建失败，请重试", icon = "none"))
        } catch (err: Throwable) {
            console.error("创建礼物订单失败:", err)
            showToast(ShowToastOptions(title = "创建订单失败，请重试", icon = "none"))
        } finally {
            // This runs after the early returns and after caught exceptions as well.
            hideLoading()
        }
    }
}
