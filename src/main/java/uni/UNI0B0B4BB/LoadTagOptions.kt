/*
 * Loads the language and label tag options for a profile page once login is confirmed. It builds
 * request params from the current user id and calls queryAllSpeciality. It then round-trips the
 * response through JSON text to read the "data" object by key. For each kind of tag, a combined
 * list is preferred; otherwise the system and custom lists are joined. Both results go through
 * normalizeList into the two target refs, while the loading flag brackets the request.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 加载标签选项。
 * 从 queryAllSpeciality 的响应中提取语言与标签系统/自定义列表。
 *
 * @param ensureLogin 登录检查
 * @param loading 加载状态标志
 * @param languageOptions 语言选项目标
 * @param labelOptions 标签选项目标
 * @param normalizeList 标签列表标准化函数
 * @param currentUserKid 当前用户 ID
 */
suspend fun loadTagOptions(
    ensureLogin: () -> UTSPromise<Boolean>,
    loading: Ref<Boolean>,
    languageOptions: Ref<UTSArray<GenPackageAMyProfileTags.TagOption>>,
    labelOptions: Ref<UTSArray<GenPackageAMyProfileTags.TagOption>>,
    normalizeList: (rawList: UTSArray<Any>, tagType: String) -> UTSArray<GenPackageAMyProfileTags.TagOption>,
    currentUserKid: ComputedRef<String?>
) {
    // The single-pass do/while(false) lets break leave early when not logged in, so the loading
    // flag is never touched in that case.
    do {
        val loggedIn = ensureLogin().await()
        if (!loggedIn) {
            break
        }
        // The flag is only raised after login succeeds; the finally block below always lowers it
        // again.
        loading.value = true
        try {
            // The params built from currentUserKid are serialized and parsed back into the typed
            // params object; null or empty text falls back to an empty object.
            val paramsJsonText = JSON.stringify(buildParamsJson(currentUserKid)) as String?
            val paramsObject: QueryAllSpecialityParams = if (paramsJsonText != null && paramsJsonText != "")
                JSON.parse(paramsJsonText) as QueryAllSpecialityParams
            else
                UTSJSONObject() as QueryAllSpecialityParams
            val res = queryAllSpeciality(paramsObject).await()
            // Serializing and re-parsing turns the response into a UTSJSONObject whose fields can
            // be read by key; empty text leaves resObj null.
            val resJson = JSON.stringify(res)
            val resObj = if (resJson != null && resJson != "") JSON.parse(resJson) as UTSJSONObject else null
            // A throwing lookup yields "", which the checks below treat the same as a missing
            // value.
            val dataTag: Any? = if (resObj != null) try { resObj.get("data") } catch (_e: Throwable) { "" } else null
            var data: Any? = UTSJSONObject()
            // Both a null and an empty-string data value leave data as an empty object.
            if (dataTag != null && dataTag != "") {
                try {
                    val dataJson = JSON.stringify(dataTag) as String?
                    data = if (dataJson != null && dataJson != "") JSON.parse(dataJson) else UTSJSONObject()
                } catch (_e: Throwable) {
                    data = UTSJSONObject()
                }
            } else {
                data = UTSJSONObject()
            }
            // The second round trip turns whatever data holds into a UTSJSONObject for the key
            // lookups below.
            val dataText = try { JSON.stringify(data) } catch (_e: Throwable) { "" }
            val dataObj = if (dataText != null && dataText != "") JSON.parse(dataText) as UTSJSONObject else null
            val languageList: Any? = if (dataObj != null) try { dataObj.get("languageList") } catch (_e: Throwable) { "" } else null
            val systemLanguages: Any? = if (dataObj != null) try { dataObj.get("systemLanguages") } catch (_e: Throwable) { "" } else null
            val customLanguages: Any? = if (dataObj != null) try { dataObj.get("customLanguages") } catch (_e: Throwable) { "" } else null
            var rawLanguages: UTSArray<Any> = UTSArray<Any>()
            try {
                // languageList wins when present; otherwise system then custom languages are
                // joined, e.g. system [a,b] and custom [c] give [a,b,c].
                if (languageList != null && languageList != "") {
                    rawLanguages = languageList as UTSArray<Any>
                } else {
                    val systemArr: UTSArray<Any> = if (systemLanguages != null && systemLanguages != "") systemLanguages as UTSArray<Any> else UTSArray<Any>()
                    val customArr: UTSArray<Any> = if (customLanguages != null && customLanguages != "") customLanguages as UTSArray<Any> else UTSArray<Any>()
                    rawLanguages = systemArr.concat(customArr)
                }
            } catch (_e: Throwable) {
                rawLanguages = UTSArray<Any>()
            }
            val labelList: Any? = if (dataObj != null) try { dataObj.get("labelList") } catch (_e: Throwable) { "" } else null
            val systemLabels: Any? = if (dataObj != null) try { dataObj.get("systemLabels") } catch (_e: Throwable) { "" } else null
            val customLabels: Any? = if (dataObj != null) try { dataObj.get("customLabels") } catch (_e: Throwable) { "" } else null
            var rawLabels: UTSArray<Any> = UTSArray<Any>()
            try {
                // Labels follow the same precedence: labelList first, else systemLabels followed
                // by customLabels.
                if (labelList != null && labelList != "") {
                    rawLabels = labelList as UTSArray<Any>
                } else {
                    val systemArr: UTSArray<Any> = if (systemLabels != null && systemLabels != "") systemLabels as UTSArray<Any> else UTSArray<Any>()
                    val customArr: UTSArray<Any> = if (customLabels != null && customLabels != "") customLabels as UTSArray<Any> else UTSArray<Any>()
                    rawLabels = systemArr.concat(customArr)
                }
            } catch (_e: Throwable) {
                rawLabels = UTSArray<Any>()
            }
            // normalizeList gets the raw list plus the tag type, "language" or "label".
            languageOptions.value = normalizeList(rawLanguages, "language")
            labelOptions.value = normalizeList(rawLabels, "label")
        } catch (err: Throwable) {
            console.error("加载标签失败", err)
            showToast(
                ShowToastOptions(
                    title = "加载失败，请稍后重试",
                    icon = "none"
                )
            )
        } finally {
            // The flag is reset whether the load succeeded or failed.
            loading.value = false
        }
    } while (false)
}
