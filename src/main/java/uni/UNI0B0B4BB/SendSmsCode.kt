/*
 * Requests a verification code for the currently bound phone number through the same code
 * endpoint, leaving the countdown to the callback the caller supplies. When the guard is false it
 * shows a toast and returns. Otherwise it round-trips the params and the response through JSON and
 * reads the code field, treating only 200 as success. Any other outcome becomes an error carrying
 * the server's msg or message text, and every error goes to handlePageError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun sendSmsCode(
    canSendSmsCode: ComputedRef<Boolean>,
    currentPhone: ComputedRef<String>,
    startSmsCodeCountdown: () -> Unit
) {
    if (!canSendSmsCode.value) {
        showToast(
            ShowToastOptions(
                title = "当前无绑定手机号",
                icon = "none",
            )
        )
        return
    }
    try {
        // Convert the request params into a UTSJSONObject via a JSON round-trip
        val data = GenPagesUserMySecurityIndex.AuthGetMobileCodeParams(currentPhone.value)
        val dataStr = JSON.stringify(data)
        val body = if (dataStr != null && dataStr != "") {
            JSON.parse(dataStr) as UTSJSONObject
        } else {
            UTSJSONObject()
        }
        val response = post("/user/baseInfo/getCode", body, false).await() as UTSJSONObject
        val responseStr = JSON.stringify(response)
        val codeRaw = if (responseStr != null && responseStr != "") {
            JSON.parse(responseStr) as UTSJSONObject
        } else {
            null
        }
        val c = if (codeRaw != null) {
            try {
                codeRaw["code"]
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }
        var code: Number = 0
        if (c != null) {
            try {
                // Parsing the string form accepts both 200 and "200"; a missing code leaves 0, so
                // that response is reported as a failure.
                code = parseInt(toString_number_nullable(c, 10))
            } catch (e: Throwable) {
            }
        }
        if (numberEquals(code, 200)) {
            showToast(
                ShowToastOptions(
                    title = "验证码发送成功",
                    icon = "success",
                )
            )
            // The callback runs only after a 200 and the success toast, so a failed send never
            // starts a countdown.
            startSmsCodeCountdown()
            return;
        }
        var msg = "验证码发送失败"
        val msgRaw = if (codeRaw != null) {
            try {
                codeRaw["msg"]
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }
        val messageRaw = if (codeRaw != null) {
            try {
                codeRaw["message"]
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        }
        try {
            // msg is preferred over message, and empty strings are skipped so the default text is
            // kept instead of an empty one.
            if (msgRaw != null && msgRaw != "") {
                msg = toString_number_nullable(msgRaw, 10)
            } else if (messageRaw != null && messageRaw != "") {
                msg = toString_number_nullable(messageRaw, 10)
            }
        } catch (e: Throwable) {
        }
        // Thrown here so server-side failures reach the same catch as network and cast errors.
        throw UTSError(msg)
    } catch (error: Throwable) {
        handlePageError(error, "发送验证码", null)
    }
}
