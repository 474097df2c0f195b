/*
 * Requests a phone verification code and, when the response code is 200, starts a 60-second
 * countdown that blocks resending. Checks run in order: an active countdown, an empty phone, the
 * format, then checkAgreement, and the first failure returns early. countdownTimerId holds the
 * interval id shared with the tick callback, with 0 meaning no timer, and whoever clears the
 * interval resets it to 0. loading is cleared in finally whatever the outcome.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setInterval

import kotlin.jvm.internal.Ref as InternalRef
import kotlin.reflect.KFunction0

suspend fun handleSendCodeCoroutine(countdown: Ref<Number>, phone: Ref<String>, checkAgreement: KFunction0<Boolean>, loading: Ref<Boolean>, loadingText: Ref<String>, countdownTimerId: InternalRef.ObjectRef<Number>, isMounted: Ref<Boolean>) {
    // A running countdown means a code was just sent, so the call is ignored without a toast.
    if (countdown.value > 0) {
        return
    }
    if (phone.value == null || phone.value == "") {
        showToast("请输入手机号")
        return
    }
    // Accepts exactly eleven digits starting with 1 and then 3 to 9, so 13800000000 passes and
    // 12800000000 fails.
    val phoneReg = UTSRegExp("^1[3-9]\\d{9}\$", "")
    if (!phoneReg.test(phone.value)) {
        showToast("手机号格式不正确")
        return
    }
    if (!checkAgreement()) {
        return
    }
    try {
        loading.value = true
        loadingText.value = "发送验证码中..."
        val requestData = UTSJSONObject()
        requestData.set("phone", phone.value.toString().trim())
        val res = getRequest().post("/user/baseInfo/getCode", requestData, false).await()
        val code = parseApiResponseCode(res as Any)
        if (numberEquals(code, 200)) {
            showSuccessToast("验证码已发送")
            countdown.value = 60
            // Clears any earlier timer first, so a leftover interval cannot also decrement
            // countdown and run it down twice as fast.
            if (!numberEquals(countdownTimerId.element, 0)) {
                clearInterval(countdownTimerId.element)
                countdownTimerId.element = 0
            }
            // Ticks once per second; stops when the countdown ends or the page is unmounted
            countdownTimerId.element = setInterval(fun() {
                if (!isMounted.value) {
                    if (!numberEquals(countdownTimerId.element, 0)) {
                        clearInterval(countdownTimerId.element)
                        countdownTimerId.element = 0
                    }
                    return
                }
                if (countdown.value > 0) {
                    countdown.value = countdown.value - 1
                }
                // Checked after the decrement, so the tick that takes countdown from 1 to 0 also
                // stops the timer.
                if (countdown.value <= 0 && !numberEquals(countdownTimerId.element, 0)) {
                    clearInterval(countdownTimerId.element)
                    countdownTimerId.element = 0
                }
            }, 1000)
        } else {
            showErrorToast("发送失败，请重试")
        }
    }
     catch (error: Throwable) {
        console.error("❌ [LOGIN] 发送验证码失败:", error)
        showErrorToast("发送失败，请重试")
    }
     finally {
        loading.value = false
    }
}
