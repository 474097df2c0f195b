/*
 * Uploads a local video through cosUploader, logs its progress and returns the original URL from
 * the result. A null result, a failed upload or an empty URL each throws, and every error is
 * logged and rethrown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSError
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString

/**
 * 上传视频工具函数
 * @param filePath 本地视频路径
 * @returns 返回上传成功后的视频 URL
 */
internal class UploadDynamicVideoTask(private val filePath: String) {
    suspend fun invoke(): String {
        try {
            var result: UploadResult? = UploadResult.of(await(cosUploader.uploadDynamicVideo(filePath, { progress: Number ->
                console.log("📈 动态视频上传进度:", progress.toString(10) + "%");
            })))
            if (result == null) {
                throw UTSError("上传失败")
            }
            // Unlike the image upload, only originalUrl is accepted, so a successful result with
            // an empty originalUrl still throws.
            if (result.success && result.data != null && (result.data!!.originalUrl != null && result.data!!.originalUrl != "")) {
                return result.data!!.originalUrl!!;
            } else {
                throw UTSError(if (result.error != null && result.error != "") result.error!! else "上传失败")
            }
        }
         catch (error: Throwable) {
            console.error("❌ 动态视频上传失败:", error);

            
            throw error
        }
    }
}
