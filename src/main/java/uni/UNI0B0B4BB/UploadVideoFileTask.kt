/*
 * Holds everything uploadVideoFile needs (the refs it updates, the video and cover paths, and both
 * upload functions) so the upload can run later through invoke. invoke passes them on in the same
 * order as the constructor, so a change to uploadVideoFile's parameter list must be made in both
 * places.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise

/**
 * 上传所选视频与封面（发布动态）（uploadVideoFile）
 */
internal class UploadVideoFileTask(private val uploading: Ref<Boolean>, private val videoUrl: Ref<String>, private val videoPath: String, private val uploadDynamicVideoToCOS: (filePath: String) -> UTSPromise<String>, private val formMediaName: Ref<String>, private val formInsertType: Ref<Number>, private val thumbPath: String, private val uploadDynamicImageToCOS: (filePath: String) -> UTSPromise<String>, private val formVideoPic: Ref<String>) {
	suspend fun invoke() {
		uploadVideoFile(uploading, videoUrl, videoPath, uploadDynamicVideoToCOS, formMediaName, formInsertType, thumbPath, uploadDynamicImageToCOS, formVideoPic)
	}
}
