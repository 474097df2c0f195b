/*
 * Loads a user's language and label speciality tags into shared state: the loading flag
 * specialityLoading and the tag lists specialityLanguageTags and specialityLabelTags. It queries
 * all specialities for the user and takes a JSON copy of the response data. For each category it
 * uses the combined list, or system entries followed by custom entries, and extracts the selected
 * items. When nothing is selected, it converts the caller's fallback list instead. The loading
 * flag is set true before the request and cleared in finally.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus

// 标签任务：接口返回的 list 非空时优先使用，否则合并 system/custom 两段；
// 提取已选项，结果为空时用 fallback 列表经 mapSpecialityList 转写
suspend fun loadProfileSpecialitiesTask(userKid: String?, fallbackLanguages: UTSArray<UTSJSONObject>, fallbackLabels: UTSArray<UTSJSONObject>): Unit {
  // A null or blank kid returns before the loading flag is set, so the existing tags stay as they
  // are.
  if (userKid == null || userKid == "") {
    return
  }
  specialityLoading.value = true
  try {
    val params = QueryAllSpecialityParams()
    params.userKid = userKid
    val resInfo = await(queryAllSpeciality(params))
    // 取 data 的拷贝，解析失败按 null 处理
    val data: UTSJSONObject? = if (resInfo != null) {
      try {
        // Stringify-then-parse gives a plain UTSJSONObject copy. A failed parse or cast falls into
        // the catch below and is treated as no data.
        val resJson = JSON.parse(JSON.stringify(resInfo)) as UTSJSONObject
        val rawData = resJson.get("data")
        if (rawData != null) {
          JSON.parse(JSON.stringify(rawData)) as UTSJSONObject
        } else {
          null
        }
      } catch (e: Throwable) {
        null
      }
    } else {
      null
    }
    // A missing data object becomes an empty one, so the six lookups below still run against an
    // object.
    val dataObj: UTSJSONObject = data ?: UTSJSONObject()
    val systemLanguages = getArrayProp(dataObj, "systemLanguages")
    val customLanguages = getArrayProp(dataObj, "customLanguages")
    val systemLabels = getArrayProp(dataObj, "systemLabels")
    val customLabels = getArrayProp(dataObj, "customLabels")
    val languageList = getArrayProp(dataObj, "languageList")
    val labelList = getArrayProp(dataObj, "labelList")
    var flatLanguages: UTSArray<UTSJSONObject?> = UTSArray()
    var flatLabels: UTSArray<UTSJSONObject?> = UTSArray()
    // Example: a languageList of 2 items is used alone. If it is empty, 3 system and 1 custom
    // entries give 4 items, with system entries first.
    if (languageList.length > 0) {
      run {
        var i: Number = 0
        while (i < languageList.length) {
          // Each element is cast to UTSJSONObject. A non-object element throws, and the outer
          // catch then clears both tag lists.
          flatLanguages.push(languageList[i] as UTSJSONObject)
          i += 1
        }
      }
    } else {
      run {
        var i: Number = 0
        while (i < systemLanguages.length) {
          flatLanguages.push(systemLanguages[i] as UTSJSONObject)
          i += 1
        }
      }
      run {
        var i: Number = 0
        while (i < customLanguages.length) {
          flatLanguages.push(customLanguages[i] as UTSJSONObject)
          i += 1
        }
      }
    }
    if (labelList.length > 0) {
      run {
        var i: Number = 0
        while (i < labelList.length) {
          flatLabels.push(labelList[i] as UTSJSONObject)
          i += 1
        }
      }
    } else {
      run {
        var i: Number = 0
        while (i < systemLabels.length) {
          flatLabels.push(systemLabels[i] as UTSJSONObject)
          i += 1
        }
      }
      run {
        var i: Number = 0
        while (i < customLabels.length) {
          flatLabels.push(customLabels[i] as UTSJSONObject)
          i += 1
        }
      }
    }
    var languageTags = extractSelectedItems(flatLanguages, "language")
    var labelTags = extractSelectedItems(flatLabels, "label")
    // The fallback replaces the result only when extraction found nothing and the fallback list is
    // non-empty. Otherwise an empty result stays.
    if (numberEquals(languageTags.length, 0) && fallbackLanguages.length > 0) {
      languageTags = mapSpecialityList(fallbackLanguages, "language")
    }
    if (numberEquals(labelTags.length, 0) && fallbackLabels.length > 0) {
      labelTags = mapSpecialityList(fallbackLabels, "label")
    }
    specialityLanguageTags.value = languageTags
    specialityLabelTags.value = labelTags
  } catch (e: Throwable) {
    console.error("加载擅长标签失败", e)
    specialityLanguageTags.value = UTSArray()
    specialityLabelTags.value = UTSArray()
  } finally {
    // Runs on success and on failure, but not on the early return above, which never set the flag.
    specialityLoading.value = false
  }
}
