/*
 * Uploads an image through cosUploader, logging the percent progress, and returns a URL from the
 * result's data. compressedUrl is preferred over originalUrl. Any other outcome throws, and every
 * error is logged and then rethrown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString

internal suspend fun uploadDynamicImageToCOS(filePath: String): String {
	try
	{
		val result = await(cosUploader.uploadDynamic(filePath, fun(progress: Number){
			console.log("📈 动态图片上传进度:", "" + progress.toString(10) + "%")
		}
		)) as UTSJSONObject?
		if (result != null && result["success"] == true) {
			val rawData = result.get("data")
			val data: UTSJSONObject?
			data = if (rawData != null) toUTSJSON(rawData) else null
			if (data != null) {
				val compressedUrl = getString(data, "compressedUrl")
				val originalUrl = getString(data, "originalUrl")
				// An empty compressedUrl counts as missing, so the code falls back to originalUrl.
				if (compressedUrl != null && compressedUrl != "") {
					return compressedUrl
				} else if (originalUrl != null && originalUrl != "") {
					return originalUrl
				}
			}
		}
		// This line is reached when success is not true, data is absent or both URLs are empty. It
		// throws the result's error text, or a default message when that text is absent or empty.
		throw UTSError((if (result != null && result["error"] != null && result["error"] != "") result["error"] as String else "上传失败"))
	}
	catch (e: Throwable) {
		console.error("❌ 动态图片上传失败:", e)
		throw e
	}
}
