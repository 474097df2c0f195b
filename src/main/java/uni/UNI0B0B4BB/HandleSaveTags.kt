/*
 * Saves the selected language and label tags in one request after login, then returns to the
 * previous page. The selection is checked before the saving flag is raised. The finally block
 * clears the flag on both success and failure, so the flag covers only the request itself.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.setTimeout
import uni.UNI0B0B4BB.GenPagesUserMyProfileTags.TagOption
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleSaveTags(
  ensureLogin: () -> UTSPromise<Boolean>,
  selectedLanguages: ComputedRef<UTSArray<TagOption>>,
  selectedLabels: ComputedRef<UTSArray<TagOption>>,
  saving: Ref<Boolean>,
  currentUserKid: ComputedRef<String>
): Unit {
    val login = await(ensureLogin())
    if (!login) {
        return
    }
    // One non-empty list is enough. If both are empty, a hint toast is shown and no request is
    // sent.
    val hasLanguages = selectedLanguages.value != null && UTSArray.isArray(selectedLanguages.value) && selectedLanguages.value.length > 0
    val hasLabels = selectedLabels.value != null && UTSArray.isArray(selectedLabels.value) && selectedLabels.value.length > 0
    if (!hasLanguages && !hasLabels) {
        showToast(ShowToastOptions(title = "请至少选择一种语言或标签", icon = "none"))
        return
    }
    saving.value = true
    try {
        val paramsJson = JSON.stringify(SaveTagsParamsJson(currentUserKid, selectedLanguages, selectedLabels))
        val paramsObject = if (paramsJson != null && paramsJson != "") JSON.parse(paramsJson) as UTSJSONObject else UTSJSONObject()
        val params = paramsObject
        await(addUserSpeciality(params))
        showToast(ShowToastOptions(title = "保存成功", icon = "success"))
        // Navigation waits 1200 ms so the success toast stays visible before the page closes.
        setTimeout(fun(){
            navigateBack(null)
        }
        , 1200)
    }
     catch (error: Throwable) {
        handlePageError(error, "保存标签", null)
    }
     finally {
        // This runs before the delayed navigateBack fires, since that timer is only scheduled in
        // the try block.
        saving.value = false
    }
}
