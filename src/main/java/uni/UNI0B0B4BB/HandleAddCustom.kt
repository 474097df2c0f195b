/*
 * Adds a language or label typed by the user. It trims the input, rejects empty text, waits for
 * the login check, then sends the add request that dialogType picks. On success it toasts, closes
 * the dialog and calls loadSpecialities; any thrown error goes to handlePageError, so the dialog
 * stays open.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 添加自定义内容
suspend fun handleAddCustom(customInput: Ref<String>, ensureLogin: () -> UTSPromise<Boolean>, dialogType: Ref<String>, closeDialog: () -> Unit, loadSpecialities: () -> UTSPromise<Unit>, currentUserKid: ComputedRef<String>) {
    val content = customInput.value.trim()

    // Whitespace-only input trims to empty and is rejected here.
    if (content == "") {
        uni_showToast(ShowToastOptions(title="请输入内容", icon="none"))
        return
    }

    // A false result ends here without any toast of its own.
    val canUse = ensureLogin().await()
    if (!canUse) {
        return
    }

    try {
        // Any value other than "language", including empty, takes the label path.
        if (dialogType.value === "language") {
            val paramsJson = JSON.stringify(AddLanguageParamsJson(currentUserKid, content))
            // Stringify and parse turn the typed object into a plain UTSJSONObject; an empty
            // string falls back to an empty object.
            val paramsObject = if (paramsJson != null && paramsJson != "") JSON.parse(paramsJson) as UTSJSONObject else UTSJSONObject()
            val smartResult = addCustomLanguage(paramsObject).await() as UTSJSONObject
        } else {
            val paramsJson = JSON.stringify(AddLabelParamsJson(currentUserKid, content))
            val paramsObject = if (paramsJson != null && paramsJson != "") JSON.parse(paramsJson) as UTSJSONObject else UTSJSONObject()
            val smartResult = addCustomLabel(paramsObject).await() as UTSJSONObject
        }
        uni_showToast(ShowToastOptions(title="添加成功", icon="success"))
        closeDialog()
        // Not awaited, so this function can return before the reload finishes.
        loadSpecialities()
    } catch (error: Throwable) {
        handlePageError(error, "添加自定义标签", null)
    }
}
