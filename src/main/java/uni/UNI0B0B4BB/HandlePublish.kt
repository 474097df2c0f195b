/*
 * Submits the guide form. It blocks a second concurrent submit, validates the form, builds a JSON
 * payload from the form refs and adds coordinates only when both are nonzero. It then awaits
 * publishGuide, broadcasts a home-list refresh and navigates back after a delay. The submitting
 * flag is set before the request and cleared in finally, so it resets on both success and failure.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout

import uni.UNI0B0B4BB.GenPagesIndexComponentsAddGuide.SpecialityItemData
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handlePublish(
    submitting: Ref<Boolean>,
    validateForm: () -> String,
    selectedSpecialities: Ref<UTSArray<SpecialityItemData>>,
    userLatitude: Ref<Number>,
    userLongitude: Ref<Number>,
    isEdit: Ref<Boolean>,
    formMemberGuideKid: Ref<String>,
    formImagePhoto: Ref<String>,
    formAccessiblePlace: Ref<UTSArray<String>>,
    formServicePrice: Ref<String>,
    formGuideDescribe: Ref<String>,
    formLabelKids: Ref<UTSArray<String>>,
    formLanguageKids: Ref<UTSArray<String>>
) {
    // Returns quietly while an earlier call is still running, because only the finally block below
    // clears the flag.
    if (submitting.value) return

    val errorMsg = validateForm()
    // validateForm returns an empty string when the form passes, and any other text is shown as
    // the toast.
    if (errorMsg != "") {
        showToast(ShowToastOptions(title = errorMsg, icon = "none"))
        return
    }

    submitting.value = true

    try {
        val serviceLabelNames: UTSArray<String> = UTSArray()
        val specialities = selectedSpecialities.value
        var i: Number = 0
        // Builds serviceLabel from the item names and skips empty ones, so items named "A" and ""
        // give "A".
        while (i < specialities.length) {
            val item = specialities[i]
            if (item.name != "") {
                serviceLabelNames.push(item.name)
            }
            i = i + 1
        }

        val publishData = object : UTSJSONObject() {
            var memberGuideKid: String = formMemberGuideKid.value
            var imagePhoto: String = formImagePhoto.value.trim()
            var accessiblePlace: String = formAccessiblePlace.value.join(",")
            var servicePrice: Number = parseFloat(formServicePrice.value)
            var guideDescribe: String = formGuideDescribe.value.trim()
            var serviceLabel: String = serviceLabelNames.join(",")
            var labelKids: UTSArray<String> = formLabelKids.value
            var languageKids: UTSArray<String> = formLanguageKids.value
        }

        console.log("📍 [addGuide] 发布时经纬度:", userLatitude.value, userLongitude.value)
        // Both values must be nonzero, so latitude 0 with longitude 116 sends neither key.
        if (!numberEquals(userLatitude.value, 0) && !numberEquals(userLongitude.value, 0)) {
            publishData.set("latitude", userLatitude.value)
            publishData.set("longitude", userLongitude.value)
        } else {
            console.log("⚠️ [addGuide] 经纬度为0，未传递定位信息")
        }

        publishGuide(publishData).await()
        uni__emit(HOME_LIST_REFRESH_EVENT)

        val successMsg = if (isEdit.value) "编辑成功" else "发布成功"
        showToast(ShowToastOptions(title = successMsg, icon = "success"))

        // The 1500 ms delay lets the success toast show before leaving the page, while finally
        // resets submitting right away.
        setTimeout({ navigateBack(null) }, 1500)

    } catch (err: Throwable) {
        // Auth errors are not reported here, and every other error goes to handlePageError with
        // this action label.
        if (!isAuthError(err)) {
            handlePageError(err, "发布向导信息", null)
        }
    } finally {
        submitting.value = false
    }
}
