/*
 * Sends a chat video optimistically: a placeholder message is appended under a temporary id, the
 * file is uploaded through the supplied callback, and the returned URL is sent through
 * chatService. After each stage the placeholder is found by id and replaced with the next state's
 * message. A failure at either stage marks the message failed and shows a toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun sendVideo(
    messageList: Ref<UTSArray<Any>>,
    scrollToBottom: () -> Unit,
    uploadChatVideo: (videoPath: String) -> UTSPromise<String>,
    filePath: String,
    targetUserId: Ref<String>,
    currentUserId: ComputedRef<String>,
    getAnyString: (data: Any, key: String) -> String
) {
    // 先在本地显示临时消息
    val tempId = "temp_video_" + Date.now().toString(10)
    // Ids look like temp_video_12345 for a clock of 12345 ms, and each later step finds the
    // message by this id rather than by position.
    messageList.value.push(videoMessage(tempId, currentUserId, filePath))
    scrollToBottom()
    // Stays empty if the upload throws, so the failed message then gets no URL. If only the send
    // fails, it keeps the uploaded URL.
    var url: String = ""
    try {
        url = uploadChatVideo(filePath).await()
        run {
            var index: Number = 0
            // Only the first match is replaced, and if none is found the list is left unchanged.
            while(index < messageList.value.length){
                if (getAnyString(messageList.value[index], "id") == tempId) {
                    messageList.value[index] = uploadedVideoMessage(tempId, currentUserId, url)
                    break
                }
                index = index + 1
            }
        }
        chatService.sendMessage(url, targetUserId.value, MessageType.VIDEO).await()
        run {
            var index: Number = 0
            while(index < messageList.value.length){
                if (getAnyString(messageList.value[index], "id") == tempId) {
                    messageList.value[index] = sentVideoMessage(tempId, currentUserId, url)
                    break
                }
                index = index + 1
            }
        }
    } catch (error: Throwable) {
        console.error("❌ 视频上传失败:", error)
        // 上传或发送失败，标记为失败状态
        run {
            var index: Number = 0
            while(index < messageList.value.length){
                if (getAnyString(messageList.value[index], "id") == tempId) {
                    messageList.value[index] = failedVideoMessage(tempId, currentUserId, url, filePath)
                    break
                }
                index = index + 1
            }
        }
        uni_showToast(ShowToastOptions(title = "视频上传失败", icon = "none"))
    }
}
