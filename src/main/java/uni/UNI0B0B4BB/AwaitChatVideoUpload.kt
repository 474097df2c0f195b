/*
 * Uploads a chat video via cosUploader and returns its original URL; any failure throws a UTSError
 * with the uploader's error text or a default message, which is logged and rethrown to the caller.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSError
import io.dcloud.uts.await
import io.dcloud.uts.console

//#if UNI-APP-X
	@Throws(Throwable::class)
//#endif
suspend fun awaitVideouploadVideo(filePath: String): String {
	try {
		// Progress updates are ignored
		val result = cosUploader.uploadChatVideo(filePath, fun(progress: Number) {
		}).await()
		if (result == null) {
			throw UTSError("上传失败")
		}
		if (result.success) {
			val data = result.data
			if (data != null && data.originalUrl != null && data.originalUrl != "") {
				return data.originalUrl!!
			}
		}
		// Also reached on success without a URL.
		val error = if (result.error != null && result.error != "") {
			result.error!!
		} else {
			"上传失败"
		}
		throw UTSError(error)
	}
	catch (e: Throwable) {
		console.error("❌ 上传视频失败:", e)
		throw e
	}
}
