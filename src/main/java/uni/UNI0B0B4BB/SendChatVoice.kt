/*
 * Sends a voice message with its duration. A local "uploading" entry is pushed at once, then the
 * audio is uploaded through cosUploader while a loading dialog shows. The upload result is checked
 * for success and data, and a URL is picked from it. The message then moves to "sending" and, once
 * chatService accepts it, to "sent". Any thrown error, including the code's own error when no URL
 * comes back, marks the entry "failed" and shows a toast. The finally block hides the loading
 * dialog on both paths.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 发送聊天语音
 */
suspend fun sendChatVoice(
	currentUserId: String,
	filePath: String,
	duration: Number,
	getCurrentAvatar: () -> String,
	messageList: Ref<UTSArray<Any?>>,
	scrollToBottom: () -> Unit,
	targetUserId: String
) {
	// 创建临时消息ID
	val tempId = generateTempMessageId("temp_voice_")
	// 立即显示本地消息
	val localMessage = createLocalMessageWithDuration(tempId, currentUserId, "voice", filePath, "uploading", duration, getCurrentAvatar())
	messageList.value.push(localMessage)
	scrollToBottom()
	
	var uploadedUrl = ""
	try {
		// 显示上传提示
		uni_showLoading(ShowLoadingOptions(title = "发送中..."))
		
		// 上传聊天音频（不关心上传进度）
		val uploadResult = await(cosUploader.uploadChatAudio(filePath, { _: Number -> }))
		var audioUrl: String = ""
		// A success value other than true, a missing data field or a null conversion leaves
		// audioUrl as "".
		if (uploadResult != null && uploadResult.get("success") == true) {
			val data = uploadResult.get("data")
			if (data != null) {
				val resultData = toUTSJSON(data)
				if (resultData != null) {
					// 优先使用压缩后的URL，其次原始URL
					val compressedUrl = getString(resultData, "compressedUrl")
					val originalUrl = getString(resultData, "originalUrl")
					// The compressed URL wins over the original one. For example, compressedUrl ""
					// and originalUrl "u" give audioUrl "u".
					if (compressedUrl != null && compressedUrl != "") {
						audioUrl = compressedUrl
					} else if (originalUrl != null && originalUrl != "") {
						audioUrl = originalUrl
					}
				}
			}
		}
		// Throwing here sends an empty-URL result down the same catch path as a failed upload.
		if (audioUrl == "") {
			throw UTSError("上传失败")
		}
		// This is set only after a usable URL exists, so a failure in sendVoiceMessage keeps the
		// remote URL on the failed entry.
		uploadedUrl = audioUrl
		
		// 更新本地消息状态为发送中
		updateMessageStatus(messageList.value, tempId, "sending", audioUrl)
		
		// 发送消息
		await(chatService.sendVoiceMessage(audioUrl, duration, targetUserId))
		
		// 更新状态为已发送
		updateMessageStatus(messageList.value, tempId, "sent", "")
		
		console.log("🎤 [useChatMedia] 语音消息发送成功")
	} catch (error: Throwable) {
		console.error("🎤 [useChatMedia] 语音消息发送失败:", error)
		
		// 更新本地消息状态为失败
		val failedUrl = if (uploadedUrl != "") { uploadedUrl } else { filePath }
		// The failed entry keeps the uploaded URL if the upload got that far, otherwise the local
		// filePath.
		updateMessageStatus(messageList.value, tempId, "failed", failedUrl)
		
		uni_showToast(ShowToastOptions(title = "发送失败，请重试", icon = "none"))
	} finally {
		// 隐藏上传提示
		uni_hideLoading()
	}
}
