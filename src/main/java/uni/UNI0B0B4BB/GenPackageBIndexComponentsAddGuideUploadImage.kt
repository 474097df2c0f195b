/*
 * Uploads a local image to the "guide" folder through cosUploader and stores the returned URL in
 * formImagePhoto. The uploading Ref acts as a busy flag: it is set before the upload and cleared
 * in finally. While it is set, repeated calls return at once without doing anything. A toast
 * reports success or failure.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun uploadImage(uploading: Ref<Boolean>, filePath: String, formImagePhoto: Ref<String>) {
    // A second call made while an upload is pending returns immediately and shows no toast.
    if (uploading.value) {
        return;
    }
    uploading.value = true;
    try {
        // The progress callback is empty, so progress is ignored. If UploadResult.of yields null,
        // no toast is shown at all.
        val result = UploadResult.of(cosUploader.uploadImage(filePath, "guide", { progress: Number ->
        } as (progress: Number) -> Unit).await());
        if (result != null) {
            if (result.success) {
                if (result.data != null) {
                    // The compressed URL is preferred over the original one. The success toast
                    // still shows when both are empty, and in that case formImagePhoto is
                    // unchanged.
                    if (result.data!!.compressedUrl != null && result.data!!.compressedUrl != "") {
                        formImagePhoto.value = result.data!!.compressedUrl!!;
                    } else if (result.data!!.originalUrl != null && result.data!!.originalUrl != "") {
                        formImagePhoto.value = result.data!!.originalUrl!!;
                    }
                    showToast(ShowToastOptions(title = "上传成功", icon = "success"));
                } else {
                    showToast(ShowToastOptions(title = "上传失败", icon = "none"));
                }
            } else {
                showToast(ShowToastOptions(title = "上传失败", icon = "none"));
            }
        }
    } catch (e: Throwable) {
        console.error("形象照上传失败:", e);
        showToast(ShowToastOptions(title = "图片上传失败", icon = "none"));
    } finally{
        // The flag is reset on every path, including exceptions, so later uploads are not blocked.
        uploading.value = false;
    }
}
