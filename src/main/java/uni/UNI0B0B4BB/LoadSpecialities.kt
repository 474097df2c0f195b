/*
 * Fetches a user's fortes by kid and keeps the entries flagged as selected. It stores them in the
 * reactive ref and then calls the sync callback. A null response, missing data or a non-array
 * fortes value returns quietly, and any thrown error is passed to handleSilentError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import uni.UNI0B0B4BB.GenPagesIndexComponentsAddGuide.SpecialityItemData

/**
 * 加载已选择的擅长项
 */
suspend fun loadSpecialities(
	kid: String,
	selectedSpecialities: Ref<UTSArray<SpecialityItemData>>,
	syncSelectedFormFields: () -> Unit,
	getItemStringProp: (UTSJSONObject, String) -> String
): Unit {
	try {
		val qParams = QueryUserForteParams()
		qParams.userKid = kid

		val response = queryUserForte(qParams).await()

		// 检查响应
		if (response == null) {
			return
		}

		// Round-tripping through JSON turns the typed response into a UTSJSONObject, so fields can
		// be read by key.
		val jsonStr = JSON.parse(JSON.stringify(response)) as UTSJSONObject
		val dataVal = jsonStr.get("data")
		if (dataVal == null) {
			return
		}

		val dataObj = JSON.parse(JSON.stringify(dataVal)) as UTSJSONObject
		val fortesVal = dataObj.get("fortes")

		if (fortesVal == null || !UTSArray.isArray(fortesVal)) {
			return
		}

		val fortesArr = fortesVal as UTSArray<Any?>

		val selected = UTSArray<SpecialityItemData>()

		var i: Number = 0
		while (i < fortesArr.length) {
			val f = fortesArr[i] as UTSJSONObject?
			if (f != null) {
				val fKid = getItemStringProp(f, "kid")
				val fLabel = getItemStringProp(f, "labelName")
				val fSelected = getItemStringProp(f, "isSelected")
				// An entry needs a non-empty kid and label and isSelected exactly "true", so
				// "True" or "1" is skipped.
				if (fKid != "" && fLabel != "" && fSelected == "true") {
					val spec = SpecialityItemData()
					spec.kid = fKid
					spec.name = fLabel
					spec.itemType = "label"
					spec.isCustom = false
					selected.push(spec)
				}
			}
			i = i + 1
		}

		// An empty result leaves the earlier selection and form fields untouched, so the sync runs
		// only after a real update.
		if (selected.length > 0) {
			selectedSpecialities.value = selected
			syncSelectedFormFields()
		}

	} catch (error: Throwable) {
		handleSilentError(error, "加载擅长列表")
	}
}
