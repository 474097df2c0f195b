/*
 * Uploads a video through cosUploader's video method and returns data.originalUrl from a
 * successful result. Unlike the image upload, there is no compressed URL to fall back from. Any
 * failure throws with the result's error text or a default message, and is logged and then
 * rethrown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString

internal suspend fun uploadDynamicVideoToCOS(filePath: String): String {
	try
	{
		val result = await(cosUploader.uploadDynamicVideo(filePath, fun(progress: Number){
			console.log("📈 动态视频上传进度:", "" + progress.toString(10) + "%")
		}
		)) as UTSJSONObject?
		if (result != null && result["success"] == true) {
			val rawData = result.get("data")
			val data: UTSJSONObject?
			data = if (rawData != null) toUTSJSON(rawData) else null
			if (data != null) {
				val originalUrl = getString(data, "originalUrl")
				if (originalUrl != null && originalUrl != "") {
					return originalUrl
				}
			}
		}
		throw UTSError((if (result != null && result["error"] != null && result["error"] != "") result["error"] as String else "上传失败"))
	}
	catch (e: Throwable) {
		console.error("❌ 动态视频上传失败:", e)
		throw e
	}
}
