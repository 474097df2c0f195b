/*
 * Fetches page 1 of up to 20 conversations for the current user and merges them into the existing
 * list without touching the loading flag. The isPolling reference is a guard: it is set before the
 * request and cleared in finally, so a call made while another is running, or while loading is
 * true, returns at once. A response is used only when its code parses to 200, and its data may be
 * a bare array or an object holding a list array. Each entry is copied field by field into a
 * ConversationItem, and then mergeConversations and recalcUnreadSum run in that order.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable
import kotlin.jvm.internal.Ref.BooleanRef
import uni.UNI0B0B4BB.GenPagesNewsIndex.ConversationItem

/**
 * 静默刷新：有数据则合并（不影响 loading 状态）
 */
internal suspend fun silentRefresh(
    isPolling: BooleanRef,
    loading: Ref<Boolean>,
    currentUserId: ComputedRef<String>,
    getObjValue: (data: UTSJSONObject, key: String) -> Any?,
    mergeConversations: (newItems: UTSArray<ConversationItem>) -> Unit,
    recalcUnreadSum: () -> Unit,
    getObjString: (data: UTSJSONObject, key: String) -> String,
    getObjNumber: (data: UTSJSONObject, key: String) -> Number,
    getObjBoolean: (data: UTSJSONObject, key: String) -> Boolean,
): Unit {
    // Prevents overlapping refreshes, for example from a timer firing again before the previous
    // request has finished.
    if (isPolling.element) {
        return
    }
    // Skips the refresh while a normal load is running, so the two never fetch at the same time.
    if (loading.value) {
        return
    }
    isPolling.element = true
    try {
        val uid = currentUserId.value
        // No request is made without a user id, and the guard is released before returning.
        if (uid == "") {
            isPolling.element = false
            return
        }
        val params = GetConversationsParams()
        params.userId = uid
        params.page = 1
        params.size = 20
        val res = toJsonObj(await(getConversations(params)) as UTSJSONObject)
        if (res != null) {
            val codeRaw = getObjValue(res, "code")
            // A missing code is treated as "0". Only a code whose base-10 string parses to 200
            // passes, so 200 or "200" is accepted and null is rejected.
            if (numberEquals(parseInt(if (codeRaw != null) codeRaw.toString_number_nullable(10) else "0"), 200)) {
                val dataRaw = getObjValue(res, "data")
                if (dataRaw != null) {
                    // Any shape other than an array or an object with a list array becomes an
                    // empty array, and the merge is then skipped.
                    val raw = if (UTSArray.isArray(dataRaw)) dataRaw as UTSArray<UTSJSONObject> else {
                        val obj = toJsonObj(dataRaw)
                        if (obj != null) {
                            val listRaw = getObjValue(obj, "list")
                            if (listRaw != null && UTSArray.isArray(listRaw)) listRaw as UTSArray<UTSJSONObject> else UTSArray<UTSJSONObject>()
                        }
                        else {
                            UTSArray<UTSJSONObject>()
                        }
                    }
                    // An empty result leaves the current conversations and the unread total
                    // unchanged.
                    if (raw.length > 0) {
                        val newItems = UTSArray<ConversationItem>()
                        for (item in raw) {
                            // Entries that cannot be read as objects are skipped.
                            val it = toJsonObj(item)
                            if (it != null) {
                                val conversation = ConversationItem()
                                conversation.conversationId = getObjString(it, "conversationId")
                                conversation.targetUserId = getObjString(it, "targetUserId")
                                conversation.targetUserName = getObjString(it, "targetUserName")
                                conversation.targetUserAvatar = getObjString(it, "targetUserAvatar")
                                conversation.lastMessage = getObjString(it, "lastMessage")
                                conversation.lastMessageTime = getObjString(it, "lastMessageTime")
                                conversation.messageType = getObjNumber(it, "messageType")
                                // When messageType reads as 0, the value of lastMessageType is
                                // used instead.
                                if (numberEquals(conversation.messageType, 0)) {
                                    conversation.messageType = getObjNumber(it, "lastMessageType")
                                }
                                conversation.unreadCount = getObjNumber(it, "unreadCount")
                                conversation.isTop = getObjBoolean(it, "isTop")
                                conversation.giftLevel = getObjNumber(it, "targetUserGiftLevel")
                                conversation.vip = getObjNumber(it, "targetUserVip")
                                // A vip value of 0 is stored as 10.
                                if (numberEquals(conversation.vip, 0)) {
                                    conversation.vip = 10
                                }
                                conversation.vipType = getObjNumber(it, "targetUserVipType")
                                newItems.push(conversation)
                            }
                        }
                        // The merge runs first so that recalcUnreadSum sees the updated list.
                        mergeConversations(newItems)
                        recalcUnreadSum()
                        console.log("🔄 [NewsPage] 静默刷新完成，合并", newItems.length, "条会话")
                    }
                }
            }
        }
    }
    catch (e: Throwable) {
        // Failures are reported only through handleSilentError.
        handleSilentError(e, "静默刷新会话列表")
    }
    finally {
        // The guard is cleared on every path, so a failed request does not block later refreshes.
        isPolling.element = false
    }
}
