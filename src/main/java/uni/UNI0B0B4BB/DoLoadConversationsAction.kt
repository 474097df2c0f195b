package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.*

suspend fun doLoadConversationsAction(loading: Ref<Boolean>, isPolling: kotlin.jvm.internal.Ref.BooleanRef, currentUserId: ComputedRef<String>, page: Ref<Number>, getObjValue: (obj: UTSJSONObject, key: String) -> Any?, hasMore: Ref<Boolean>, getObjBoolean: (obj: UTSJSONObject, key: String) -> Boolean, conversations: Ref<UTSArray<GenPagesNewsIndex.ConversationItem>>, recalcUnreadSum: () -> Unit, getObjString: (obj: UTSJSONObject, key: String) -> String, getObjNumber: (obj: UTSJSONObject, key: String) -> Number, updateConversationsOnlineStatus: () -> Unit) {
    // Returns while a load or polling is running so requests never overlap.
    if (loading.value) return
    if (isPolling.element) return
    loading.value = true
    try {
        val uid = currentUserId.value
        // Without a user id nothing is requested; the finally block also resets loading.
        if (uid == "") {
            loading.value = false
            return
        }
        val params = GetConversationsParams()
        params.userId = uid
        params.page = page.value
        params.size = 20
        val res = await(getConversations(params))
        console.log("[News] API 响应:", JSON.stringify(res))
        val resObj = toJsonObj(res)
        console.log("[News] resObj:", if (resObj != null) "not null" else "null")
        if (resObj != null) {
            val codeVal = getObjValue(resObj, "code")
            // The code may arrive as a number or string; a missing code becomes "0" and fails the
            // 200 check.
            val code = parseInt(if (codeVal != null) codeVal.toString(10) else "0")
            console.log("[News] code:", code, "codeVal:", codeVal)
            if (numberEquals(code, 200)) {
                val dataVal = getObjValue(resObj, "data")
                console.log("[News] dataVal:", if (dataVal == null) "null" else "not null", UTSAndroid.`typeof`(dataVal), UTSArray.isArray(dataVal))
                if (dataVal != null) {
                    var list: UTSArray<Any?> = UTSArray()
                    // Data is either a bare array or an object with list and hasMore.
                    if (UTSArray.isArray(dataVal)) {
                        console.log("[News] data 是数组，长度:", (dataVal as UTSArray<Any?>).length)
                        list = dataVal as UTSArray<Any?>
                    } else {
                        val dataObj = toJsonObj(dataVal)
                        if (dataObj != null) {
                            val listVal = getObjValue(dataObj, "list")
                            if (listVal != null && UTSArray.isArray(listVal)) {
                                list = listVal as UTSArray<Any?>
                            }
                            hasMore.value = getObjBoolean(dataObj, "hasMore")
                        }
                    }
                    // An empty later page leaves conversations unchanged, but hasMore from the
                    // object form is already set; an empty page 1 empties the list.
                    if (list.length > 0 || numberEquals(page.value, 1)) {
                        val parsedList: UTSArray<GenPagesNewsIndex.ConversationItem> = UTSArray()
                        var i: Number = 0
                        while (i < list.length) {
                            var convObj: UTSJSONObject? = null
                            convObj = toJsonObj(list[i] as UTSJSONObject)
                            if (convObj != null) {
                                val item = GenPagesNewsIndex.ConversationItem()
                                item.conversationId = getObjString(convObj, "conversationId")
                                item.targetUserId = getObjString(convObj, "targetUserId")
                                item.targetUserName = getObjString(convObj, "targetUserName")
                                item.targetUserAvatar = getObjString(convObj, "targetUserAvatar")
                                item.lastMessage = getObjString(convObj, "lastMessage")
                                item.lastMessageTime = getObjString(convObj, "lastMessageTime")
                                item.messageType = getObjNumber(convObj, "messageType")
                                // A messageType of 0 falls back to lastMessageType.
                                if (numberEquals(item.messageType, 0)) {
                                    item.messageType = getObjNumber(convObj, "lastMessageType")
                                }
                                item.unreadCount = getObjNumber(convObj, "unreadCount")
                                item.top = getObjBoolean(convObj, "isTop")
                                item.giftLevel = getObjNumber(convObj, "targetUserGiftLevel")
                                item.vip = getObjNumber(convObj, "targetUserVip")
                                // A vip of 0 is stored as 10.
                                if (numberEquals(item.vip, 0)) {
                                    item.vip = 10
                                }
                                item.vipType = getObjNumber(convObj, "targetUserVipType")
                                parsedList.push(item)
                                console.log("[News] 解析会话:", item.targetUserName, item.lastMessage)
                            }
                            i = i + 1
                        }
                        // Page 1 replaces the list, so a refresh drops entries the server no
                        // longer returns.
                        if (numberEquals(page.value, 1)) {
                            conversations.value = parsedList
                        } else {
                            // Later pages are appended to the existing list
                            var j: Number = 0
                            while (j < parsedList.length) {
                                conversations.value.push(parsedList[j])
                                j = j + 1
                            }
                        }
                        // For the bare-array form, hasMore is inferred from a full page: 20 items
                        // of size 20 gives true, 13 gives false.
                        if (UTSArray.isArray(dataVal)) {
                            hasMore.value = list.length >= params.size
                        }
                        val userIds: UTSArray<String> = UTSArray()
                        var k: Number = 0
                        while (k < parsedList.length) {
                            val item = parsedList[k]
                            if (item.targetUserId != null && item.targetUserId != "") {
                                userIds.push(item.targetUserId!!)
                            }
                            k = k + 1
                        }
                        if (userIds.length > 0) {
                            // The status fetch is not awaited; statuses are applied to the list
                            // 500 ms later.
                            fetchOnlineStatus(userIds)
                            setTimeout(fun(){
                                updateConversationsOnlineStatus()
                            }
                            , 500)
                        }
                    }
                }
            }
        }
        console.log("加载会话列表成功:", conversations.value.length, "条")
        // Runs even when the code is not 200 or data is empty, so the sum follows the current
        // list.
        recalcUnreadSum()
    }
     catch (e: Throwable) {
        // Auth errors are not passed to handlePageError; other errors also receive the loading
        // ref.
        if (!isAuthError(e)) {
            handlePageError(e, "加载会话列表", loading)
        }
    }
     finally {
        // Resets loading on every path, including early returns and errors.
        loading.value = false
    }
}
