/*
 * Deletes a user-defined tag, but only after a login check and a confirmation dialog, and returns
 * early at whichever of these stops it. It calls the language delete endpoint or the label delete
 * endpoint depending on the tag's type. On success it shows a toast and calls loadSpecialities to
 * refresh the list. Any thrown error is logged and shown as a failure toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun deleteCustomTag(
	item: GenPackageAMyProfileTags.TagOption,
	ensureLogin: () -> UTSPromise<Boolean>,
	loadSpecialities: () -> UTSPromise<Unit>,
	currentUserKid: ComputedRef<String>
) {
	// Built-in tags are never deleted, and the function returns without showing any prompt.
	if (!item.isCustomized) {
		return
	}
	
	val loggedIn = await(ensureLogin())
	if (!loggedIn) {
		return
	}
	
	// A failed modal resolves to false instead of rejecting, so a dialog error is treated the same
	// as a cancel.
	val confirm = await(UTSPromise<Boolean> { resolve, reject ->
		uni_showModal(ShowModalOptions(
			title = "提示",
			content = "确定删除“${item.name}”吗？",
			success = { res -> resolve(res.confirm) },
			fail = { err -> resolve(false) }
		))
	})
	
	if (!confirm) {
		return
	}
	
	try {
		if (item.type == "language") {
			val paramsJson = DeleteLanguageParamsJson(currentUserKid, item)
			// Round-trip through JSON to obtain the typed request params
			val paramsStr = JSON.stringify(paramsJson)
			// If stringify returns null or an empty string, an empty object is cast instead.
			val paramsObj = (if (paramsStr != null && paramsStr != "") JSON.parse(paramsStr)!! else UTSJSONObject()) as DeleteUserLanguageParams
			await(deleteUserLanguage(paramsObj))
		} else {
			val paramsJson = DeleteLabelParamsJson(currentUserKid, item)
			val paramsStr = JSON.stringify(paramsJson)
			val paramsObj = (if (paramsStr != null && paramsStr != "") JSON.parse(paramsStr)!! else UTSJSONObject()) as DeleteUserLabelParams
			await(deleteUserLabel(paramsObj))
		}
		uni_showToast(ShowToastOptions(
			title = "删除成功",
			icon = "success"
		))
		// loadSpecialities is not awaited, so a failure in the refresh is not caught by this
		// block.
		loadSpecialities()
	} catch (error: Throwable) {
		console.error("删除自定义失败", error)
		uni_showToast(ShowToastOptions(
			title = "删除失败，请重试",
			icon = "none"
		))
	}
}
