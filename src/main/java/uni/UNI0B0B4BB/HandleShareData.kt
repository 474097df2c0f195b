/*
 * Builds the share data for an order and then opens the share popup. The order fields read from
 * the refs become a title, a description and a link. A referrer short id, found through a chain of
 * fallbacks, is appended to the link, and an image is chosen. The result is written to
 * sharePayload, then the chat list is loaded into shareChatList, and showSharePopup is set last.
 * The payload stage and the chat-list stage each catch their own errors and fall back to empty
 * values, so a failure in one does not skip the other or the popup.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString

/**
 * Must run in a coroutine because the chat list is awaited.
 */
suspend fun handleShareData(
    statusText: Ref<String>,
    orderTitle: Ref<String>,
    shortKid: Ref<String>,
    totalMoney: Ref<String>,
    travelDate: Ref<String>,
    orderKid: Ref<String>,
    userStore: UTSJSONObject,
    getUserKid: () -> String,
    touristOrderDetailsPic: Ref<String>,
    firstPicUrl: Ref<String>,
    sharePayload: Ref<UTSJSONObject>,
    shareChatList: Ref<UTSArray<UTSJSONObject>>,
    showSharePopup: Ref<Boolean>
) {
    console.log("[OrderDetails] handleShare called")

    try {
        val shareTitle = statusText.value + "：" + orderTitle.value
        val shareDesc = "订单编号：" + shortKid.value + "\n" + "价格：¥" + totalMoney.value + "\n" + "出发时间：" + travelDate.value
        var shareLink = "https://m.shop.example/#/pagesTrade/orderDetails/index?orderKid=" + orderKid.value

        // Referrer short id: global getter first, then stored user info, then the cached profile
        var referrerShortKid = ""
        try {
            // An empty string means no short id was found, which moves the lookup on to the next
            // source.
            referrerShortKid = getUserShortKid.invoke()
            
            if (referrerShortKid == "") {
                val localUserInfo = toJsonObj(userStore)
                if (localUserInfo != null) {
                    val userInfoField = localUserInfo.get("userInfo")
                    if (userInfoField != null) {
                        // A string field is parsed as it is; any other form is stringified first,
                        // so parse yields a UTSJSONObject.
                        val userInfoStr = if (userInfoField is String) userInfoField else JSON.stringify(userInfoField)
                        if (userInfoStr != null && userInfoStr != "") {
                            val userInfoObj = JSON.parse(userInfoStr) as UTSJSONObject
                            val shortKidField = userInfoObj.get("shortKid")
                            if (shortKidField != null) {
                                // The value is rendered in base 10, so a numeric shortKid becomes
                                // its decimal string.
                                val shortKidStr = shortKidField.toString(10)
                                if (shortKidStr != "") {
                                    referrerShortKid = shortKidStr
                                }
                            }
                        }
                    }
                }
            }
            
            if (referrerShortKid == "") {
                val userKid = getUserKid()
                if (userKid != "") {
                    // A cache error is ignored here, so referrerShortKid stays empty and the link
                    // gets no ref parameter.
                    try {
                        val cachedProfile = getCachedProfile(userKid, userKid)
                        if (cachedProfile != null) {
                            val cachedShortKid = cachedProfile.get("shortKid")
                            if (cachedShortKid != null) {
                                val cachedShortKidStr = cachedShortKid.toString(10)
                                if (cachedShortKidStr != "") {
                                    referrerShortKid = cachedShortKidStr
                                    console.log("[handleShare] 从缓存profile获取推广短号:", referrerShortKid)
                                    // The short id found in the cached profile is also written
                                    // into the user info through updateUserInfoAction.
                                    updateUserInfoAction.invoke { userInfo: UTSJSONObject ->
                                        userInfo["shortKid"] = referrerShortKid
                                    }
                                }
                            }
                        }
                    } catch (cacheErr: Throwable) {
                    }
                }
            }
            
            // The parameter is added only when an id was found, e.g. orderKid 123 with id 45 gives
            // "...?orderKid=123&ref=45".
            if (referrerShortKid != "") {
                shareLink = shareLink + "&ref=" + referrerShortKid
            }
        } catch (refErr: Throwable) {
            // A failure here leaves the link as it was before the failing step, and the payload is
            // still built.
            handleSilentError(refErr, "获取推广短号")
        }

        // The order's own detail picture is preferred, then the first picture, then this fixed
        // default.
        var shareImage = "https://jiasu.shop.example/iconimages/order_default.png"
        if (touristOrderDetailsPic.value != "") {
            shareImage = touristOrderDetailsPic.value
        } else if (firstPicUrl.value != "") {
            shareImage = firstPicUrl.value
        }
        val payload = UTSJSONObject()
        payload["title"] = shareTitle
        // The same description fills both summary and desc, and the same link fills both link and
        // url, so either key name can be read.
        payload["summary"] = shareDesc
        payload["desc"] = shareDesc
        payload["link"] = shareLink
        payload["url"] = shareLink
        payload["imageUrl"] = shareImage
        payload["userId"] = ""
        payload["referrerShortKid"] = referrerShortKid
        sharePayload.value = payload
        console.log("[handleShare] 分享数据构建完成")
    } catch (err: Throwable) {
        handleSilentError(err, "构建分享数据")
        // On failure the payload is an empty object rather than a partly filled one.
        sharePayload.value = object : UTSJSONObject() {}
    }

    try {
        val chatList = getChatList(userStore).await()
        // A null or non-array result is treated like an empty list.
        if (chatList != null && UTSArray.isArray(chatList)) {
            shareChatList.value = chatList
        } else {
            shareChatList.value = UTSArray()
        }
    } catch (chatErr: Throwable) {
        handleSilentError(chatErr, "获取会话列表")
        shareChatList.value = UTSArray()
    }

    // Set only after both stages, so the popup opens with whatever data was built.
    showSharePopup.value = true
}
