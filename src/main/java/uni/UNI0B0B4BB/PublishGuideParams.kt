/*
 * Copies each form ref's current value once, at construction, into a JSON object of guide
 * publishing fields; later ref changes are not reflected. Place and service-label lists become
 * comma-joined strings, while label and language ids stay arrays.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.parseFloat

// 发布导游参数
internal class PublishGuideParams(
    formMemberGuideKid: Ref<String>,
    formImagePhoto: Ref<String>,
    accessiblePlaceRef: Ref<UTSArray<String>>,
    formServicePrice: Ref<String>,
    formGuideDescribe: Ref<String>,
    serviceLabelItems: UTSArray<String>,
    formLabelKids: Ref<UTSArray<String>>,
    formLanguageKids: Ref<UTSArray<String>>
) : UTSJSONObject() {
    var memberGuideKid: String = formMemberGuideKid.value;
    var imagePhoto: String = formImagePhoto.value.trim();
    /**
     * For example, ["A","B"] becomes "A,B", and an empty list gives an empty string.
     */
    var accessiblePlace: String = accessiblePlaceRef.value.join(",");
    /**
     * The price text is converted to a number, so "120.5" becomes 120.5.
     */
    var servicePrice: Number = parseFloat(formServicePrice.value);
    var guideDescribe: String = formGuideDescribe.value.trim();
    var serviceLabel: String = serviceLabelItems.join(",");
    var labelKids: UTSArray<String> = formLabelKids.value;
    var languageKids: UTSArray<String> = formLanguageKids.value;
}
