/*
 * Uploads a chat image and returns its compressedUrl, or its originalUrl when the compressed one
 * is null or empty. If neither is usable it throws UTSError with the result's error text, or with
 * a default message. Every failure is logged and then rethrown, so callers still receive it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSError
import io.dcloud.uts.await
import io.dcloud.uts.console

/**
 * 上传聊天图片，失败时输出日志
 */
suspend fun uploadChatImageWithLog(filePath: String): String {
	try {
		val result = await(cosUploader.uploadChatImage(filePath, { _: Number -> }))
		// A null result throws here, then is caught below, logged and rethrown.
		if (result == null) {
			throw UTSError("上传失败")
		}
		if (result.get("success") == true) {
			val data = result.get("data")
			if (data != null) {
				val resultData = toUTSJSON(data)
				if (resultData != null) {
					val compressedUrl = getString(resultData, "compressedUrl")
					val originalUrl = getString(resultData, "originalUrl")
					if (compressedUrl != null && compressedUrl != "") {
						// 直接返回，不打印日志
						return compressedUrl
					}
					if (originalUrl != null && originalUrl != "") {
						// 直接返回，不打印日志
						return originalUrl
					}
				}
			}
		}
		// This point is reached when success is not true, data is missing, or both URLs are null
		// or empty.
		var errorMessage = "上传失败"
		if (result.get("error") != null && result.get("error") != "") {
			// The cast assumes a non-empty error value is a String.
			errorMessage = result.get("error") as String
		}
		throw UTSError(errorMessage)
	}
	catch (error: Throwable) {
		console.error("❌ [useChatMedia] 图片上传失败:", error)
		throw error
	}
}
