/*
 * Uploads one video and then settles its cover image. The local path shows in videoUrl while the
 * upload runs. The returned URL then fills videoUrl and formMediaName and sets insert type 3. The
 * cover comes from uploading thumbPath or, failing that, a snapshot URL built from the video URL.
 * Any thrown error clears the video, name and cover, and finally lowers uploading on every path.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun uploadVideoFile(uploading: Ref<Boolean>, videoUrl: Ref<String>, videoPath: String, uploadDynamicVideoToCOS: (filePath: String) -> UTSPromise<String>, formMediaName: Ref<String>, formInsertType: Ref<Number>, thumbPath: String, uploadDynamicImageToCOS: (filePath: String) -> UTSPromise<String>, formVideoPic: Ref<String>): Unit {
    uploading.value = true;
    // Set before awaiting so the check after the upload can tell if this video was replaced or
    // cleared meanwhile.
    videoUrl.value = videoPath;
    try {
        // 上传视频文件到 COS
        val cosVideoUrl = await(uploadDynamicVideoToCOS(videoPath));
        // A video removed while it uploaded stays removed.
        if (videoUrl.value != videoPath) {
            // The finally block still runs, so uploading goes false while the form fields stay as
            // they are.
            return
        }
        // An empty URL counts as a failed upload.
        if (cosVideoUrl != null && cosVideoUrl != "") {
            videoUrl.value = cosVideoUrl;
            formMediaName.value = cosVideoUrl;
            formInsertType.value = 3;
        } else {
            // Caught below, which clears all three fields.
            throw Exception("视频地址为空");
        }
        // 优先使用本地缩略图，否则使用 COS 截帧
        if (thumbPath != null && thumbPath != "") {
            console.log("📷 开始上传本地缩略图:", thumbPath);
            // An empty cover URL leaves the snapshot fallback to apply, but an error thrown here
            // also clears the video already set.
            val coverUrl = await(uploadDynamicImageToCOS(thumbPath));
            if (coverUrl != null && coverUrl != "") {
                formVideoPic.value = coverUrl;
            }
        }
        // A cover already present from earlier is kept; for a video URL "a.mp4" the fallback gives
        // "a.mp4?ci-process=snapshot&time=1&format=jpg&width=480&height=480".
        if (formVideoPic.value == "" && formMediaName.value != "") {
            // 使用 COS 截帧参数生成封面URL（第1秒，480x480）
            formVideoPic.value = "${formMediaName.value}?ci-process=snapshot&time=1&format=jpg&width=480&height=480";
            console.log("📷 使用 COS 视频截帧作为封面:", formVideoPic.value);
        }
        if (formVideoPic.value == "") {
            console.warn("⚠️ 警告：视频封面仍为空，发布可能失败");
            uni_showToast(ShowToastOptions(title = "视频上传成功，但封面生成失败", icon = "none"));
        } else {
            uni_showToast(ShowToastOptions(title = "视频上传成功", icon = "success"));
        }
    }
     catch (error: Throwable) {
        console.error("视频上传失败:", error);
        uni_showToast(ShowToastOptions(title = "视频上传失败", icon = "none"));
        // 清空失败的视频
        videoUrl.value = "";
        formMediaName.value = "";
        formVideoPic.value = "";
    } finally{
        uploading.value = false;
    }
}
