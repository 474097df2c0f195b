/*
 * Publishes a post from the form refs. It checks the content and the upload flag, marks text-only
 * posts with insert type 0, builds PublishParams from the refs and awaits publishTrends. On
 * success it shows a toast and navigates back after 1.5 seconds. A failure thrown inside the try
 * block is logged and shown as a toast rather than rethrown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 发布动态任务类
 */
internal class PublishTrendsTask(private val formDiscoverContent: Ref<String>, private val uploading: Ref<Boolean>, private val formMediaName: Ref<String>, private val formPicUrls: Ref<UTSArray<String>>, private val formInsertType: Ref<Number>, private val formUserKid: Ref<String>, private val formDiscoverLat: Ref<String>, private val formDiscoverLng: Ref<String>, private val formDiscoverAddress: Ref<String>, private val formVideoPic: Ref<String>) {
    suspend fun invoke() {
        // Null, empty or whitespace-only content stops here before any request is made; for
        // example "   " trims to "" and shows the prompt toast.
        if (formDiscoverContent.value == null || formDiscoverContent.value!!.trim() == "") {
            showToast(ShowToastOptions(title = "请输入这一刻的想法", icon = "none"));
            return
        }
        if (uploading.value) {
            showToast(ShowToastOptions(title = "正在上传中，请稍候", icon = "none"));
            return
        }
        try {
            // A post is text-only when it has no picture URLs and its media name is null or empty.
            // The insert type is written to the ref itself before PublishParams reads it, so this
            // step must come before the params are built.
            if (numberEquals(formPicUrls.value.length, 0) && (formMediaName.value == null || formMediaName.value == "")) {
                /* 纯文字动态 */
                formInsertType.value = 0
            }
            val params = PublishParams(userKidRef = formUserKid, insertTypeRef = formInsertType, picUrlsRef = formPicUrls, discoverContentRef = formDiscoverContent, discoverLatRef = formDiscoverLat, discoverLngRef = formDiscoverLng, discoverAddressRef = formDiscoverAddress, mediaNameRef = formMediaName, videoPicRef = formVideoPic)
            // 发布动态
            await(publishTrends(params))
            showToast(ShowToastOptions(title = "发布成功", icon = "success"))
            // The 1500 ms delay keeps the success toast visible before navigateBack leaves the
            // page.
            setTimeout({
                navigateBack(null)
            }, 1500)
        }
         catch (error: Throwable) {
            console.error("发布失败:", error);

            
            showToast(ShowToastOptions(title = "发布失败，请重试", icon = "none"))
        }
    }
}
