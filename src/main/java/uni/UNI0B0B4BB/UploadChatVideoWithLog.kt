/*
 * Uploads a chat video and returns only its originalUrl; compressedUrl is never read. If no usable
 * URL comes back, it throws UTSError with the result's error text or a default message. Each
 * failure is logged and rethrown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSError
import io.dcloud.uts.await
import io.dcloud.uts.console

/**
 * 上传聊天视频，失败时输出日志
 */
suspend fun uploadChatVideoWithLog(filePath: String): String {
	try {
		val result = await(cosUploader.uploadChatVideo(filePath, { _: Number -> }))
		if (result == null) {
			throw UTSError("上传失败")
		}
		if (result.get("success") == true) {
			val data = result.get("data")
			if (data != null) {
				val resultData = toUTSJSON(data)
				if (resultData != null) {
					val originalUrl = getString(resultData, "originalUrl")
					if (originalUrl != null && originalUrl != "") {
						// 直接返回，不打印日志
						return originalUrl
					}
				}
			}
		}
		// This point is reached when success is not true, data is missing, or originalUrl is null
		// or empty.
		var errorMessage = "上传失败"
		if (result.get("error") != null && result.get("error") != "") {
			errorMessage = result.get("error") as String
		}
		throw UTSError(errorMessage)
	}
	catch (error: Throwable) {
		// The log happens here, and rethrowing leaves the handling to the caller.
		console.error("❌ [useChatMedia] 上传视频失败:", error)
		throw error
	}
}
