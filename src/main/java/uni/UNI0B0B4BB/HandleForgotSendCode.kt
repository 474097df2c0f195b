/*
 * Validates the forgot-password phone and requests a code. On success it starts a one-second
 * countdown that blocks resends. The countdown and timer id are kept in refs that the caller owns.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setInterval
import kotlin.jvm.internal.Ref.ObjectRef

internal suspend fun handleForgotSendCode(
    forgotPhone: Ref<String>,
    forgotCountdown: Ref<Number>,
    forgotCountdownTimerId: ObjectRef<Number>
): Unit {
    // Whitespace-only input passes this check, then fails the pattern below after trimming.
    val phone = if (forgotPhone.value.isNullOrEmpty()) {
        showToast("请输入手机号")
        return
    } else {
        forgotPhone.value!!.trim()
    }
    // Requires 11 digits starting with 1 and then 3 to 9: 13812345678 passes and 12812345678
    // fails.
    if (UTSRegExp("^1[3-9]\\d{9}$", "").test(phone).not()) {
        showToast("手机号格式不正确")
        return
    }
    // While a countdown is running, repeated taps return silently.
    if (forgotCountdown.value > 0) {
        return
    }
    try {
        val requestData = UTSJSONObject()
        requestData.set("phone", phone)
        val res = getRequest().post("/user/baseInfo/getCode", requestData, false).await()
        if (numberEquals(parseApiResponseCode(res as UTSJSONObject), 200)) {
            showSuccessToast("验证码已发送")
            forgotCountdown.value = 60
            // Starting from 60, each tick subtracts 1. The tick that sees 1 sets the value to 0,
            // clears the interval and resets the id to 0, so a resend opens after about 60
            // seconds.
            forgotCountdownTimerId.element = setInterval({
                if (forgotCountdown.value <= 1) {
                    forgotCountdown.value = 0
                    if (!numberEquals(forgotCountdownTimerId.element, 0)) {
                        clearInterval(forgotCountdownTimerId.element)
                        forgotCountdownTimerId.element = 0
                    }
                } else {
                    forgotCountdown.value = forgotCountdown.value - 1
                }
            }, 1000)
        } else {
            showToast("发送失败，请重试")
        }
    } catch (e: Throwable) {
        handlePageError(e, "发送验证码", null)
    }
}
