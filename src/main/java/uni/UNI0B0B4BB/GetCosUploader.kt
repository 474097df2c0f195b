/*
 * Returns the shared cosUploader instance rather than building a new uploader.
 */
package uni.UNI0B0B4BB

// 上传器单例（头像、动态图片与视频、证件照等）
fun getCosUploader(): COSUploader {
	return cosUploader
}
