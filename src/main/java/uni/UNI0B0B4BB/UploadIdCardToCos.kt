/*
 * Uploads an ID card image through the COS uploader and returns a URL, preferring the compressed
 * URL over the original. Every failure, including those thrown inside, goes to handleSilentError
 * and is then rethrown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString

suspend fun uploadIdCardToCOS(filePath: String): String {
	try {
		val result = await(getCosUploader().uploadIdCard(filePath, fun(progress: Number){
			console.log("📈 身份证图片上传进度:", progress.toString(10) + "%")
		})) as UTSJSONObject?
		if (result == null) {
			throw UTSError("上传失败")
		}
		val success = result.get("success")
		// Comparing the string form means both a boolean true and the text "true" count as
		// success.
		if (success != null && success.toString(10) == "true") {
			val data = result.get("data")
			if (data != null) {
				val compressedUrl = (data as UTSJSONObject).get("compressedUrl")
				val originalUrl = data.get("originalUrl")
				if (compressedUrl != null && compressedUrl.toString(10) != "") {
					return compressedUrl.toString(10)
				} else if (originalUrl != null && originalUrl.toString(10) != "") {
					return originalUrl.toString(10)
				}
			}
		}
		val error = result.get("error")
		// Reached on a failed upload, or on success when both URLs are missing or empty.
		throw UTSError(if (error != null && error.toString(10) != "") error.toString(10) else "上传失败")
	}
	catch (e: Throwable) {
		handleSilentError(e, "身份证图片上传")
		throw e
	}
}
