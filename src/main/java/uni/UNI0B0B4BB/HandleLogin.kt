/*
 * Runs the password login flow. It rejects repeat taps, unaccepted agreements and invalid forms,
 * then posts the trimmed phone and password. It reads kid, token, phone and nickname from the
 * response text with regular expressions. When a token is present it saves the user, starts the
 * WebSocket with the kid, clears the form and schedules navigation after 500 ms in a shared timer
 * slot. Errors go to handlePageError, and finally always clears the loading flag.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.console
import io.dcloud.uts.match
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString_number_nullable

suspend fun handleLogin(
    loading: io.dcloud.uniapp.vue.Ref<Boolean>,
    checkAgreement: kotlin.reflect.KFunction<Boolean>,
    validateForm: kotlin.reflect.KFunction<Boolean>,
    loadingText: io.dcloud.uniapp.vue.Ref<String>,
    phone: io.dcloud.uniapp.vue.Ref<String>,
    password: io.dcloud.uniapp.vue.Ref<String>,
    saveUserInfo: kotlin.reflect.KFunction<Unit>,
    initWebSocketByStorage: kotlin.reflect.KFunction<Unit>,
    navigationTimerId: kotlin.jvm.internal.Ref.ObjectRef<Number>,
    isMounted: io.dcloud.uniapp.vue.Ref<Boolean>,
    navigateAfterLogin: kotlin.reflect.KFunction<Unit>
): Unit {
    // The loading ref is the only re-entry guard; it is set inside try and cleared in finally, so
    // a tap while a request is pending returns here.
    if (loading.value) {
        console.log("⚠️ [LOGIN] 登录正在进行中，忽略重复点击")
        return
    }
    // The agreement is checked first, so validateForm does not run when the agreement is declined.
    if (!(checkAgreement as () -> Boolean)()) {
        return
    }
    if (!(validateForm as () -> Boolean)()) {
        return
    }
    try {
        loading.value = true
        loadingText.value = "密码登录中..."
        val rawPhone: String = phone.value.toString()
        val trimmedPhone: String = rawPhone.trim()
        val loginData: UTSJSONObject = UTSJSONObject()
        loginData.set("phone", trimmedPhone)
        loginData.set("password", password.value.toString())
        val requestIns = getRequest()
        val loginRes = await(requestIns.post("/user/baseInfo/loginByPassword", loginData, false)) as UTSJSONObject
        // A code other than 200 is thrown so that the outer catch reports it and finally still
        // resets loading.
        if (!numberEquals(parseApiResponseCode(loginRes), 200)) {
            throw UTSError("登录失败，请检查账号密码")
        }
        var tokenValue: String = ""
        var kidValue: String = ""
        var phoneRes: String = ""
        var nicknameValue: String = ""
        // 兼容 kid 在 payload 根级或 data 包裹；使用正则提取关键字段
        val resStr: String? = JSON.stringify(loginRes)
        if (resStr != null) {
            try {
                if (resStr != "") {
                    val kidMatch = resStr.match(UTSRegExp("\"kid\"\\s*:\\s*\"([^\"]+)\"", ""))
                    val tokenMatch = resStr.match(UTSRegExp("\"token\"\\s*:\\s*\"([^\"]+)\"", ""))
                    val phoneMatch = resStr.match(UTSRegExp("\"phone\"\\s*:\\s*\"([^\"]+)\"", ""))
                    val nickMatch1 = resStr.match(UTSRegExp("\"nickname\"\\s*:\\s*\"([^\"]+)\"", ""))
                    val nickMatch2 = resStr.match(UTSRegExp("\"nickName\"\\s*:\\s*\"([^\"]+)\"", ""))
                    if (kidMatch != null && kidMatch[1] != null) {
                        kidValue = kidMatch[1].toString_number_nullable()
                    }
                    if (tokenMatch != null && tokenMatch[1] != null) {
                        tokenValue = tokenMatch[1].toString_number_nullable()
                    }
                    if (phoneMatch != null && phoneMatch[1] != null) {
                        phoneRes = phoneMatch[1].toString_number_nullable()
                    }
                    // nickname takes precedence; nickName is read only when the lowercase key does
                    // not match.
                    if (nickMatch1 != null && nickMatch1[1] != null) {
                        nicknameValue = nickMatch1[1].toString_number_nullable()
                    } else {
                        if (nickMatch2 != null && nickMatch2[1] != null) {
                            nicknameValue = nickMatch2[1].toString_number_nullable()
                        }
                    }
                }
            }
             catch (parseError: kotlin.Throwable) {
                // A parse failure is swallowed here; kidValue stays empty and the check below
                // turns that into a user-facing error.
                handleSilentError(parseError, "解析登录响应数据")
            }
        }
        if (kidValue == "") {
            throw UTSError("登录返回数据不完整，请重试")
        }
        // With a kid but an empty token nothing is thrown: the code only warns and shows a toast,
        // and loading is still reset.
        if (tokenValue != "") {
            val userInfo = object : UTSJSONObject() {
                var kid: String = kidValue
                var token: String = tokenValue
                var phone: String = phoneRes
                var nickname: String = nicknameValue
            }
            (saveUserInfo as (UTSJSONObject) -> Unit)(userInfo)
            // If user-info initialisation fails, it is logged silently and does not stop the
            // WebSocket setup or the navigation.
            try {
                getInitUserInfoAction().invoke()
            }
             catch (userInfoError: kotlin.Throwable) {
                handleSilentError(userInfoError, "初始化用户信息")
            }
            val websocketKidValue: String = kidValue
            (initWebSocketByStorage as (String) -> Unit)(websocketKidValue)
            safeSetStorageSync("login_privacy_agreed", "true")
            phone.value = ""
            password.value = ""
            showSuccessToast("登录成功")
            // Zero marks an empty slot; any pending timer from an earlier login is cancelled, so
            // at most one delayed navigation is queued.
            if (!numberEquals(navigationTimerId.element, 0)) {
                clearTimeout(navigationTimerId.element)
                navigationTimerId.element = 0
            }
            // Both branches reset the slot to 0, and navigation is skipped if the page was
            // unmounted during the 500 ms delay.
            navigationTimerId.element = setTimeout(fun() {
                if (!isMounted.value) {
                    navigationTimerId.element = 0
                    return
                }
                navigationTimerId.element = 0
                (navigateAfterLogin as () -> Unit)()
            }
            , 500)
        } else {
            console.warn("⚠️ [LOGIN] 手机登录返回的 token 为空，触发重新登录")
            showErrorToast("登录凭证获取失败，请重新登录")
        }
    }
     catch (handlerError: kotlin.Throwable) {
        handlePageError(handlerError, "登录", null as Function0<Unit>?)
    }
     finally {
        loading.value = false
    }
}
