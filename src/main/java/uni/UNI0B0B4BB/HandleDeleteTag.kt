/*
 * Deletes one user-defined tag after login and a confirmation dialog, then refreshes the tag list.
 * The tag's type selects deleteUserLanguage or deleteUserLabel. Either way, the request is built
 * by serializing a params object and parsing it back into a plain UTSJSONObject.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import uni.UNI0B0B4BB.GenPagesUserMyProfileTags.TagOption
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalFail
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleDeleteTag(
  item: TagOption,
  ensureLogin: () -> UTSPromise<Boolean>,
  loadSpecialities: () -> UTSPromise<Unit>,
  currentUserKid: ComputedRef<String>
): Unit {
    // Only customized tags can be deleted. Preset tags return silently, before the login check or
    // any dialog.
    if (!item.isCustomized) {
        return
    }
    val login = await(ensureLogin())
    if (!login) {
        return
    }
    val confirmed = await(UTSPromise<Boolean> { resolve, reject -> 
        showModal(ShowModalOptions(title = "提示", content = "确定删除“" + item.name + "”吗？", success = fun(resp: UniShowModalResult){
            resolve(resp.confirm)
        }
        , fail = fun(error: UniShowModalFail){
            // A failed dialog counts as a cancel, so the promise resolves in both callbacks and
            // never rejects.
            resolve(false)
        }
        ));
    })
    if (!confirmed) {
        return
    }
    try {
        if (item.type === "language") {
            val paramsJson = JSON.stringify(DeleteLanguageParamsJson(currentUserKid, item))
            // If stringify yields null or an empty string, an empty object is sent instead of the
            // tag fields.
            val paramsObject = if (paramsJson != null && paramsJson != "") JSON.parse(paramsJson) as UTSJSONObject else UTSJSONObject()
            val params = paramsObject
            await(deleteUserLanguage(params))
        } else {
            val paramsJson = JSON.stringify(DeleteLabelParamsJson(currentUserKid, item))
            val paramsObject = if (paramsJson != null && paramsJson != "") JSON.parse(paramsJson) as UTSJSONObject else UTSJSONObject()
            val params = paramsObject
            await(deleteUserLabel(params))
        }
        showToast(ShowToastOptions(title = "删除成功", icon = "success"))
        // The reload is not awaited, so a failure in it is not caught by this try block.
        loadSpecialities()
    }
     catch (error: Throwable) {
        handlePageError(error, "删除自定义标签", null)
    }
}
