/*
 * Uploads a chat image via cosUploader and returns its compressed URL, or the original URL if that
 * is empty; otherwise it throws a UTSError with the uploader's error text or a default message.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSError
import io.dcloud.uts.await
import io.dcloud.uts.console

//#if UNI-APP-X
	@Throws(Throwable::class)
//#endif
suspend fun awaitImageuploadImage(filePath: String): String {
	try {
		// Progress updates are ignored
		val result = cosUploader.uploadChatImage(filePath, fun(progress: Number) {
		}).await()
		
		if (result == null) {
			throw UTSError("上传失败")
		}
		
		if (result.success) {
			val data = result.data
			if (data != null) {
				// Prefer the compressed image, fall back to the original
				if (data.compressedUrl != null && data.compressedUrl != "") {
					return data.compressedUrl!!
				}
				if (data.originalUrl != null && data.originalUrl != "") {
					return data.originalUrl!!
				}
			}
		}
		// Also reached when success is true but both URLs are null or empty.
		val error = if (result.error != null && result.error != "") {
			result.error!!
		} else {
			"上传失败"
		}
		throw UTSError(error)
	}
	catch (e: Throwable) {
		console.error("❌ 图片上传失败:", e)
		throw e
	}
}
