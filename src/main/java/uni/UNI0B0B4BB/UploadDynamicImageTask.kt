/*
 * Uploads a local picture through cosUploader, logs its progress and returns a URL. It prefers the
 * compressed URL and falls back to the original URL when the compressed one is null or empty. Any
 * error is logged and then rethrown to the caller.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSError
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString

/**
 * 上传动态图片工具函数
 * @param filePath 图片本地路径
 * @returns 返回上传成功后的 URL
 */
internal class UploadDynamicImageTask(private val filePath: String) {
    suspend fun invoke(): String {
        try {
            val result: UploadResult? = UploadResult.of(await(cosUploader.uploadDynamic(filePath, { progress: Number ->
                console.log("📈 动态图片上传进度:", progress.toString(10) + "%");
            })))
            if (result == null) {
                throw UTSError("上传失败")
            }
            if (result.success && result.data != null && (result.data!!.compressedUrl != null && result.data!!.compressedUrl != "")) {
                return result.data!!.compressedUrl!!;
            } else if (result.success && result.data != null && (result.data!!.originalUrl != null && result.data!!.originalUrl != "")) {
                return result.data!!.originalUrl!!;
            } else {
                // Reached when the upload failed or returned no usable URL. The server's error
                // text is used when it is non-empty; otherwise a generic message is used.
                throw UTSError(if (result.error != null && result.error != "") result.error!! else "上传失败")
            }
        }
         catch (error: Throwable) {
            console.error("❌ 动态图片上传失败:", error);

            
            throw error
        }
    }
}
