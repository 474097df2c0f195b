/*
 * Removes one speciality from the logged-in user's profile, calling the language delete when the
 * item's type is "language" and the label delete otherwise. The caller supplies the user lookup
 * and a callback that drops the item locally. That callback runs only after the remote delete
 * succeeds, and any thrown error becomes a failure toast instead of propagating.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.await
import io.dcloud.uts.console

import uni.UNI0B0B4BB.GenPagesIndexComponentsAddGuide.SpecialityItemData
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun doDeleteSpeciality(
    getUserKidFromStore: () -> String,
    item: SpecialityItemData,
    removeSpecialitySelection: (kid: String) -> Unit
) {
    val kid = getUserKidFromStore()
    if (kid == "") {
        showToast(ShowToastOptions(title = "请先登录", icon = "none"))
        return
    }

    try {
        if (item.itemType == "language") {
            val params = DeleteUserLanguageParams()
            params.userKid = kid
            params.languageKid = item.kid
            deleteUserLanguage(params).await()
        } else {
            val params = DeleteUserLabelParams()
            params.userKid = kid
            params.labelKid = item.kid
            deleteUserLabel(params).await()
        }

        // Reached only when the awaited delete did not throw, so the local selection stays in step
        // with the server.
        removeSpecialitySelection(item.kid)
        showToast(ShowToastOptions(title = "删除成功", icon = "success"))
    } catch (err: Throwable) {
        console.error("删除标签失败:", err)
        showToast(ShowToastOptions(title = "删除失败，请稍后重试", icon = "none"))
    }
}
