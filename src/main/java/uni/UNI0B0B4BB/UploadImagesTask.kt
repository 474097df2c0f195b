/*
 * Bundles the refs, the file paths and the upload function so a caller can run uploadImages later
 * with one suspend invoke call. It adds no logic of its own; all the work happens inside
 * uploadImages.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

/**
 * 上传所选图片（发布动态）：占位、逐张上传并替换为地址，失败的移除（uploadImages）
 */
internal class UploadImagesTask(private val uploading: Ref<Boolean>, private val formPicUrls: Ref<UTSArray<String>>, private val formInsertType: Ref<Number>, private val filePaths: UTSArray<String>, private val uploadDynamicImageToCOS: (filePath: String) -> UTSPromise<String>) {
	suspend fun invoke() {
		uploadImages(uploading, formPicUrls, formInsertType, filePaths, uploadDynamicImageToCOS)
	}
}
