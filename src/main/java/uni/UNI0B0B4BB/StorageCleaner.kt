/*
 * Trims stored chat history so a conversation keeps at most its 200 newest messages. cleanAll
 * scans every conversation's metadata and calls cleanConversation only where the recorded count is
 * over the limit. cleanConversation loads the messages, sorts them oldest to newest, saves back
 * only the tail and returns how many it dropped.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.plus

open class StorageCleaner {
    private val MAX_MESSAGES_PER_CONVERSATION: Number = 200

    /**
     * 清理指定会话，仅保留最新200条
     */
    open fun cleanConversation(userId1: String, userId2: String): Number {
        val messages = getChatLocalStorageManager().loadConversationMessages(userId1, userId2)
        
        // At or under the limit, nothing is sorted or rewritten and the result is 0.
        if (messages.length.compareTo(MAX_MESSAGES_PER_CONVERSATION) <= 0) {
            return 0
        }
        
        // 按时间排序（旧 → 新）
        messages.sort(fun(a: Any, b: Any): Number {
            // createTime values are compared as strings, so the order is chronological only when
            // their text sorts that way.
            val timeA = getAnyString(a, "createTime")
            val timeB = getAnyString(b, "createTime")
            if (timeA.compareTo(timeB) < 0) {
                return -1
            }
            if (timeA.compareTo(timeB) > 0) {
                return 1
            }
            return 0
        })
        
        // 切片保留最新200条
        val deleteCount = messages.length.minus(MAX_MESSAGES_PER_CONVERSATION)
        val trimmed = UTSArray<Any>()
        var i: Number = deleteCount
        while (i.compareTo(messages.length) < 0) {
            trimmed.push(messages[i])
            i = i.plus(1)
        }
        
        // 覆盖保存
        getChatLocalStorageManager().saveMessages(userId1, userId2, trimmed)
        
        console.log("🧹 [StorageCleaner] 清理会话:", userId1, "<->", userId2, "删除", deleteCount, "条旧消息")
        return deleteCount
    }

    /**
     * 全局批量清理所有超限会话
     */
    open fun cleanAll() {
        val metas = getConversationMetaStore().getAllMeta()
        var totalDeleted: Number = 0
        var i: Number = 0
        while (i.compareTo(metas.length) < 0) {
            val meta = metas[i]
            // The choice rests on the metadata count, but cleanConversation checks the loaded
            // length again and returns 0 if it is not over the limit.
            if (meta.messageCount.compareTo(MAX_MESSAGES_PER_CONVERSATION) > 0) {
                val deleted = cleanConversation(meta.userId1, meta.userId2)
                totalDeleted = totalDeleted.plus(deleted)
            }
            i = i.plus(1)
        }
        if (totalDeleted.compareTo(0) > 0) {
            console.log("🧹 [StorageCleaner] 全局清理完成，共删除", totalDeleted, "条旧消息")
        }
    }
}
