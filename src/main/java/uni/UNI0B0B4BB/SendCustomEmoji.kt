/*
 * Sends an emoji image URL as an image message using an optimistic local entry. A placeholder
 * marked "sending" is pushed into the message list and the view scrolls down. The send is then
 * awaited, and the same entry, found by its temporary id, is marked "sent" or "failed".
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 发送自定义表情
 */
suspend fun sendCustomEmoji(currentUserId: String, imageUrl: String, getCurrentAvatar: () -> String, messageList: Ref<UTSArray<Any>>, scrollToBottom: () -> Unit, targetUserId: String) {
    val tempId: String = generateTempMessageId("temp_emoji_")

    val localMessage = createLocalMessage(
        tempId = tempId,
        currentUserId = currentUserId,
        messageType = "image", // 自定义表情作为图片消息处理
        content = imageUrl,
        status = "sending",
        currentAvatar = getCurrentAvatar()
    )

    messageList.value.push(localMessage)
    scrollToBottom()

    try {
        val ret = chatService.sendImageMessage(imageUrl, targetUserId)
        await(ret)

        updateMessageStatus(messageList.value, tempId, "sent", "")

    } catch (e: Throwable) {

        console.error("❌ [useChatMedia] 自定义表情发送失败:", e)

        // The error is swallowed here: the entry is marked failed and a toast asks the user to
        // retry, so callers never see an exception.
        updateMessageStatus(messageList.value, tempId, "failed", "")

        showToast(ShowToastOptions("发送失败，请重试", "none"))

    }

}
