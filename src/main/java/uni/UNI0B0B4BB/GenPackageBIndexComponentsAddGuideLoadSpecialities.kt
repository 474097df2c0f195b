/*
 * Loads the user's forte list and keeps only the entries marked as selected, using them as the
 * current speciality selection. The response is converted with the same JSON round trip used
 * elsewhere. Failures are only logged to the console and show no toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.console

/**
 * kid is sent as the request's userKid.
 */
internal suspend fun loadSpecialities(selectedSpecialities: Ref<UTSArray<GenPackageBIndexComponentsAddGuide.SpecialityItemData>>, syncSelectedFormFields: () -> Unit, kid: String, getItemStringProp: (item: Any?, name: String) -> String) {
    try {
        val promise = queryUserForte(GenPackageBIndexComponentsAddGuideLoadSpecialitiesParams(kid));
        val response = promise.await();
        if (response != null) {
            val parsedResponse = JSON.parse(JSON.stringify(response)) as UTSJSONObject;
            val responseData = parsedResponse["data"];
            if (responseData != null) {
                val detail = JSON.parse(JSON.stringify(responseData)) as UTSJSONObject;
                val fortes = detail["fortes"];
                if (fortes != null && UTSArray.isArray(fortes)) {
                    val selected = UTSArray<GenPackageBIndexComponentsAddGuide.SpecialityItemData>();
                    val fortesArr = fortes as UTSArray<Any?>;
                    var i: Number = 0;
                    while(i < fortesArr.length){
                        val item = fortesArr[i];
                        if (item != null) {
                            val itemKid = getItemStringProp(item, "kid");
                            val labelName = getItemStringProp(item, "labelName");
                            // isSelected is read through getItemStringProp and compared to the
                            // string "true". An item whose value reads as "false" or as empty is
                            // dropped.
                            val isSelected = getItemStringProp(item, "isSelected");
                            // Each entry needs a non-empty kid and labelName and must be selected.
                            // Example: of three fortes where one has isSelected "false", two are
                            // kept.
                            if (itemKid != "" && labelName != "" && isSelected == "true") {
                                val data = GenPackageBIndexComponentsAddGuide.SpecialityItemData();
                                data.kid = itemKid;
                                data.name = labelName;
                                data.itemType = "label";
                                data.isCustom = false;
                                selected.push(data);
                            }
                        }
                        i += 1;
                    }
                    // An empty result leaves the existing selection untouched and skips
                    // syncSelectedFormFields.
                    if (selected.length > 0) {
                        selectedSpecialities.value = selected;
                        syncSelectedFormFields();
                    }
                }
            }
        }
    } catch (e: Throwable) {
        // Errors are swallowed after logging, so the caller never sees a failure.
        console.error("加载擅长列表失败:", e);
    }
}
