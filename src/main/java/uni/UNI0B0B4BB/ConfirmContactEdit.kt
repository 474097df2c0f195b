/*
 * Saves the contact popup's edits and, once the server confirms, copies them into the main profile
 * form. The function runs only when validation passes and no save is already running, and it shows
 * a loading indicator while it works. It sends a snapshot of the popup values, serializes the
 * reply, and pulls the status code out of the text with regular expressions. On success it closes
 * the popup. On failure or error it leaves the popup open.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.match
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun confirmContactEdit(validateContact: () -> Boolean, loading: Ref<Boolean>, getUserInfoFromStore: () -> UTSJSONObject?, getProp: (obj: UTSJSONObject, key: String) -> String, formRealname: Ref<String>, contactFormRealname: Ref<String>, formContactPhone: Ref<String>, contactFormPhone: Ref<String>, formQqNumber: Ref<String>, contactFormQQ: Ref<String>, formWeixinNumber: Ref<String>, contactFormWeixin: Ref<String>, formEmail: Ref<String>, contactFormEmail: Ref<String>, showContactPopup: Ref<Boolean>): Unit {
    if (validateContact()) {
        // The loading flag stops a second tap from sending a duplicate request while the first is
        // still awaited.
        if (loading.value) {
            return;
        }
        loading.value = true;
        showLoading(ShowLoadingOptions(title = "保存中..."));
        try {
            val userInfo = getUserInfoFromStore();
            val kid = if (userInfo != null) {
                getProp(userInfo, "kid");
            } else {
                "";
            }
            // The popup values are read once here, so edits made while the request is in flight
            // are not sent.
            val updateData = UpdateContactData(kid = kid, realnameRef = contactFormRealname, contactPhoneRef = contactFormPhone, qqNumberRef = contactFormQQ, weixinNumberRef = contactFormWeixin, emailRef = contactFormEmail);
            val response: UTSJSONObject? = await(updateContactInfoAny(updateData));
            val responseStr = if (response != null) {
                JSON.stringify(response);
            } else {
                "";
            }
            var code = "";
            try {
                // This first pattern matches a quoted code, such as "code":"200", and captures
                // 200.
                val codeMatch = responseStr.match(UTSRegExp("\"code\"\\s*:\\s*\"([^\"]+)\"", ""));
                if (codeMatch != null && codeMatch[1] != null) {
                    code = codeMatch[1].toString_number_nullable();
                } else {
                    // The fallback matches an unquoted number, such as "code":200, which also
                    // captures 200. A reply with no code field leaves code empty.
                    val codeMatch2 = responseStr.match(UTSRegExp("\"code\"\\s*:\\s*(\\d+)", ""));
                    if (codeMatch2 != null && codeMatch2[1] != null) {
                        code = codeMatch2[1].toString_number_nullable();
                    }
                }
            } catch (e: Throwable) {
                code = "";
            }
            // Only the code 200 counts as success. Any other code, or no code at all, takes the
            // failure branch.
            val isSuccess = code == "200";
            if (isSuccess) {
                // 更新主视图的值
                formRealname.value = contactFormRealname.value;
                formContactPhone.value = contactFormPhone.value;
                formQqNumber.value = contactFormQQ.value;
                formWeixinNumber.value = contactFormWeixin.value;
                formEmail.value = contactFormEmail.value;
                // The popup closes only on success, so the user can retry after a failure.
                showContactPopup.value = false;
                hideLoading();
                showToast(ShowToastOptions(title = "修改成功", icon = "success"));
            } else {
                hideLoading();
                showToast(ShowToastOptions(title = "修改失败", icon = "none"));
            }
        } catch (error: Throwable) {
            hideLoading();
            // Thrown errors, from the request or from the code above, go to the shared page error
            // handler instead of the failure toast.
            handlePageError(error, "更新联系方式", null);
        } finally{
            // The flag is reset in finally so a later save is possible even after an exception.
            loading.value = false;
        }
    }
}
