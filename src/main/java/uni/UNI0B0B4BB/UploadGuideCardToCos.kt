/*
 * Uploads a local guide-card image through cosUploader and returns a URL. Progress is logged along
 * the way, and the compressed URL wins over the original. Any failure is reported silently and
 * then rethrown, so callers must handle it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable

// 上传导游证图片到COS并返回URL
suspend fun uploadGuideCardToCos(filePath: String): String {
  try {
    val uploadResult = cosUploader.uploadGuideCard(filePath,  { progress: Number ->
      console.log("📈 导游证图片上传进度:", toString(progress, 10) + "%")
    }).await() as UTSJSONObject?

    if (uploadResult == null) {
      throw UTSError("上传失败")
    }

    val success = uploadResult.get("success")
    // Success is accepted only when the string form of "success" is "true".
    if (success != null && toString_number_nullable(success, 10) == "true") {
      val dataValue = uploadResult.get("data")
      if (dataValue != null) {
        val data = dataValue as UTSJSONObject
        // 优先使用压缩后的URL
        data["compressedUrl"].let { v -> if (v != null && toString_number_nullable(v, 10) != "") return toString_number_nullable(v, 10) }

        data["originalUrl"].let { v -> if (v != null && toString_number_nullable(v, 10) != "") return toString_number_nullable(v, 10) }
      }
    }

    // This point is reached when success is not true, data is missing, or both URLs are empty. The
    // message is the non-empty "error" text, or a default otherwise.
    throw UTSError(uploadResult.get("error")?.let { v -> if (toString_number_nullable(v, 10) != "") toString_number_nullable(v, 10) else "上传失败" } ?: "上传失败")
  } catch (error: Throwable) {
    handleSilentError(error, "导游证图片上传")
    // The error is rethrown after logging so the caller still sees the failure.
    throw error
  }
}
