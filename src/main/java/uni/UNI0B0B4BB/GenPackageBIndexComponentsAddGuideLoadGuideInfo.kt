/*
 * Fetches a guide's detail for the given kid and the current user's kid, then copies its fields
 * into the caller's form Refs. The response and its data object are each turned into a
 * UTSJSONObject by a JSON round trip so fields can be read by key. Each field is written only when
 * it is present and non-empty. The speciality list is rebuilt from userFortes, and
 * syncSelectedFormFields then runs. Any exception is logged and shown as a toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.console
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Returns nothing; results land in the passed Refs. Fields that are missing keep their current Ref
 * values, except formMemberGuideKid, which falls back to kid.
 */
internal suspend fun loadGuideInfo(getUserKidFromStore: () -> String, formMemberGuideKid: Ref<String>, kid: String, formImagePhoto: Ref<String>, formServicePrice: Ref<String>, formGuideDescribe: Ref<String>, accessiblePlace: Ref<UTSArray<String>>, normalizeAccessiblePlace: (accessiblePlace: Any?) -> UTSArray<String>, selectedSpecialities: Ref<UTSArray<GenPackageBIndexComponentsAddGuide.SpecialityItemData>>, syncSelectedFormFields: () -> Unit, getItemStringProp: (item: Any?, name: String) -> String) {
    try {
        val userKid = getUserKidFromStore();
        val promise = getGuideDetail(GenPackageBIndexComponentsAddGuideLoadGuideInfoParams(kid, userKid));
        val response = promise.await();
        if (response != null) {
            // The stringify/parse round trip gives a UTSJSONObject whatever concrete type the
            // awaited response has, so keyed access works below.
            val parsedResponse = JSON.parse(JSON.stringify(response)) as UTSJSONObject;
            val responseData = parsedResponse["data"];
            if (responseData != null) {
                val detail = JSON.parse(JSON.stringify(responseData)) as UTSJSONObject;
                val memberGuideKid = detail["memberGuideKid"];
                val imagePhoto = detail["imagePhoto"];
                val guideImg = detail["guideImg"];
                val servicePrice = detail["servicePrice"];
                val guideDescribe = detail["guideDescribe"];
                val accessiblePlaceValue = detail["accessiblePlace"];
                val userFortes = detail["userFortes"];
                // Example: if memberGuideKid is null or an empty string, formMemberGuideKid
                // becomes kid. This means it is always assigned once data is present.
                if (memberGuideKid != null && memberGuideKid.toString_number_nullable(10) != "") {
                    formMemberGuideKid.value = memberGuideKid.toString_number_nullable(10);
                } else {
                    formMemberGuideKid.value = kid;
                }
                // imagePhoto wins over guideImg. If both are missing or empty, formImagePhoto is
                // left unchanged.
                if (imagePhoto != null && imagePhoto.toString_number_nullable(10) != "") {
                    formImagePhoto.value = imagePhoto.toString_number_nullable(10);
                } else if (guideImg != null && guideImg.toString_number_nullable(10) != "") {
                    formImagePhoto.value = guideImg.toString_number_nullable(10);
                }
                if (servicePrice != null && servicePrice.toString_number_nullable(10) != "") {
                    formServicePrice.value = servicePrice.toString_number_nullable(10);
                }
                if (guideDescribe != null && guideDescribe.toString_number_nullable(10) != "") {
                    formGuideDescribe.value = guideDescribe.toString_number_nullable(10);
                }
                if (accessiblePlaceValue != null) {
                    // The raw value goes to normalizeAccessiblePlace unchecked, so any non-null
                    // shape replaces the current list.
                    accessiblePlace.value = normalizeAccessiblePlace(accessiblePlaceValue);
                }
                // Any array replaces the selection, even one that yields no valid items. That
                // clears the current selection, whereas loadSpecialities keeps it when nothing is
                // selected.
                if (userFortes != null && UTSArray.isArray(userFortes)) {
                    val selected = UTSArray<GenPackageBIndexComponentsAddGuide.SpecialityItemData>();
                    val fortesArr = userFortes as UTSArray<Any?>;
                    var fi: Number = 0;
                    while(fi < fortesArr.length){
                        val item = fortesArr[fi];
                        if (item != null) {
                            val forteKid = getItemStringProp(item, "forteKid");
                            val labelName = getItemStringProp(item, "labelName");
                            // Items lacking either forteKid or labelName are skipped. Each kept
                            // item becomes a non-custom "label" entry.
                            if (forteKid != "" && labelName != "") {
                                val data = GenPackageBIndexComponentsAddGuide.SpecialityItemData();
                                data.kid = forteKid;
                                data.name = labelName;
                                data.itemType = "label";
                                data.isCustom = false;
                                selected.push(data);
                            }
                        }
                        fi += 1;
                    }
                    selectedSpecialities.value = selected;
                    // Runs after the assignment so the derived form fields match the new
                    // selection.
                    syncSelectedFormFields();
                }
            }
        }
    } catch (e: Throwable) {
        // Fields assigned before the failure, such as the image or price, stay set.
        console.error("加载向导信息失败:", e);
        showToast(ShowToastOptions(title = "加载向导信息失败", icon = "none"));
    }
}
