/*
 * Validates and sends a review. The submitting flag blocks re-entry and blank trimmed content is
 * rejected. Images are uploaded first, then image URLs and selected tags are joined into
 * comma-separated strings and posted through setTravelAppraise. The inner catch covers the submit
 * call and the outer catch covers upload and parameter building. Both catches hide the loading
 * indicator and clear submitting on auth errors.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun submitAppraise(submitting: Ref<Boolean>, content: Ref<String>, uploadAllImages: () -> UTSPromise<UTSArray<String>>, selectedTags: Ref<UTSArray<String>>, evaluateUserKid: Ref<String>, orderId: Ref<String>, rating: Ref<Number>, orderType: Ref<Number>, lineKid: Ref<String>, isAnonymous: Ref<Boolean>) {
    // This guard ignores repeated taps while a submission is in progress.
    if (submitting.value) {
        return
    }
    val trimmedContent = content.value.trim()
    if (trimmedContent == "") {
        showToast(ShowToastOptions(title = "请输入评价内容", icon = "none"))
        return
    }
    submitting.value = true
    showLoading(ShowLoadingOptions(title = "提交中..."))
    try {
        val imageUrls = uploadAllImages().await()
        var imagesStr = ""
        run {
            var i: Number = 0
            // Commas go only between entries: ["a","b"] gives "a,b" and an empty list gives "".
            while(i < imageUrls.length){
                if (i > 0) {
                    imagesStr += ","
                }
                imagesStr += imageUrls[i]
                i = i + 1
            }
        }
        var tagsStr = ""
        run {
            var i: Number = 0
            while(i < selectedTags.value.length){
                if (i > 0) {
                    tagsStr += ","
                }
                tagsStr += selectedTags.value[i]
                i = i + 1
            }
        }
        val params = SubmitAppraiseParams(evaluateUserKid.value, orderId.value, rating.value, trimmedContent, imagesStr, orderType.value, lineKid.value, tagsStr, isAnonymous.value)
        try {
            setTravelAppraise(params).await()
            hideLoading()
            showToast(ShowToastOptions(title = "评价成功", icon = "success"))
            // submitting stays true during the 1500 ms delay, so no second submission can start
            // before navigation.
            setTimeout({
                submitting.value = false
                navigateBack(null)
            }, 1500)
        } catch (e: Throwable) {
            hideLoading()
            if (isAuthError(e)) {
                submitting.value = false
                return
            }
            // Submit failures are labelled separately from image upload failures. Here,
            // handlePageError receives the submitting Ref.
            handlePageError(e, "提交评价", submitting)
        }
    } catch (e: Throwable) {
        hideLoading()
        if (isAuthError(e)) {
            submitting.value = false
            return
        }
        handlePageError(e, "上传评价图片", submitting)
    }
}
