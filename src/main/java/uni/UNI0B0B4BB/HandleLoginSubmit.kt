/*
 * Runs one login attempt, from the form state through to navigation. Agreement and form checks
 * gate the request. The login mode then chooses the code or password endpoint. On a 200 result,
 * user fields are pulled from the response, saved, and used to start the socket, and a delayed
 * navigation is scheduled. Every failure ends in one error toast: a non-200 code, a missing kid,
 * or a thrown request error. Once the try block is entered, loading is always cleared. The shared
 * navigationTimerId box is reset to 0 when its timer fires or is replaced.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.match
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString_number_nullable

suspend fun handleLoginSubmit(checkAgreement: () -> Boolean, validateForm: () -> Boolean, loading: Ref<Boolean>, loadingText: Ref<String>, loginMode: Ref<String>, phone: Ref<String>, code: Ref<String>, password: Ref<String>, saveUserInfo: (userInfo: Any) -> Unit, initWebSocketByStorage: (kid: String) -> Unit, navigationTimerId: kotlin.jvm.internal.Ref.ObjectRef<Number>, isMounted: Ref<Boolean>, navigateAfterLogin: () -> Unit): Unit {
    // Both guards return before the try block, so a rejected attempt never sets loading or runs
    // the finally block.
    if (!checkAgreement()) {
        return
    }
    if (!validateForm()) {
        return
    }
    try {
        loading.value = true
        loadingText.value = if (loginMode.value == "code") {
            "验证码登录中..."
        } else {
            "密码登录中..."
        }
        // Phone and code are trimmed, but the password is sent exactly as typed, so surrounding
        // spaces count.
        val currentPhone = phone.value.trim()
        var response: Any
        if (loginMode.value == "code") {
            val body = UTSJSONObject()
            body.set("phone", currentPhone)
            body.set("code", code.value.trim())
            // Casting to Any makes a null response throw inside the try block, which leads to the
            // error toast.
            response = await(request.post<Any?>("/user/baseInfo/loginByCode", body, false)) as Any
        } else {
            val body = UTSJSONObject()
            body.set("phone", currentPhone)
            body.set("password", password.value)
            response = await(request.post<Any?>("/user/baseInfo/loginByPassword", body, false)) as Any
        }
        val responseCode = parseApiResponseCode(response)
        // Only a code numerically equal to 200 counts as success; any other value takes the
        // generic failure branch.
        if (numberEquals(responseCode, 200)) {
            var kid = ""
            var token = ""
            // This local shadows the phone Ref parameter, so from here on phone means the value
            // from the response.
            var phone = ""
            var nickname = ""
            // Extract the user fields from the serialized response
            var jsonString = JSON.stringify(response)
            try {
                if (jsonString != null && jsonString != "") {
                    // Each pattern only matches a string value, so a numeric or empty kid is
                    // missed and keeps its default. The first occurrence wins at any depth: for
                    // example, {"data":{"kid":"k1"}} gives kid k1.
                    var kidMatch = jsonString.match(UTSRegExp("\"kid\"\\s*:\\s*\"([^\"]+)\"", ""))
                    var tokenMatch = jsonString.match(UTSRegExp("\"token\"\\s*:\\s*\"([^\"]+)\"", ""))
                    var phoneMatch = jsonString.match(UTSRegExp("\"phone\"\\s*:\\s*\"([^\"]+)\"", ""))
                    var nicknameMatch = jsonString.match(UTSRegExp("\"nickname\"\\s*:\\s*\"([^\"]+)\"", ""))
                    var nickNameMatch = jsonString.match(UTSRegExp("\"nickName\"\\s*:\\s*\"([^\"]+)\"", ""))
                    if (kidMatch != null && kidMatch.get(1) != null) {
                        kid = kidMatch.get(1).toString_number_nullable()
                    }
                    if (tokenMatch != null && tokenMatch.get(1) != null) {
                        token = tokenMatch.get(1).toString_number_nullable()
                    }
                    if (phoneMatch != null && phoneMatch.get(1) != null) {
                        phone = phoneMatch.get(1).toString_number_nullable()
                    }
                    // nickname wins over nickName; when neither is present, the nickname stays
                    // empty.
                    if (nicknameMatch != null && nicknameMatch.get(1) != null) {
                        nickname = nicknameMatch.get(1).toString_number_nullable()
                    } else if (nickNameMatch != null && nickNameMatch.get(1) != null) {
                        nickname = nickNameMatch.get(1).toString_number_nullable()
                    }
                }
            }
            catch (e: Throwable) {}
            // Only kid is required; an empty token, phone or nickname still goes on to be saved.
            if (kid == "") {
                throw UTSError("登录返回数据不完整，请重试")
            }
            val userInfo = object : UTSJSONObject() {
                var kid = kid
                var token = token
                var phone = phone
                var nickname = nickname
            }
            saveUserInfo(userInfo)
            // A failure here is ignored, so the login still completes.
            try {
                initUserInfoAction()
            }
            catch (e: Throwable) {}
            initWebSocketByStorage(kid)
            setStorageSync("login_privacy_agreed", "true")
            showSuccessToast("登录成功")
            // Cancels any earlier pending navigation, so only one timer can ever navigate.
            if (!numberEquals(navigationTimerId.element, 0)) {
                clearTimeout(navigationTimerId.element)
                navigationTimerId.element = 0
            }
            // Leave the login page after a short delay, unless it was unmounted meanwhile
            navigationTimerId.element = setTimeout(fun(){
                // Cleared first, so the holder shows nothing pending even when the page is already
                // gone.
                navigationTimerId.element = 0
                if (!isMounted.value) {
                    return
                }
                // If a previous page is on the stack, go back to it; if this is the only page, the
                // caller's route chooses the destination.
                if (getCurrentPages().length > 1) {
                    navigateBack(null)
                } else {
                    navigateAfterLogin()
                }
            }
            , 500)
        } else {
            // A non-200 code is thrown so it shares the catch path and its toast.
            throw UTSError("登录失败，请检查账号密码")
        }
    }
    catch (error: Throwable) {
        console.error("❌ [LOGIN] 登录失败:", error)
        // A non-empty error message, such as the incomplete-data text, is shown as is; otherwise a
        // generic message is used.
        val errorMsg = if (error.message != null && error.message != "") {
            error.message.toString_number_nullable()
        } else {
            "登录失败，请重试"
        }
        showErrorToast(errorMsg)
    }
    finally {
        // This also runs on success, so loading clears at once while navigation waits 500 ms.
        loading.value = false
    }
}
