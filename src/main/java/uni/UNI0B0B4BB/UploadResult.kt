/*
 * Turns a loosely typed uploader answer into typed fields. of returns null when toJsonObj gives
 * null. success is true only for a Boolean true, so 1 or "true" give false. A missing data object
 * gives data null.
 */
package uni.UNI0B0B4BB

// 上传结果（上传器返回 {success, data:{originalUrl, compressedUrl}, error}）
open class UploadResultData(var originalUrl: String? = null, var compressedUrl: String? = null)

open class UploadResult(var success: Boolean, var data: UploadResultData?, var error: String?) {
	companion object {
		fun of(value: Any?): UploadResult? {
			val o = toJsonObj(value) ?: return null
			val d = toJsonObj(o["data"])
			val data = if (d == null) null else UploadResultData(d["originalUrl"]?.toString(), d["compressedUrl"]?.toString())
			return UploadResult(o["success"] == true, data, o["error"]?.toString())
		}
	}
}
