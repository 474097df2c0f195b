/*
 * Saves one edited profile field. It builds a JSON request with the user's kid and the field named
 * by currentEditType set to editValue, then sends it through updateBaseInfoAny. It reads the
 * response's code by matching the response text. Only a code of "200" copies the value into the
 * matching form ref and closes the edit popup. The loading ref blocks overlapping saves and is
 * cleared in finally on every path.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.match
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun submitUpdate(
    loading: Ref<Boolean>,
    getUserInfoFromStore: () -> UTSJSONObject?,
    getProp: (obj: UTSJSONObject?, key: String) -> String,
    currentEditType: Ref<String?>,
    editValue: Ref<String>,
    formNickname: Ref<String>,
    formSex: Ref<String>,
    formBirthDate: Ref<String>,
    formOccupation: Ref<String>,
    formEducation: Ref<String>,
    formLiveCity: Ref<String>,
    formSignature: Ref<String>,
    showEditPopup: Ref<Boolean>
) {
    // A call made while an earlier save is still pending returns without sending anything.
    if (loading.value) {
        return;
    }
    loading.value = true;

    uni_showLoading(ShowLoadingOptions(
        title = "保存中...",
    ))
    try {
        val userInfo = getUserInfoFromStore();
        val kidVal = if (userInfo != null) getProp(userInfo, "kid") else "";

        // Build JSON text param
        val editType = currentEditType.value;
        // The field name comes from editType at run time, so the JSON is built as text and each
        // part is stringified to escape it; editType "sex", value "1" and kid "7" give
        // {"kid":"7","sex":"1"}.
        var paramsStr = "{\"kid\":" + JSON.stringify(kidVal);
        // With no field selected, the request carries only kid.
        if (editType != null && editType != "") {
            val currentValStr = JSON.stringify(editValue.value);
            paramsStr = paramsStr + "," + JSON.stringify(editType) + ":" + currentValStr;
        }
        paramsStr = paramsStr + "}";

        val jsonParams = JSON.parse(paramsStr) as UTSJSONObject;

        // Call the update API
        val anyRes = updateBaseInfoAny(jsonParams).await();

        // A null response becomes an empty string, which matches neither pattern and so counts as
        // failure.
        val resStr = if (anyRes != null) JSON.stringify(anyRes) else ""
        var codeVal: String? = "";

        // A matching error leaves codeVal empty, which takes the failure branch.
        try {
            // The quoted form "code":"200" is tried first, then the bare-digit form "code":200, so
            // both end up compared as "200".
            val quotedCodeMatch = resStr.match(UTSRegExp("\"code\"\\s*:\\s*\"([^\"]+)\"", ""));
            if (quotedCodeMatch != null && quotedCodeMatch.get(1) != null) {
                codeVal = quotedCodeMatch.get(1).toString_number_nullable();
            } else {
                val numericCodeMatch = resStr.match(UTSRegExp("\"code\"\\s*:\\s*(\\d+)", ""));
                if (numericCodeMatch != null && numericCodeMatch.get(1) != null) {
                    codeVal = numericCodeMatch.get(1).toString_number_nullable();
                }
            }
        } catch (e: Throwable) {}

        if (codeVal == "200") {
            // 本地更新
            val currentVal = editValue.value;
            // Other editType values still report success but change no form ref.
            if (editType == "nickname") { formNickname.value = currentVal; }
            if (editType == "sex") { formSex.value = currentVal; }
            if (editType == "birthDate") { formBirthDate.value = currentVal; }
            if (editType == "occupation") { formOccupation.value = currentVal; }
            if (editType == "education") { formEducation.value = currentVal; }
            if (editType == "liveCity") { formLiveCity.value = currentVal; }
            if (editType == "signature") { formSignature.value = currentVal; }

            showEditPopup.value = false;
            uni_hideLoading();

            uni_showToast(ShowToastOptions(
                title = "修改成功",
                icon = "success"
            ));
        } else {
            uni_hideLoading();
            uni_showToast(ShowToastOptions(
                title = "修改失败",
                icon = "none"
            ));
        }
    } catch (error: Throwable) {
        // Parsing or request errors skip the toast and go to handlePageError with this action
        // label.
        uni_hideLoading();
        handlePageError(error, "更新个人信息", null);
    } finally {
        loading.value = false;
    }
}
