/*
 * Sends a chat message with an optimistic update. A temporary message with a generated id is
 * appended to the list in status "sending", and the view scrolls once the list change has
 * rendered. The chat service is then awaited. On success the entry with that id is replaced by a
 * new object marked "sent". On failure it is replaced by one marked "failed", and an error toast
 * is shown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.plus
import io.dcloud.uts.substring
import io.dcloud.uts.toString
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleSend(
    content: String?,
    messageType: Number?,
    currentUserId: ComputedRef<String>,
    getMessageType: (type: Number) -> String,
    messageList: Ref<UTSArray<Any>>,
    mapNumberToMessageType: (type: Number) -> MessageType,
    targetUserId: Ref<String>,
    scrollToBottom: () -> Unit,
    getAnyString: (obj: Any, key: String) -> String
) {
    // Null, empty or whitespace-only content returns before anything is added or sent.
    if (content == null || content.trim() == "") {
        return
    }
    // A null message type falls back to 1.
    val _messageType: Number = messageType ?: 1

    // 生成唯一临时ID
    val tempId = "temp_" + Date.now().toString(10) + "_" + Math.random().toString(10).substring(2 as Number, 8 as Number)

    // 立即在界面上显示消息（乐观更新）
    val tempMessage = _uO(
        "id" to tempId,
        "senderId" to currentUserId.value,
        "type" to getMessageType(_messageType),
        "content" to content,
        "createTime" to currentTimeString,
        "status" to "sending" // 标记为发送中
    )
    // The temp id is the only link between this entry and the later status update, so it must stay
    // unchanged while the send is in flight.
    messageList.value.push(tempMessage)

    // 滚动到底部显示新消息
    nextTick(fun() {
        // Runs after Vue applies the list change, so the new entry is present when scrolling.
        scrollToBottom()
    })
    try {

        // 调用服务发送消息
        val convertedType = mapNumberToMessageType(_messageType)
        await(
            chatService.sendMessage(content, targetUserId.value, convertedType)
        )

        // 更新消息状态为已发送
        var i: Number = 0
        // Linear search by id; if the entry was removed in the meantime, nothing matches and the
        // list stays unchanged.
        while (i < messageList.value.length) {
            val msg = messageList.value[i]
            if (getAnyString(msg, "id") == tempId) {
                // JSON深拷贝原消息
                val msgCopy = JSON.parse(JSON.stringify(msg)) as UTSJSONObject
                val sentMessage = _uO(
                    "id" to tempId,
                    "senderId" to currentUserId.value,
                    "type" to getMessageType(_messageType),
                    "content" to content,
                    "createTime" to currentTimeString,
                    "status" to "sent"
                )
                // The whole element is swapped for a new object rather than edited in place, and
                // its fields come from this call's arguments, not from the stored entry.
                messageList.value.set(i, sentMessage)
                // Only the first entry with the temp id is replaced.
                break
            }
            i = i + 1
        }

        if (content.length > 20) {
            content.substring(0 as Number, 20 as Number)
        }
    } catch (error: Throwable) {
        console.error("❌ [Detail] 发送消息失败:", error)

        // 更新消息状态为发送失败
        var i: Number = 0
        while (i < messageList.value.length) {
            // Same id search as the success path; an error thrown by the type mapping or by the
            // service call ends up here.
            if (getAnyString(messageList.value[i], "id") == tempId) {
                val failedMessage = _uO(
                    "id" to tempId,
                    "senderId" to currentUserId.value,
                    "type" to getMessageType(_messageType),
                    "content" to content,
                    "createTime" to currentTimeString,
                    "status" to "failed"
                )
                messageList.value.set(i, failedMessage)
                break
            }
            i = i + 1
        }
        showToast(ShowToastOptions(title = "发送失败，请重试", icon = "none"))
    }
}
