/*
 * Prepares the share popup for a post. First it builds a payload with title, preview text, cover
 * image and a link that carries the user's referral short kid, and stores it in sharePayload. Then
 * it loads the chat list into shareChatList, and last it sets showSharePopup to true. A failure
 * while building the payload stores a fixed default payload instead. Chat-list failures leave an
 * empty list, so the popup still opens.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts._uO
import uni.UNI0B0B4BB.GenPagesBusinessCommendIndex.InfoData

suspend fun loadShareMoreOptions(
    info: Ref<InfoData>,
    userStore: UTSJSONObject,
    sharePayload: Ref<UTSJSONObject>,
    shareChatList: Ref<UTSArray<UTSJSONObject>>,
    showSharePopup: Ref<Boolean>,
) {
    console.log("[Commend] handleMoreOptions called - 分享动态详情")
    var payload: UTSJSONObject

    try {
        val nickName = info.value.nickName
        // An empty nickname gives the fixed app title; otherwise nickname X gives X followed by
        // 的动态.
        val shareTitle = if (nickName != "") nickName + "的动态" else "悦游同行"

        val contentPreview: String
        val discoverText = info.value.discoverContent ?: ""
        if (discoverText != "") {
            // A 60-character text becomes its first 50 characters plus "...", which is 53
            // characters; text of 50 characters or fewer stays whole.
            contentPreview = if (discoverText.length > 50) {
                discoverText.substring(0, 50) + "..."
            } else {
                discoverText
            }
        } else {
            contentPreview = "发现精彩动态，一起来看看吧！"
        }

        // Cover: first picture of an image post, or the cover of a video post
        var imageUrl = "https://cdn.guide-app.example/iconimages/share_default.png"
        // Any insertType other than 1 or 3, an empty picture list or an empty video cover keeps
        // the default image.
        val insertType = info.value.insertType
        if (numberEquals(insertType, 1)) {
            val picList = info.value.picList
            if (picList != null && picList.length > 0) {
                val firstPic: Any = picList[0]
                val firstPicText = firstPic.toString(10)
                // The first picture may be a URL string or an object. Text starting with "http" is
                // used as is. Otherwise an object's picUrl is used, or any other non-empty text.
                // If none of these apply, the default cover stays.
                if (firstPicText.indexOf("http") != 0) {
                    if (firstPic is UTSJSONObject) {
                        val picUrl = firstPic.getString("picUrl") ?: ""
                        if (picUrl != "") {
                            imageUrl = picUrl
                        }
                    } else if (firstPicText != "") {
                        imageUrl = firstPicText
                    }
                } else {
                    imageUrl = firstPicText
                }
            }
        } else if (numberEquals(insertType, 3)) {
            val videoPic = info.value.videoPic
            if (videoPic != "") {
                imageUrl = videoPic
            }
        }

        val dynamicKid = info.value.kid ?: ""
        // The literal already contains "?", so the ref parameter below is appended with "&". An
        // empty kid still yields a link ending in "kid=".
        var shareUrl = "https://m.guide-app.example/#/pagesBusiness/commend/index?kid=" + dynamicKid

        var refShortKid = ""
        try {
            val userStoreObj = toJsonObj(userStore)
            if (userStoreObj != null) {
                val userInfoObj = userStoreObj.get("userInfo")
                if (userInfoObj != null) {
                    // Stringifying and reparsing userInfo makes it readable as a UTSJSONObject
                    // whatever form the store holds. A failed cast falls into the catch below.
                    val userInfoStr = JSON.stringify(userInfoObj)
                    if (userInfoStr != null && userInfoStr != "") {
                        val userInfo = JSON.parse(userInfoStr) as UTSJSONObject
                        val shortKidObj = userInfo.get("shortKid")
                        // Only a non-empty shortKid is used: shortKid 123 appends "&ref=123" to
                        // the link and fills referrerShortKid. Otherwise the link has no ref and
                        // referrerShortKid stays empty.
                        if (shortKidObj != null && shortKidObj.toString(10) != "") {
                            refShortKid = shortKidObj.toString(10)
                            if (shareUrl.indexOf("?") >= 0) {
                                shareUrl = shareUrl + "&ref=" + refShortKid
                            } else {
                                shareUrl = shareUrl + "?ref=" + refShortKid
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // A failed referral lookup is logged quietly, and the payload is still built without
            // ref.
            handleSilentError(e, "获取推广短号")
        }

        // The same preview fills both summary and desc, and the same link fills both link and url.
        payload = _uO(
            "title" to shareTitle,
            "summary" to contentPreview,
            "desc" to contentPreview,
            "link" to shareUrl,
            "url" to shareUrl,
            "imageUrl" to imageUrl,
            "userId" to (info.value?.userKid ?: ""),
            "referrerShortKid" to refShortKid
        )

        sharePayload.value = payload

        console.log("[handleMoreOptions] 分享数据构建完成:")
        console.log("[handleMoreOptions] - title:", shareTitle)
        console.log("[handleMoreOptions] - desc:", contentPreview)
        console.log("[handleMoreOptions] - imageUrl:", imageUrl)
        console.log("[handleMoreOptions] - link:", shareUrl)
    } catch (e: Throwable) {
        handleSilentError(e, "构建分享数据")
        // Fallback payload with a fixed title, text, site links and default image, used when any
        // step of the build above throws.
        payload = object : UTSJSONObject() {
            var title: String = "悦游同行"
            var summary: String = "发现精彩动态，一起来看看吧！"
            var desc: String = "发现精彩动态，一起来看看吧！"
            var link: String = "https://m.guide-app.example"
            var url: String = "https://m.guide-app.example"
            var imageUrl: String = "https://cdn.guide-app.example/iconimages/share_default.png"
            var userId: String = ""
            var referrerShortKid: String = ""
        }
        sharePayload.value = payload
    }

    try {
        // getChatList is awaited with the user store. An array result is used directly; a null or
        // non-array result falls back to the list from getChatListRef.
        val chatListResult = await(getChatList(userStore))
        console.log("[Commend] getChatListFn result:", JSON.stringify(chatListResult))
        if (chatListResult != null && UTSArray.isArray(chatListResult)) {
            try {
                shareChatList.value = chatListResult as UTSArray<UTSJSONObject>
                console.log("[Commend] assigned result to shareChatList, new length:", shareChatList.value.length)
            } catch (e: Throwable) {
                handleSilentError(e, "解析会话列表")
            }
        } else {
            try {
                var finalArr = UTSArray<UTSJSONObject>()
                try {
                    // The reference is deep-copied through JSON text, and it becomes the list only
                    // if it is itself an array. Parse errors are ignored.
                    val listCopy = JSON.parse(JSON.stringify(getChatListRef()))
                    if (UTSArray.isArray(listCopy)) {
                        finalArr = listCopy as UTSArray<UTSJSONObject>
                    }
                } catch (e: Throwable) { }
                // The reference may wrap the list in its "value" field
                if (numberEquals(finalArr.length, 0)) {
                    try {
                        // If the reference is not an object, the cast fails and the error is
                        // ignored, which leaves the list empty.
                        val tryParseRef = JSON.parse(JSON.stringify(getChatListRef())) as UTSJSONObject
                        val value = tryParseRef.get("value")
                        if (value != null) {
                            val s = JSON.parse(JSON.stringify(value))
                            if (UTSArray.isArray(s)) {
                                finalArr = s as UTSArray<UTSJSONObject>
                            }
                        }
                    } catch (e: Throwable) { }
                }
                // Either branch stores a list, so a failed fallback still leaves shareChatList
                // set, to an empty array.
                if (finalArr.length <= 0) {
                    shareChatList.value = UTSArray<UTSJSONObject>()
                } else {
                    shareChatList.value = finalArr
                }
                console.log("[Commend] used fallback chatList, length:", shareChatList.value.length)
            } catch (e: Throwable) {
                // If the fallback itself throws, an empty chat list is stored as a last resort.
                try { shareChatList.value = UTSArray<UTSJSONObject>() } catch (e2: Throwable) { handleSilentError(e2, "解析会话列表") }
            }
        }
    } catch (e: Throwable) {
        handleSilentError(e, "获取会话列表")
        // An error from getChatList itself is logged quietly and resets the list to empty.
        shareChatList.value = UTSArray<UTSJSONObject>()
    }

    // Reached after both stages, so the popup opens with either the built or the default payload
    // and a possibly empty chat list.
    showSharePopup.value = true
}
