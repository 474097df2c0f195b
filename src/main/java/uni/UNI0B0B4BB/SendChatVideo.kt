/*
 * Shows a video message in the chat list straight away with status "uploading", then uploads the
 * file through the passed-in uploader. It then marks the message "sending" with the returned URL,
 * sends it through chatService and marks it "sent". Every step finds the message by the same temp
 * id. A failure in either upload or send marks that message "failed" and shows a toast; the error
 * is not rethrown to the caller.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 发送聊天视频
 */
suspend fun sendChatVideo(
	currentUserId: String,
	filePath: String,
	getCurrentAvatar: () -> String,
	messageList: Ref<UTSArray<Any?>>,
	scrollToBottom: () -> Unit,
	uploadChatVideo: (filePath: String) -> UTSPromise<String>,
	targetUserId: String
) {
	// 创建临时消息ID
	val tempId = generateTempMessageId("temp_video_")
	// 立即显示本地消息
	val localMessage = createLocalMessage(tempId, currentUserId, "video", filePath, "uploading", getCurrentAvatar())
	// The message is pushed before the upload starts so the list shows it while the upload runs.
	messageList.value.push(localMessage)
	scrollToBottom()
	// 上传视频
	var uploadedUrl = ""
	// uploadedUrl stays "" until the upload returns, so the catch can tell whether the upload or
	// the send failed.
	try {
		// 上传视频，返回原视频URL
		uploadedUrl = await(uploadChatVideo(filePath))
		// 更新本地消息状态为发送中（使用上传后的URL）
		updateMessageStatus(messageList.value, tempId, "sending", uploadedUrl)
		// 发送消息
		await(chatService.sendMessage(uploadedUrl, targetUserId, MessageType.VIDEO))
		// 更新状态为已发送
		updateMessageStatus(messageList.value, tempId, "sent", "")
	}
	catch (error: Throwable) {
		console.error("❌ [useChatMedia] 视频上传失败:", error)
		// 更新本地消息状态为失败
		val failedUrl: String = if (uploadedUrl != "") {
			uploadedUrl
		}
		else {
			filePath
		}
		updateMessageStatus(messageList.value, tempId, "failed", failedUrl)
		uni_showToast(ShowToastOptions(title = "视频上传失败", icon = "none"))
	}
}
