/*
 * Fetches one page of chat history between the current user and a target user, turns each returned
 * record into a uniform message object, and stores the page in a shared message list. All state
 * lives in caller-owned refs: loading and loadingHistory stop overlapping loads, page advances
 * after each successful response, and hasMoreHistory tells the caller whether another call is
 * worthwhile. JSON access goes through the supplied toJsonObj and getObjString helpers, and
 * merging later pages is left to mergeAndDeduplicateMessages.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Returns at once without touching any ref while a load is running; otherwise loading stays true
 * until the finally block, so a failure or non-200 code leaves page and messageList unchanged.
 */
suspend fun loadMessages(loading: Ref<Boolean>, loadingHistory: Ref<Boolean>, currentUserId: ComputedRef<String>, targetUserId: Ref<String>, page: Ref<Number>, pageSize: Ref<Number>, toJsonObj: (value: Any?) -> UTSJSONObject?, getObjString: (obj: UTSJSONObject?, key: String) -> String, messageList: Ref<UTSArray<Any>>, mergeAndDeduplicateMessages: (newMessages: UTSArray<Any>, existingMessages: UTSArray<Any>) -> UTSArray<Any>, hasMoreHistory: Ref<Boolean>, getMessageType: (messageType: Number) -> String) {
    if (loading.value || loadingHistory.value) {
        return
    }
    loading.value = true
    try {
        val params = GetHistoryParams()
        params.fromUserId = currentUserId.value
        params.toUserId = targetUserId.value
        params.page = page.value
        params.size = pageSize.value
        // When the response can't be read as an object, code becomes "" and control falls through
        // to the error branch.
        val response = getHistoryMessages(params).await()
        val responseObj = toJsonObj(response)
        val code = if (responseObj != null) {
            getObjString(responseObj, "code")
        } else {
            ""
        }
        if (code == "200") {
            val dataObj = if (responseObj != null) {
                responseObj["data"]
            } else {
                null
            }
            val data = toJsonObj(dataObj)
            val listField = if (data != null) {
                data["list"]
            } else {
                null
            }
            val newMessages = UTSArray<Any>()
            // A missing or non-array list gives an empty page rather than an error, and null or
            // non-object items are skipped silently.
            if (listField != null && UTSArray.isArray(listField)) {
                val arr = listField as UTSArray<Any>
                run {
                    var i: Number = 0
                    while(i < arr.length){
                        val item = arr[i]
                        if (item != null) {
                            val m = toJsonObj(item)
                            if (m != null) {
                                // A messageType that parses to NaN, such as "" or "abc", defaults
                                // to "text"; "2" is passed to getMessageType as the number 2.
                                val messageTypeNum = parseInt(getObjString(m, "messageType"))
                                val messageType = if (!isNaN(messageTypeNum)) {
                                    getMessageType(messageTypeNum)
                                } else {
                                    "text"
                                }
                                // Each of these four fields prefers the first key and uses the
                                // fallback key only when the first reads as "", so fromUserKid ""
                                // with fromUserId "42" gives sender "42".
                                val sender = run {
                                    val fk = getObjString(m, "fromUserKid")
                                    if (fk != "") {
                                        fk
                                    } else {
                                        getObjString(m, "fromUserId")
                                    }
                                }
                                val receiver = run {
                                    val tk = getObjString(m, "toUserKid")
                                    if (tk != "") {
                                        tk
                                    } else {
                                        getObjString(m, "toUserId")
                                    }
                                }
                                val messageId = run {
                                    val idKid = getObjString(m, "kid")
                                    if (idKid != "") {
                                        idKid
                                    } else {
                                        getObjString(m, "id")
                                    }
                                }
                                val messageTime = run {
                                    val st = getObjString(m, "sendTime")
                                    if (st != "") {
                                        st
                                    } else {
                                        getObjString(m, "createTime")
                                    }
                                }
                                // The sender and receiver each fill two fields with the same
                                // value, and every history record gets status "sent".
                                val historyMessage = object : UTSJSONObject() {
                                    var id = messageId
                                    var senderId = sender
                                    var receiverId = receiver
                                    var fromUserKid = sender
                                    var toUserKid = receiver
                                    var type = messageType
                                    var content = getObjString(m, "content")
                                    var createTime = messageTime
                                    var status = "sent"
                                }
                                newMessages.push(historyMessage)
                            }
                        }
                        i = i + 1
                    }
                }
            }
            val total = parseInt(
                if (data != null) {
                    getObjString(data, "total")
                } else {
                    "0"
                }
            )
            val totalCount = if (isNaN(total)) {
                0
            } else {
                total
            }
            // Reverse the order of the fetched page
            val reversedMessages = UTSArray<Any>()
            run {
                // Walks from the last index down to 0, so a page [a, b, c] becomes [c, b, a]; an
                // empty page starts at -1 and skips the loop.
                var i: Number = newMessages.length - 1
                while(i >= 0){
                    reversedMessages.push(newMessages[i])
                    i = i - 1
                }
            }
            // Page 1 replaces the list outright; later pages are combined with the current list,
            // passing the new page first.
            if (numberEquals(page.value, 1)) {
                messageList.value = reversedMessages
            } else {
                messageList.value = mergeAndDeduplicateMessages(reversedMessages, messageList.value)
            }
            val hasNextField = if (data != null) {
                data["hasNext"]
            } else {
                null
            }
            // An explicit hasNext wins, and any value other than boolean true counts as false;
            // without it, a full page (20 of 20) means more may exist, while 19 of 20 stops
            // further loads.
            if (hasNextField != null) {
                hasMoreHistory.value = hasNextField == true
            } else {
                hasMoreHistory.value = numberEquals(newMessages.length, pageSize.value)
            }
            // Advances only after a 200 response, so the next call asks for the following page.
            page.value = page.value + 1
        } else {
            console.error("❌ [Detail] 获取历史消息失败: code=" + code)
        }
    } catch (throwable: Throwable) {
        // Request or parsing exceptions are logged and a toast is shown; page is left as it was,
        // so a retry asks for the same page.
        console.error("❌ [Detail] 加载历史消息失败:", throwable)
        uni_showToast(ShowToastOptions(title = "加载失败，请重试", icon = "none"))
    } finally{
        loading.value = false
    }
}
