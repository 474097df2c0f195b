/*
 * Posts a phone number to the code endpoint once the computed guard allows it. On a response code
 * of 200 it shows a success toast and starts a 60-second countdown held in the caller's refs. The
 * countdown closure shares the timer holder with its own interval: it cancels any earlier interval
 * before starting, and the interval clears itself and nulls the holder once the count reaches
 * zero. Every failure, including a non-200 code, becomes an error passed to handlePageError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.setInterval
import io.dcloud.uts.toString_number_nullable
import kotlin.jvm.internal.Ref.ObjectRef
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun sendPhoneCode(
    canSendPhoneCode: ComputedRef<Boolean>,
    phoneFormPhoneRef: Ref<String>,
    phoneCodeCountdown: Ref<Number>,
    phoneCodeTimer: ObjectRef<Number?>
) {
    // When the guard is false, only a toast is shown; no request is sent and any running countdown
    // is left alone.
    if (!canSendPhoneCode.value) {
        showToast(
            ShowToastOptions(
                title = "请输入正确的手机号",
                icon = "none",
            )
        )
        return
    }
    val startCountdown = {
        phoneCodeTimer.element?.let { oldTimerId ->
            try {
                // Clearing the earlier interval first keeps two timers from decrementing the same
                // countdown when a code is resent before it ends.
                clearInterval(oldTimerId)
            } catch (e: Throwable) {
            }
        }
        phoneCodeCountdown.value = 60
        phoneCodeTimer.element = setInterval({
            // Runs every 1000 ms, so from 60 the value reaches 0 after 60 ticks and the interval
            // stops itself.
            phoneCodeCountdown.value--
            if (phoneCodeCountdown.value <= 0) {
                phoneCodeTimer.element?.let { timerId ->
                    try {
                        clearInterval(timerId)
                    } catch (e: Throwable) {
                    }
                    phoneCodeTimer.element = null
                }
            }
        }, 1000)
    }
    try {
        // Convert the request params into a UTSJSONObject via a JSON round-trip
        val data = GenPagesUserMySecurityIndex.AuthGetMobileCodeParams(phoneFormPhoneRef.value)
        val dataStr = JSON.stringify(data)
        val body = if (dataStr != null && dataStr != "") {
            JSON.parse(dataStr) as UTSJSONObject
        } else {
            UTSJSONObject()
        }
        // The response is stringified and parsed again; an empty string yields a null object,
        // which leaves code at 0 and the default failure text.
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
                // The code is read as text and parsed, so both 200 and "200" count as success.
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
            startCountdown()
            return;
        }
        var msg = "验证码发送失败"
        if (codeRaw != null) {
            val msgRaw = try {
                codeRaw["msg"]
            } catch (e: Throwable) {
                null
            }
            val messageRaw = try {
                codeRaw["message"]
            } catch (e: Throwable) {
                null
            }
            try {
                if (msgRaw != null && msgRaw != "") {
                    // A non-empty msg wins over message; if both are missing or empty the default
                    // text stays.
                    msg = toString_number_nullable(msgRaw, 10)
                } else if (messageRaw != null && messageRaw != "") {
                    msg = toString_number_nullable(messageRaw, 10)
                }
            } catch (e: Throwable) {
            }
        }
        // Throwing inside the try sends server failures through the same handler as network or
        // cast errors.
        throw UTSError(msg)
    } catch (error: Throwable) {
        handlePageError(error, "发送验证码", null)
    }
}
