/*
 * Checks and publishes a post. Empty text, or an upload still in progress, stops it with a toast.
 * Otherwise it picks the insert type, bundles the form refs into HandlePublishParams and awaits
 * publishTrends. A failed publish logs the error, shows a toast and returns. A successful one
 * shows a success toast and navigates back after 1500 ms through the caller's safeSetTimeout.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun _handlePublishCoroutine(formDiscoverContent: Ref<String>, uploading: Ref<Boolean>, formMediaName: Ref<String>, formPicUrls: Ref<UTSArray<String>>, formInsertType: Ref<Number>, safeSetTimeout: Function2<() -> Unit, Number, Number>, formUserKid: Ref<String>, formDiscoverLat: Ref<String>, formDiscoverLng: Ref<String>, formDiscoverAddress: Ref<String>, formVideoPic: Ref<String>): Unit {
	val formDiscoverContent_value = formDiscoverContent.value
	// trim() makes whitespace-only text count as empty, so input such as "   " is rejected.
	if (formDiscoverContent_value == null || formDiscoverContent_value.trim() == "") {
		uni_showToast(ShowToastOptions(title = "请输入这一刻的想法", icon = "none"))
		return
	}
	// This function only reads the uploading flag; it never sets it.
	if (uploading.value) {
		uni_showToast(ShowToastOptions(title = "正在上传中，请稍候", icon = "none"))
		return
	}
	try
	{
		val formMediaName_value = formMediaName.value
		val hasVideoMedia = formMediaName_value != null && formMediaName_value != ""
		// Without pictures or a video the post is published with insert type 0
		if (numberEquals(formPicUrls.value.length, 0) && !hasVideoMedia) {
			formInsertType.value = 0
		}
		val plusObj = HandlePublishParams(formUserKid, formInsertType, formPicUrls, formDiscoverContent, formDiscoverLat, formDiscoverLng, formDiscoverAddress, formMediaName, formVideoPic)
		await(publishTrends(plusObj))
	}
	catch (e: Throwable) {
		console.error("发布失败:", e)
		uni_showToast(ShowToastOptions(title = "发布失败，请重试", icon = "none"))
		return
	}
	// This block runs only after publishTrends succeeded, so its catch reports a failure of the
	// toast or timer, not of the publish itself.
	try
	{
		uni_showToast(ShowToastOptions(title = "发布成功", icon = "success"))
		// The 1500 ms delay keeps the page open while the success toast is shown.
		safeSetTimeout(fun(){
			uni_navigateBack(null)
		}
		, 1500)
	}
	catch (e: Throwable) {
		console.error("发布失败:", e)
		uni_showToast(ShowToastOptions(title = "发布失败，请重试", icon = "none"))
	}
}
