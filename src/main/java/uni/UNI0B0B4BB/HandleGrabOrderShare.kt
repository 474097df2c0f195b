/*
 * Prepares the share data for a grab-order item and then opens the share popup. It first stores
 * the item in currentShareItem. It then builds a title, a three-line description and an
 * order-detail link from the getter callbacks, and writes them to sharePayload. If that step
 * throws, a default GrabOrderSharePayload is used instead. Next it awaits getChatList to fill
 * shareChatList, which falls back to an empty array. Finally it sets showSharePopup to true, even
 * if both earlier steps failed.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString_number_nullable

suspend fun handleGrabOrderShare(currentShareItem: Ref<UTSJSONObject>, item: UTSJSONObject, getGrabOrderTitle: (item: UTSJSONObject) -> String, getGrabOrderNo: (item: UTSJSONObject) -> String, getGrabOrderPrice: (item: UTSJSONObject) -> String, getGrabOrderTime: (item: UTSJSONObject) -> String, getItemStringProp: (item: UTSJSONObject, key: String) -> String, userStore: UTSJSONObject, sharePayload: Ref<UTSJSONObject>, shareChatList: Ref<UTSArray<UTSJSONObject>>, showSharePopup: Ref<Boolean>) {
    console.log("[Find] handleGrabOrderShare called")
    currentShareItem.value = item
    run {
        try {
            val grabOrderTitle = "待抢订单：" + getGrabOrderTitle(item)
            val grabOrderDesc = "订单编号：" + getGrabOrderNo(item) + "\n" + "价格：¥" + getGrabOrderPrice(item) + "\n" + "出发时间：" + getGrabOrderTime(item)
            val orderKid = getItemStringProp(item, "kid")
            var grabOrderLink = "https://m.sample-app.example/#/pagesTrade/orderDetails/index?orderKid=" + orderKid
            var myShortKid = ""
            try {
                val userStoreObj = toJsonObj(userStore)
                if (userStoreObj != null) {
                    val userInfo = userStoreObj.get("userInfo")
                    if (userInfo != null) {
                        // userInfo is turned into a string and parsed back to get a UTSJSONObject,
                        // whatever type it was stored as. If parsing fails, the inner catch
                        // handles it, so the link is kept without a referral.
                        val userInfoStr = JSON.stringify(userInfo)
                        if (userInfoStr != null && userInfoStr != "") {
                            val parsed = JSON.parse(userInfoStr) as UTSJSONObject
                            val shortKidVal = parsed.get("shortKid")
                            // shortKid is converted to a base-10 string, and the ref parameter is
                            // added only when the result is not empty. For example, shortKid 1234
                            // makes the link end in "&ref=1234".
                            if (shortKidVal != null && toString_number_nullable(shortKidVal, 10) != "") {
                                myShortKid = toString_number_nullable(shortKidVal, 10)
                                grabOrderLink += "&ref=" + myShortKid
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                // A failure here removes only the referral. The payload is still built, with
                // referrerShortKid left as an empty string.
                handleSilentError(e, "获取推广短号")
            }
            sharePayload.value = _uO(
                "title" to grabOrderTitle,
                "summary" to grabOrderDesc,
                "desc" to grabOrderDesc,
                "link" to grabOrderLink,
                "url" to grabOrderLink,
                "imageUrl" to "https://cdn.sample-app.example/iconimages/order_default.png",
                "userId" to "",
                "referrerShortKid" to myShortKid,
                "orderKid" to orderKid
            )
            console.log("[handleGrabOrderShare] 分享数据构建完成")
        } catch (e: Throwable) {
            handleSilentError(e, "构建抢单分享数据")
            sharePayload.value = GrabOrderSharePayload()
        }
    }
    run {
        try {
            val sessions = await(getChatList(userStore)) as UTSArray<UTSJSONObject>?
            if (sessions != null && UTSArray.isArray(sessions)) {
                shareChatList.value = sessions
            } else {
                shareChatList.value = UTSArray()
            }
        } catch (e: Throwable) {
            handleSilentError(e, "获取抢单会话列表")
            shareChatList.value = UTSArray()
        }
    }
    showSharePopup.value = true
}
