/*
 * Uploads a local image and sends the uploaded URL as an image message, tracked by a local
 * placeholder keyed by a temporary id. The placeholder starts as "uploading" showing the file
 * path, moves to "sending" with the uploaded URL, then to "sent". Any failure marks it "failed".
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 发送图片
 */
suspend fun sendImage(currentUserId: String, filePath: String, getCurrentAvatar: () -> String, messageList: Ref<UTSArray<Any>>, scrollToBottom: () -> Unit, uploadImage: (String) -> UTSPromise<String>, targetUserId: String) {
    // 生成临时消息id
    val tempId: String = generateTempMessageId("temp_img_")
    val localMessage = createLocalMessage(
        tempId = tempId,
        currentUserId = currentUserId,
        messageType = "image",
        content = filePath,
        status = "uploading",
        currentAvatar = getCurrentAvatar()
    )

    messageList.value.push(localMessage)
    scrollToBottom()

    // Stays empty until the upload succeeds, which lets the catch block tell an upload failure
    // from a send failure.
    var uploadedUrl = ""

    try {

        uploadedUrl = await(uploadImage(filePath))

        updateMessageStatus(messageList.value, tempId, "sending", uploadedUrl)

        val ret = chatService.sendImageMessage(uploadedUrl, targetUserId)
        await(ret)

        updateMessageStatus(messageList.value, tempId, "sent", "")

    } catch (e: Throwable) {

        console.error("❌ [useChatMedia] 图片上传失败:", e)

        var failedUrl = uploadedUrl
        // When the upload itself failed, the local file path is stored on the failed entry; a
        // failed send keeps the uploaded URL instead.
        if (uploadedUrl == "") {
            failedUrl = filePath
        }
        updateMessageStatus(messageList.value, tempId, "failed", failedUrl)

        showToast(ShowToastOptions("图片上传失败", "none"))

    }

}
