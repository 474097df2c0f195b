/*
 * Gets the share popup ready for the selected item. It builds share data, then fills shareChatList
 * from getChatList. When that result is not an array, it uses the chatList held locally. The popup
 * flag is set only after the list load is awaited. Every failure path still leaves shareChatList
 * holding an array, and errors go to handleSilentError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals

suspend fun handleShareRoute(
    selectedItem: Ref<UTSJSONObject?>,
    shareData: Ref<UTSJSONObject?>,
    buildShareData: (item: UTSJSONObject?) -> UTSJSONObject,
    userStore: UTSJSONObject,
    shareChatList: Ref<UTSArray<UTSJSONObject>>,
    chatList: Any,
    showSharePopup: Ref<Boolean>
) {
    // With no selection, nothing is built, loaded or shown, and the popup stays closed.
    if (selectedItem.value == null) {
        return
    }

    shareData.value = buildShareData(selectedItem.value)
    loadShareChatList(
        userStore = userStore,
        shareChatList = shareChatList,
        chatList = chatList
    )
    showSharePopup.value = true
}

private suspend fun loadShareChatList(
    userStore: UTSJSONObject,
    shareChatList: Ref<UTSArray<UTSJSONObject>>,
    chatList: Any
) {
    // If the remote fetch throws, the list is emptied and the function returns without trying the
    // local fallback.
    val chatListRes = try {
        await(getChatList(userStore))
    } catch (e: Throwable) {
        fallbackShareChatList(e, shareChatList)
        return
    }

    try {
        // Only an array result is accepted. Null or any other shape drops through to the local
        // fallback below.
        if (chatListRes != null && UTSArray.isArray(chatListRes)) {
            shareChatList.value = chatListRes
            return
        }
    } catch (e: Throwable) {
        assignFailed(e, shareChatList)
        return
    }

    // Fall back to the local chat list, or its "value" / "list" field
    try {
        var parsed = UTSArray<UTSJSONObject>()

        try {
            // Round-tripping through JSON turns chatList, whatever its type, into plain data so
            // the array check can apply.
            val chatListParsed = JSON.parse(JSON.stringify(chatList))
            if (UTSArray.isArray(chatListParsed)) {
                parsed = chatListParsed as UTSArray<UTSJSONObject>
            }
        } catch(e: Throwable) {}

        // The wrapper fields are read only when chatList did not itself give a non-empty array.
        if (numberEquals(parsed.length, 0)) {
            try {
                val chatListResJson = toJsonObj(chatList)
                if (chatListResJson != null) {
                    try {
                        val valueValue = chatListResJson["value"]
                        if (valueValue != null) {
                            val parsedValue = JSON.parse(JSON.stringify(valueValue))
                            if (UTSArray.isArray(parsedValue)) {
                                parsed = parsedValue as UTSArray<UTSJSONObject>
                            }
                        }
                    } catch(e: Throwable) {}

                    // This is checked after value, so when both fields hold arrays, the list field
                    // wins.
                    val listValue = chatListResJson["list"]
                    if (listValue != null) {
                        val parsedList = JSON.parse(JSON.stringify(listValue))
                        if (UTSArray.isArray(parsedList)) {
                            parsed = parsedList as UTSArray<UTSJSONObject>
                        }
                    }
                }
            } catch(e: Throwable) {}
        }

        if (parsed.length > 0) {
            shareChatList.value = parsed
        } else {
            shareChatList.value = UTSArray()
        }
    } catch(e: Throwable) {
        try {
            shareChatList.value = UTSArray()
        } catch (assignError: Throwable) {
            assignFailed(assignError, shareChatList)
        }
    }
}

/**
 * Logs an assignment failure. If the logging itself throws, the list is reset through
 * fallbackShareChatList instead.
 */
private fun assignFailed(
    error: Throwable,
    shareChatList: Ref<UTSArray<UTSJSONObject>>
) {
    try {
        handleSilentError(error, "[MyRoutes] 会话列表赋值")
    } catch (logError: Throwable) {
        fallbackShareChatList(logError, shareChatList)
    }
}

/**
 * Logs the error, then leaves the share list as an empty array.
 */
private fun fallbackShareChatList(
    error: Throwable,
    shareChatList: Ref<UTSArray<UTSJSONObject>>
) {
    handleSilentError(error, "[MyRoutes] 获取会话列表")
    shareChatList.value = UTSArray()
}
