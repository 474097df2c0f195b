/*
 * Sends a voice message in stages and shows its progress in the local message list. A placeholder
 * with status uploading is appended, the file is uploaded through cosUploader, and the message is
 * marked sending. It is then sent through chatService and marked sent. At each stage the message
 * is found by its temporary id and rebuilt as a whole object. Any failure, including an upload
 * without a usable URL, marks it failed and shows a toast, and the loading indicator is hidden in
 * every case.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 发送语音消息
 * @param filePath 语音文件路径
 * @param duration 语音时长
 */
internal suspend fun sendVoiceMessage(
    currentUserId: ComputedRef<String>,
    filePath: String,
    duration: Number,
    messageList: Ref<UTSArray<Any>>,
    scrollToBottom: () -> Unit,
    targetUserId: Ref<String>,
    getAnyString: (data: Any, key: String) -> String
) {
    // 1. 创建临时ID
    val tempId = "temp_voice_" + Date.now().toString(10)

    // 2. 先在本地显示（上传中状态）
    messageList.value.push(
        _uO(
            "id" to tempId,
            "senderId" to currentUserId.value,
            "type" to "voice",
            "content" to filePath,
            "duration" to duration,
            "createTime" to currentTimeString,
            "status" to "uploading"
        ) as Any
    )
    scrollToBottom()
    // An empty string means there is no URL yet, and the catch block relies on this to fall back
    // to the local file path.
    var url: String? = ""
    try {
        uni_showLoading(ShowLoadingOptions(title = "发送中..."))

        // 3. 上传语音文件
        val result = cosUploader.uploadChatAudio(
            filePath,
            { _ ->
                // 可以更新进度，这里暂不处理
            }
        ).await()
        if (result != null && result.success) {
            val data = result.data
            if (data != null) {
                // Prefers the compressed URL and falls back to the original, so an empty
                // compressedUrl with originalUrl a.mp3 gives a.mp3. If neither is set, or the
                // result is missing or unsuccessful, url stays empty.
                if (data.compressedUrl != null && data.compressedUrl != "") {
                    url = data.compressedUrl
                } else if (data.originalUrl != null && data.originalUrl != "") {
                    url = data.originalUrl
                }
            }
        }
        // Turns an upload without a usable URL into an exception, so it takes the same failure
        // path as a thrown upload error.
        if (url == "") throw UTSError("上传失败")

        // 4. 更新为发送中状态
        run {
            var index: Number = 0
            // Every stage uses the same id scan: only the first match is replaced, and if the
            // placeholder is no longer in the list nothing is updated.
            while(index < messageList.value.length){
                if (getAnyString(messageList.value[index], "id") == tempId) {
                    messageList.value[index] = _uO(
                        "id" to tempId,
                        "senderId" to currentUserId.value,
                        "type" to "voice",
                        "content" to url,
                        "duration" to duration,
                        "createTime" to currentTimeString,
                        "status" to "sending"
                    ) as Any
                    break
                }
                index = index + 1
            }
        }

        // 5. 通过聊天服务发送
        chatService.sendVoiceMessage(url, duration, targetUserId.value).await()

        // 6. 更新为已发送状态
        run {
            var index: Number = 0
            while(index < messageList.value.length){
                if (getAnyString(messageList.value[index], "id") == tempId) {
                    messageList.value[index] = _uO(
                        "id" to tempId,
                        "senderId" to currentUserId.value,
                        "type" to "voice",
                        "content" to url,
                        "duration" to duration,
                        "createTime" to currentTimeString,
                        "status" to "sent"
                    ) as Any
                    break
                }
                index = index + 1
            }
        }
        console.log("🎤 [Detail] 语音消息发送成功")
    } catch (error: Throwable) {
        console.error("🎤 [Detail] 语音消息发送失败:", error)

        // 发送失败，更新状态
        run {
            var index: Number = 0
            while(index < messageList.value.length){
                if (getAnyString(messageList.value[index], "id") == tempId) {
                    // The content holds the uploaded URL when the upload succeeded but the send
                    // failed, and otherwise the local file path.
                    messageList.value[index] = _uO(
                        "id" to tempId,
                        "senderId" to currentUserId.value,
                        "type" to "voice",
                        "content" to (if (url != "") url else filePath),
                        "duration" to duration,
                        "createTime" to currentTimeString,
                        "status" to "failed"
                    ) as Any
                    break
                }
                index = index + 1
            }
        }
        uni_showToast(ShowToastOptions(title = "发送失败，请重试", icon = "none"))
    } finally{
        // Runs after both success and failure, so the loading shown at the start of the try is
        // dismissed either way.
        uni_hideLoading()
    }
}
