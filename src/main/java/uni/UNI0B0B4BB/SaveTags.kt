/*
 * Saves the selected languages and labels as the user's specialities in one request, then
 * navigates back. It needs a successful login and at least one non-empty selection first. The
 * saving ref is true only while the request runs. The kids of the selected options go into a JSON
 * object, which is round-tripped into AddUserSpecialityParams.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun saveTags(
	ensureLogin: () -> UTSPromise<Boolean>,
	selectedLanguages: ComputedRef<UTSArray<GenPackageAMyProfileTags.TagOption>>,
	selectedLabels: ComputedRef<UTSArray<GenPackageAMyProfileTags.TagOption>>,
	saving: Ref<Boolean>,
	currentUserKid: ComputedRef<String>
) {
	val loggedIn = await(ensureLogin())
	if (!loggedIn) {
		return
	}
	
	// Each side counts only if it is a non-null array with at least one element. For example, zero
	// languages and two labels still passes the check.
	val hasLanguages = selectedLanguages.value != null && UTSArray.isArray(selectedLanguages.value) && selectedLanguages.value.length > 0
	val hasLabels = selectedLabels.value != null && UTSArray.isArray(selectedLabels.value) && selectedLabels.value.length > 0
	if (!hasLanguages && !hasLabels) {
		uni_showToast(ShowToastOptions(
			title = "请至少选择一种语言或标签",
			icon = "none"
		))
		return
	}
	
	saving.value = true
	
	try {
		val paramsJson = object : UTSJSONObject() {
			var userKid: String = currentUserKid.value
			// Both lists are mapped even when one is empty, so that side is sent as an empty
			// array. An option with a null kid throws here and is handled by the catch.
			var languageKids: UTSArray<String> = selectedLanguages.value!!.map { item -> return@map item.kid!! }!!
			var labelKids: UTSArray<String> = selectedLabels.value!!.map { item -> return@map item.kid!! }!!
		}
		// Round-trip through JSON to obtain the typed request params
		val paramsStr = JSON.stringify(paramsJson)
		val paramsObj = (if (paramsStr != null && paramsStr != "") JSON.parse(paramsStr)!! else UTSJSONObject()) as AddUserSpecialityParams
		await(addUserSpeciality(paramsObj))
		uni_showToast(ShowToastOptions(
			title = "保存成功",
			icon = "success"
		))
		// Navigation back is delayed by 1200 ms after the success toast is shown.
		setTimeout(fun() {
			uni_navigateBack(null)
		}, 1200)
	} catch (error: Throwable) {
		console.error("保存标签失败", error)
		uni_showToast(ShowToastOptions(
			title = "保存失败，请重试",
			icon = "none"
		))
	} finally {
		// This resets the flag after both success and failure, but it is reached only for calls
		// that got past the checks and set the flag.
		saving.value = false
	}
}
