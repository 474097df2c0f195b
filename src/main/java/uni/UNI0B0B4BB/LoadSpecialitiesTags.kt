/*
 * Loads a user's language and label tags for a profile page. After a login check, it queries
 * specialities for the current user's kid and round-trips the response through JSON to get a plain
 * object, then reads its "data" object. It builds two tag lists from that object. Each list is
 * taken whole when present, or else built from system entries followed by custom ones. Each is
 * then passed to normalizeList with "language" or "label" and stored in the matching ref. The
 * loading ref is true only while the query and parsing run.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

internal suspend fun loadSpecialitiesTags(
    ensureLogin: () -> UTSPromise<Boolean>,
    loading: Ref<Boolean>,
    languageOptions: Ref<UTSArray<GenPagesUserMyProfileTags.TagOption>>,
    normalizeList: (UTSArray<UTSJSONObject>, String) -> UTSArray<GenPagesUserMyProfileTags.TagOption>,
    labelOptions: Ref<UTSArray<GenPagesUserMyProfileTags.TagOption>>,
    currentUserKid: ComputedRef<String>
) {
    // Reads a property, yielding null when the object is missing or the lookup fails
    fun getObjectProp(obj: UTSJSONObject?, key: String): Any? {
        if (obj == null) {
            return null
        }
        return try {
            obj.get(key)
        } catch (e: Throwable) {
            null
        }
    }
    // A false login result returns before loading is set, so both option refs keep their current
    // values.
    if (!await(ensureLogin())) {
        return
    }
    loading.value = true
    try {
        // The anonymous object is serialized and parsed again to give a plain UTSJSONObject whose
        // kid property holds the current user's kid.
        val paramsJson = JSON.stringify(object : UTSJSONObject() {
            var kid = currentUserKid.value
        })
        val paramsObject = if (paramsJson != null && paramsJson != "") JSON.parse(paramsJson) as UTSJSONObject else UTSJSONObject()
        val params = paramsObject
        val res = await(queryAllSpeciality(params))
        val resJson = JSON.stringify(res)
        val resObject = if (resJson != null && resJson != "") JSON.parse(resJson) as UTSJSONObject else null
        val data = getObjectProp(resObject, "data")
        var dataObject = UTSJSONObject()
        // A missing or empty-string data field leaves dataObject empty, so both combined lists
        // come out empty.
        if (data != null && data != "") {
            dataObject = try {
                val dataJson = JSON.stringify(data)
                if (dataJson != null && dataJson != "") JSON.parse(dataJson) as UTSJSONObject else UTSJSONObject()
            } catch (e: Throwable) {
                UTSJSONObject()
            }
        }
        val specialitiesJson = try {
            JSON.stringify(dataObject)
        } catch (e: Throwable) {
            ""
        }
        val specialities = if (specialitiesJson != null && specialitiesJson != "") JSON.parse(specialitiesJson) as UTSJSONObject else null
        val languageList = getObjectProp(specialities, "languageList")
        val systemLanguages = getObjectProp(specialities, "systemLanguages")
        val customLanguages = getObjectProp(specialities, "customLanguages")
        // Without a combined list, system and custom entries are joined
        var combinedLanguageList: UTSArray<UTSJSONObject> = UTSArray<UTSJSONObject>()
        // A present languageList wins outright. Without it, two system entries and one custom
        // entry give a three-element list with the system entries first. A failed cast yields an
        // empty list instead of aborting the whole load.
        combinedLanguageList = try {
            if (languageList != null && languageList != "") languageList as UTSArray<UTSJSONObject> else
                (if (systemLanguages != null && systemLanguages != "") systemLanguages as UTSArray<UTSJSONObject> else UTSArray<UTSJSONObject>()).concat((if (customLanguages != null && customLanguages != "") customLanguages as UTSArray<UTSJSONObject> else UTSArray<UTSJSONObject>()))
        } catch (e: Throwable) {
            UTSArray<UTSJSONObject>()
        }
        val labelList = getObjectProp(specialities, "labelList")
        val systemLabels = getObjectProp(specialities, "systemLabels")
        val customLabels = getObjectProp(specialities, "customLabels")
        var combinedLabelList: UTSArray<UTSJSONObject> = UTSArray<UTSJSONObject>()
        combinedLabelList = try {
            if (labelList != null && labelList != "") labelList as UTSArray<UTSJSONObject> else
                (if (systemLabels != null && systemLabels != "") systemLabels as UTSArray<UTSJSONObject> else UTSArray<UTSJSONObject>()).concat((if (customLabels != null && customLabels != "") customLabels as UTSArray<UTSJSONObject> else UTSArray<UTSJSONObject>()))
        } catch (e: Throwable) {
            UTSArray<UTSJSONObject>()
        }
        // Both lists are fully built before either ref is assigned, so an error thrown earlier
        // leaves the previous options untouched.
        languageOptions.value = normalizeList(combinedLanguageList, "language")
        labelOptions.value = normalizeList(combinedLabelList, "label")
    } catch (error: Throwable) {
        // Errors from the query, parsing or normalizeList are passed to handlePageError rather
        // than rethrown, and finally still clears loading.
        handlePageError(error, "加载标签", null)
    } finally { loading.value = false
     }
}
