/*
 * Sends a verification code request for the normalized phone number, but first rebuilds the
 * reactive form as a new object through a JSON round trip. The new form holds the normalized phone
 * and keeps any code the user already typed. The phone is validated only after the form is
 * rewritten, so the form shows the normalized number even when validation fails. isGettingCode
 * stays true while the request runs. Success shows a toast and calls startCountdown, and any
 * failure goes to handlePageError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts._uO

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// Requests a verification code for the normalized phone number
suspend fun requestCode(canGetCode: ComputedRef<Boolean?>, normalizedPhone: ComputedRef<String>, form: Ref<UTSJSONObject>, validatePhone: (phone: String) -> Boolean, isGettingCode: Ref<Boolean>, startCountdown: () -> Unit): Unit {
    // Anything but true, including null, returns before the form is touched.
    if (canGetCode.value != true) {
        return;
    }
    val phoneStr = normalizedPhone.value;

    // Refresh the form with the normalized phone, keeping the entered code
    try {
        form.value?.let {
            val formStr = JSON.stringify(it);
            if (formStr != null && formStr != "") {
                val existingData = JSON.parse(formStr) as UTSJSONObject;
                val existingCode = existingData["code"];
                // A missing or empty code becomes an empty string; otherwise it is converted with
                // toString_number_nullable.
                val codeValue = if (existingCode != null && existingCode != "") existingCode.toString_number_nullable(10) else "";
                val newFormStr = JSON.stringify(_uO("phone" to phoneStr, "code" to codeValue));
                if (newFormStr != null && newFormStr != "") {
                    val newData = JSON.parse(newFormStr) as UTSJSONObject;
                    form.value = newData;
                }
            }
        };
    } catch (e: Throwable) {
        // Create new form with current data
        var codeValue = "";
        // The fallback reads the code again in its own try, so even a second failure still leaves
        // a form with the phone and an empty code.
        try {
            form.value?.let {
                val formStr = JSON.stringify(it);
                if (formStr != null && formStr != "") {
                    val existingData = JSON.parse(formStr) as UTSJSONObject;
                    val existingCode = existingData["code"];
                    codeValue = if (existingCode != null && existingCode != "") existingCode.toString_number_nullable(10) else "";
                }
            };
        } catch (error1: Throwable) {
            codeValue = "";
        };
        val newFormStr = JSON.stringify(_uO("phone" to phoneStr, "code" to codeValue));
        if (newFormStr != null && newFormStr != "") {
            val newData = JSON.parse(newFormStr) as UTSJSONObject;
            form.value = newData;
        }
    }
    
    // Validate phone number
    if (!validatePhone(phoneStr)) {
        showToast(ShowToastOptions(title = "请输入正确的手机号码", icon = "none"));
        return;
    }
    isGettingCode.value = true;
    try {
        // 🔒 安全日志：验证码请求
        secureLog("BindMobile", "获取验证码", phoneStr);
        val codeResult = getMobileCode(_uO("phone" to phoneStr)).await();
        showToast(ShowToastOptions(title = "验证码发送成功", icon = "success"));

        // Start countdown
        startCountdown();
    }
    catch (err: Throwable) {
        handlePageError(err, "获取验证码", null);
    }
    finally{
        // Cleared in finally, so the flag resets after success, failure or an early exit.
        isGettingCode.value = false;
    }
}
