/*
 * Resends a failed chat message and keeps its entry in the reactive message list in step with the
 * result. First the entry with the same id is swapped for a RetryingMessage. Then the send is
 * awaited, and that entry is replaced by a SentMessage on success, or by a FailedMessage with a
 * toast on error. Each swap searches the list again by id instead of reusing an index, because the
 * list can change during the await.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun retryMessage(
    getAnyString: (msg: Any?, key: String) -> String,
    msg: Any?,
    targetUserId: Ref<String>,
    messageList: Ref<UTSArray<Any>>
) {
    // 🔴 检查消息状态
    val status = getAnyString(msg, "status")
    // 🔴 检查消息是否为空，且只重试失败的消息
    if (msg == null || status != "failed") {
        // Only "failed" records go on, so an entry that is "sending" or "sent" is never sent
        // twice. getAnyString already got msg before the null check, so it must accept null.
        return
    }
    
    // 🔴 获取消息属性
    val messageId = getAnyString(msg, "id")
    val senderId = getAnyString(msg, "senderId")
    val type = getAnyString(msg, "type")
    val content = getAnyString(msg, "content")
    val createTime = getAnyString(msg, "createTime")
    
    // 更新UI为发送中
    for (i in 0 until messageList.value.length.toInt()) {
        val mId = getAnyString(messageList.value[i], "id")
        if (mId == messageId) {
            // If no entry has this id, the list stays as it is, but the send below still runs.
            messageList.value[i] = RetryingMessage(messageId, senderId, type, content, createTime)
            break
        }
    }
    
    // 重新发送
    val newType = when (type) {
        "text" -> MessageType.TEXT
        "image" -> MessageType.IMAGE
        "video" -> MessageType.VIDEO
        "voice" -> MessageType.VOICE
        "share" -> MessageType.SHARE
        else -> MessageType.TEXT
    }
    
    // Any type not listed above falls back to MessageType.TEXT, so an unknown type such as "file"
    // is resent as text.
    try {
        chatService.sendMessage(content, targetUserId.value, newType).await()
        console.log("✅ 消息重试成功")
        
        // 更新为成功状态
        for (i in 0 until messageList.value.length.toInt()) {
            val mId = getAnyString(messageList.value[i], "id")
            if (mId == messageId) {
                // The record keeps its old id and its original createTime.
                messageList.value[i] = SentMessage(messageId, senderId, type, content, createTime)
                break
            }
        }
    } catch (e: Throwable) {
        console.error("❌ 消息重试失败:", e)
        
        // 恢复失败状态
        for (i in 0 until messageList.value.length.toInt()) {
            val mId = getAnyString(messageList.value[i], "id")
            if (mId == messageId) {
                messageList.value[i] = FailedMessage(messageId, senderId, type, content, createTime)
                break
            }
        }
        
        showToast(ShowToastOptions(title = "重试失败", icon = "none"))
    }
}
