/*
 * Sends a custom emoji as an image message and shows it in the list at once. A sending record
 * under a temporary id is pushed, and the view scrolls before the send is awaited. Then the entry
 * with that id becomes a sent or a failed record, and a failure also shows a toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun sendCustomEmojiMessage(
    messageList: Ref<UTSArray<Any>>,
    scrollToBottom: () -> Unit,
    imageUrl: String,
    targetUserId: Ref<String>,
    currentUserId: ComputedRef<String>,
    getAnyString: (msg: Any?, key: String) -> String
) {
    
    // 生成临时ID
    val tempId = "temp_emoji_${Date.now().toString(10)}"
    
    // 创建自定义表情消息
    val emojiMessage = CustomEmojiSendingMessage(tempId, currentUserId, imageUrl)
    
    // 添加到消息列表并立即显示
    messageList.value.push(emojiMessage)
    // The id is "temp_emoji_" plus the millisecond clock in base 10, for example
    // "temp_emoji_1234".
    scrollToBottom()

    try {
        // 发送图片消息（自定义表情作为图片发送）
        chatService.sendImageMessage(imageUrl, targetUserId.value).await()
        
        // 更新消息状态为已发送
        for (i in 0 until messageList.value.length.toInt()) {
            // The search runs again by the temporary id because the list may have changed during
            // the await. After success the temporary id is kept.
            val mId = getAnyString(messageList.value[i], "id")
            if (mId == tempId) {
                val sentMessage = CustomEmojiSentMessage(tempId, currentUserId, imageUrl)
                messageList.value[i] = sentMessage
                break
            }
        }
        
    } catch (e: Throwable) {
        console.error("❌ 自定义表情发送失败:", e)
        
        // 更新消息状态为失败
        for (i in 0 until messageList.value.length.toInt()) {
            val mId = getAnyString(messageList.value[i], "id")
            if (mId == tempId) {
                // This record has status "failed", which is the state retryMessage requires before
                // it will resend.
                val failedMessage = CustomEmojiFailedMessage(tempId, currentUserId, imageUrl)
                messageList.value[i] = failedMessage
                break
            }
        }
        
        showToast(ShowToastOptions(title = "发送失败，请重试", icon = "none"))
    }
}
