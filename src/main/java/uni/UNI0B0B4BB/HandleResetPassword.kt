/*
 * Resets a forgotten password. After a loading guard and form validation, it posts the trimmed
 * phone, the code and the new password. A 200 code clears all four inputs and switches loginType
 * to "phone". Any other code, or a thrown error, goes to handlePageError, and finally clears
 * loading.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals

suspend fun handleResetPassword(
    loading: io.dcloud.uniapp.vue.Ref<Boolean>,
    validateForgotForm: kotlin.reflect.KFunction<Boolean>,
    loadingText: io.dcloud.uniapp.vue.Ref<String>,
    forgotPhone: io.dcloud.uniapp.vue.Ref<String>,
    forgotCode: io.dcloud.uniapp.vue.Ref<String>,
    newPassword: io.dcloud.uniapp.vue.Ref<String>,
    confirmPassword: io.dcloud.uniapp.vue.Ref<String>,
    loginType: io.dcloud.uniapp.vue.Ref<String>
): Unit {
    // A repeat call while a request is pending returns without a log or toast.
    if (loading.value) {
        return
    }
    if (!(validateForgotForm as () -> Boolean)()) {
        return
    }
    try {
        loading.value = true
        loadingText.value = "重置密码中..."
        val rawPhone: String = forgotPhone.value.toString()
        val trimmedPhone: String = rawPhone.trim()
        val resetData: UTSJSONObject = UTSJSONObject()
        resetData.set("phone", trimmedPhone)
        resetData.set("code", forgotCode.value.toString())
        // confirmPassword is not sent; it is only cleared on success.
        resetData.set("newPassword", newPassword.value.toString())
        val requestInstance = getRequest()
        val resetRes = await(requestInstance.post("/user/baseInfo/retrievePassword", resetData, false)) as UTSJSONObject
        // A non-200 code is reported here instead of being thrown, so handlePageError runs once
        // for it.
        if (numberEquals(parseApiResponseCode(resetRes), 200)) {
            showSuccessToast("密码重置成功")
            forgotPhone.value = ""
            forgotCode.value = ""
            newPassword.value = ""
            confirmPassword.value = ""
            loginType.value = "phone"
        } else {
            handlePageError(UTSError("密码重置失败"), "重置密码", null as Function0<Unit>?)
        }
    }
     catch (err: kotlin.Throwable) {
        handlePageError(err, "重置密码", null as Function0<Unit>?)
    }
     finally {
        loading.value = false
    }
}
