/*
 * Runs a login page that offers WeChat login, phone-and-password login and carrier one-click
 * login, plus a password-reset form, all built inside a single setup closure. Reactive refs hold
 * the visible mode ("select", "phone" or "forgot"), the form inputs, the agreement checkbox and a
 * shared busy flag. The render function returned at the end reads these refs to choose the panel
 * that shows and whether a loading mask covers the page. Each login path checks agreement, sets
 * isSubmitting, calls a request helper, stores the user record and token, and then navigates
 * through a delayed timer. onMounted loads the remote switches for the buttons, async callbacks
 * check isMounted before touching state, and onUnmounted clears the timers and resets the flags.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.RedirectToFail
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabFail
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import uts.sdk.modules.DCloudUniVerify.UniVerifyManagerLoginFail
import uts.sdk.modules.DCloudUniVerify.UniVerifyManagerLoginOptions
import uts.sdk.modules.DCloudUniVerify.UniVerifyManagerLoginSuccess
import uts.sdk.modules.DCloudUniVerify.UniVerifyManagerPreLoginFail
import uts.sdk.modules.DCloudUniVerify.UniVerifyManagerPreLoginOptions
import uts.sdk.modules.DCloudUniVerify.UniVerifyManagerPreLoginSuccess
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.getSystemInfoSync as uni_getSystemInfoSync
import io.dcloud.uniapp.extapi.getUniVerifyManager as uni_getUniVerifyManager
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.reLaunch as uni_reLaunch
import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab

/**
 * A Page subclass whose behaviour lives entirely in the companion setup closure and render
 * function. The instance itself holds no fields of its own.
 */
open class GenPagesUserLoginIndex : Page {
    /**
     * Only forwards the component instance and renderer to Page. All state is created later, when
     * setup runs.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * Runs once for each page instance. Every ref, timer handle and handler below is a local
         * that the closures capture, so separate instances of this page never share state. The
         * value it returns is the render function at the bottom of setup.
         */
        var setup: (__props: GenPagesUserLoginIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenPagesUserLoginIndex
            val __renderCache = __ins.renderCache
            // Selects which of the three panels the render function shows: "select" holds the
            // buttons, "phone" the password form and "forgot" the reset form. handleBack walks
            // back through these values in the reverse order.
            val loginType = ref("select")
            val phone = ref("")
            val password = ref("")
            val passwordVisible = ref(false)
            // One busy flag shared by every flow: password login, both WeChat paths, one-click
            // login and password reset. Handlers return early while it is true. The render
            // function shows the full-screen loading mask whenever it is set.
            val isSubmitting = ref(false)
            val agreed = ref(false)
            // Marks a WeChat login that is in flight. It is passed into
            // HandleWechatLoginInternalLambda, and the app and web handlers check it together with
            // isSubmitting before they start.
            val wechatLoggingIn = ref(false)
            // Caption inside the loading mask. Each flow sets its own caption just before it
            // raises isSubmitting.
            val loadingText = ref("登录中...")
            // Both button switches start false, so the WeChat and one-click buttons stay hidden
            // until loadSystemSettings turns them on. Every failure path in that loader resets
            // them to false again.
            val wechatShow = ref(false)
            val oneClickShow = ref(false)
            val forgotPhone = ref("")
            val forgotCode = ref("")
            val newPassword = ref("")
            val confirmPassword = ref("")
            val newPasswordVisible = ref(false)
            val confirmPasswordVisible = ref(false)
            // Seconds left before another reset code may be requested. A value of 0 means the send
            // button is active again.
            val countdown = ref<Number>(0)
            // Handle of the one-second countdown interval, where 0 means none is running. It is a
            // plain var rather than a ref, so changing it never triggers a re-render.
            var countdownTimer: Number = 0
            // Set to true in onMounted and to false in onUnmounted. Promise and timer callbacks
            // read it so they skip state changes and navigation once the page is gone.
            val isMounted = ref(false)
            ref(false)
            // Handle of the pending 500 ms post-login navigation timeout, where 0 means none is
            // pending. Each login success clears any earlier handle before it stores a new one, so
            // at most one navigation is scheduled.
            var timer: Number = 0
            // Label for the send-code button. For example, a countdown of 42 renders "42s", and at
            // 0 it shows the request prompt again.
            val codeText = computed {
                if (countdown.value > 0) {
                    countdown.value.toString(10) + "s"
                } else {
                    "获取验证码"
                }
            }
            // True only when the agreement is ticked and no request is running. It only picks the
            // submit button's style; handleLogin repeats both checks itself before it sends
            // anything.
            val canSubmit = computed {
                if (!agreed.value) {
                    false
                } else {
                    !isSubmitting.value
                }
            }
            val loginButtonText = computed {
                if (isSubmitting.value) {
                    "登录中..."
                } else {
                    "登录"
                }
            }
            // Flips only the in-memory checkbox. The app WeChat path persists the choice with
            // saveAgreementStatus, and one-click login writes login_privacy_agreed itself.
            val toggleAgreement = fun() {
                agreed.value = !agreed.value
            }
            val togglePasswordVisible = fun() {
                passwordVisible.value = !passwordVisible.value
            }
            val switchToPhoneLogin = fun() {
                loginType.value = "phone"
            }
            val switchToForgotPassword = fun() {
                loginType.value = "forgot"
            }
            // Reads a key as a string, and treats a null object, a missing key, an empty value and
            // any thrown exception alike by returning "". Callers therefore read "" as "not
            // configured". The object is first round-tripped through JSON so the lookup runs on a
            // freshly parsed plain object.
            val getObjString = fun(obj: UTSJSONObject?, key: String): String {
                if (obj == null) {
                    return ""
                }
                try {
                    val cleaned = JSON.parse(JSON.stringify(obj)) as UTSJSONObject
                    val value = cleaned.get(key)
                    // An empty string counts the same as a missing key, so the caller falls
                    // through to its default.
                    if (value != null && value.toString(10) != "") {
                        return value.toString(10)
                    }
                } catch (e: Throwable) {
                    handleSilentError(e, "[getObjString] 获取属性: " + key)
                }
                return ""
            }
            // Fetches the remote switches that control the WeChat and one-click buttons. A non-200
            // code, null data, a parse error, a rejected promise or a synchronous throw each hide
            // both buttons. A 200 response that lacks a key leaves that flag at its current value,
            // which is false at start.
            val loadSystemSettings = fun() {
                try {
                    getSystemSettings().then(fun(resRaw: UTSJSONObject) {
                        // The response can arrive after the user has left the page. Returning here
                        // avoids writing refs on an unmounted page.
                        if (!isMounted.value) {
                            console.log("[Login] 组件已卸载，跳过配置加载")
                            return
                        }
                        try {
                            // If the code is not a Number, this cast throws, and the catch below
                            // hides both buttons.
                            val code = getResponseCode(resRaw) as Number
                            val data = getResponseData(resRaw) as UTSJSONObject?
                            if (numberEquals(code, 200) && data != null) {
                                val wechatStr = getObjString(data, "show_wechat_login")
                                // The flag is overwritten only when the key is present and not
                                // empty. A missing key keeps the hidden default.
                                if (wechatStr != "") {
                                    wechatShow.value = parseBooleanConfig(wechatStr)
                                }
                                console.log("[Login] 微信登录显示状态:", wechatShow.value)
                                val oneclickStr = getObjString(data, "show_oneclick_login")
                                if (oneclickStr != "") {
                                    oneClickShow.value = parseBooleanConfig(oneclickStr)
                                }
                                console.log("[Login] 一键登录显示状态:", oneClickShow.value)
                            } else {
                                console.log("[Login] 系统配置响应码:", code)
                                wechatShow.value = false
                                oneClickShow.value = false
                            }
                        } catch (e: Throwable) {
                            handleSilentError(e, "[Login] 解析系统配置")
                            wechatShow.value = false
                            oneClickShow.value = false
                        }
                    }
                    ).`catch`(fun(err: Any?) {
                        handleSilentError(err as Any, "[Login] 加载系统配置")
                        wechatShow.value = false
                        oneClickShow.value = false
                    }
                    )
                } catch (e: Throwable) {
                    handleSilentError(e, "[Login] loadSystemSettings 外层异常")
                    wechatShow.value = false
                    oneClickShow.value = false
                }
            }
            // Each timer is cleared inside its own try, so a failure on one still lets the other
            // be cleared. Each handle is reset to 0 even after a failure, so later checks treat
            // the timer as gone.
            val clearAllTimers = fun() {
                console.log("🧹 [LOGIN] 清理所有定时器")
                try {
                    if (!numberEquals(timer, 0)) {
                        clearTimeout(timer)
                        timer = 0
                    }
                } catch (e: Throwable) {
                    handleSilentError(e, "清理导航定时器")
                    timer = 0
                }
                try {
                    if (!numberEquals(countdownTimer, 0)) {
                        clearInterval(countdownTimer)
                        countdownTimer = 0
                    }
                } catch (e: Throwable) {
                    handleSilentError(e, "清理忘记密码倒计时定时器")
                    countdownTimer = 0
                }
            }
            // Called from onUnmounted. Besides stopping both timers, it drops the busy flags and
            // the countdown so no flow is still marked as running.
            val performCleanup = fun() {
                console.log("🧹 [LOGIN] 执行资源清理")
                clearAllTimers()
                wechatLoggingIn.value = false
                isSubmitting.value = false
                countdown.value = 0
            }
            // Shows a toast and returns false when the box is unticked. The password login, both
            // WeChat handlers and one-click login all call it first. Password reset does not.
            val checkAgreement = fun(): Boolean {
                if (agreed.value) {
                    return true
                }
                showToast("请先阅读并同意用户协议和隐私政策")
                return false
            }
            // Stores the whole record as JSON under "userInfo", then takes the token from the
            // serialized text with a regex, so a "token" at any nesting depth is found. For
            // example, {"kid":"k1","token":"t9"} saves "t9" with saveToken. Null or empty data
            // stores nothing. A record without a quoted token is stored, but saveToken is not
            // called. Exceptions are logged and swallowed.
            val saveUserInfo = fun(data: UTSJSONObject?) {
                try {
                    val userInfoStr = if (data != null) {
                        JSON.stringify(data)
                    } else {
                        ""
                    }
                    if (userInfoStr != null && userInfoStr != "") {
                        safeSetStorageSync("userInfo", userInfoStr)
                        // The pattern matches only a quoted, non-empty string value. A numeric or
                        // empty token therefore yields no match, and only the first occurrence in
                        // the text is used.
                        val tokenMatch = userInfoStr.match(UTSRegExp("\"token\"\\s*:\\s*\"([^\"]+)\"", ""))
                        if (tokenMatch != null && tokenMatch.get(1) != null) {
                            saveToken(tokenMatch.get(1).toString())
                            return
                        }
                    }
                } catch (e: Throwable) {
                    handleSilentError(e, "保存用户信息")
                }
            }
            // Does not open any connection; it only records the kid under "pending_ws_kid" in
            // storage. A null or empty kid is skipped.
            val initWebSocketByStorage = fun(kid: String?) {
                try {
                    if (kid != null && kid != "") {
                        safeSetStorageSync("pending_ws_kid", kid)
                    }
                } catch (e: Throwable) {
                    handleSilentError(e, "保存WebSocket kid")
                }
            }
            // Fires the login-success marketing trigger first, then reads a one-time redirect
            // target from storage. When a target is set, the page is replaced with it. Otherwise,
            // or if the redirect fails, or if anything throws, the user goes home.
            val navigateAfterLogin = fun() {
                console.log("[LOGIN] 执行登录后导航")
                triggerMarketingPopup(TRIGGER_TYPE_LOGIN_SUCCESS)
                try {
                    val rawRedirectUrl = uni_getStorageSync("login_redirect_url")
                    // Storage returns an untyped value, and both null and "" count as "no
                    // redirect".
                    val redirectUrl = if (rawRedirectUrl != null && rawRedirectUrl != "") {
                        rawRedirectUrl.toString(10)
                    } else {
                        ""
                    }
                    if (redirectUrl != "") {
                        console.log("🔄 [LOGIN] 跳转到指定页面:", redirectUrl)
                        // The key is removed before the redirect, so even a failed redirect does
                        // not reuse the same target on the next login.
                        uni_removeStorageSync("login_redirect_url")
                        uni_redirectTo(RedirectToOptions(
                            url = redirectUrl,
                            fail = fun(_err: RedirectToFail) {
                                goToHome()
                            }
                        ))
                    } else {
                        goToHome()
                    }
                } catch (e: Throwable) {
                    handleSilentError(e, "导航处理")
                    goToHome()
                }
            }
            // The SDK is initialised only on the app platform. Every other platform only logs that
            // it skipped this step.
            val initWeChatSDKWrapper = fun() {
                console.log("📱 [WX-SDK] 初始化微信SDK，平台:", getCurrentPlatform())
                if (isAppPlatform()) {
                    console.log("🌐 [WX-SDK] APP端初始化 tt-wechat-pro 插件")
                    initWeChatSDK()
                } else {
                    console.log("🌐 [WX-SDK] 非APP端，跳过SDK初始化")
                }
            }
            // Removes any cached "wxCode" before asking for a new one, then passes the callbacks
            // to the first platform fetcher that matches, checking in the order app, mini-program,
            // H5. On any other platform onFail runs at once with an "unsupported platform"
            // message, and no fetcher is called.
            val getWechatAuthCodeWrapper = fun(onSuccess: (wxCode: String) -> Unit, onFail: (error: String) -> Unit) {
                console.log("📱 [WX-AUTH] 获取微信授权code，平台:", getCurrentPlatform())
                uni_removeStorageSync("wxCode")
                if (isAppPlatform()) {
                    console.log("📱 [WX-AUTH] APP端使用 tt-wechat-pro 插件")
                    getWechatAuthCode(onSuccess, onFail)
                    return
                }
                if (isMpWeixinPlatform()) {
                    console.log("📱 [WX-AUTH] 小程序端，调用 getWechatAuthCodeMp")
                    getWechatAuthCode__2(onSuccess, onFail)
                    return
                }
                if (isH5Platform()) {
                    getWechatAuthCode__1(onSuccess, onFail)
                    return
                }
                onFail("当前平台不支持微信登录")
            }
            // Logs in with the cached WeChat authorization code: HandleWechatLoginInternalLambda exchanges it
            // (wxLogin), saves the user and navigates, or opens the bind-phone page for a new WeChat user.
            val handleWechatLoginInternal = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(HandleWechatLoginInternalLambda(wechatLoggingIn, isMounted, saveUserInfo, navigateAfterLogin, isSubmitting))
            }
            // The code is cached before the internal login runs, because that login reads the
            // cached authorization code rather than taking a parameter.
            val doWxLoginWithCodeForApp = fun(wxCode: String) {
                safeSetStorageSync("wxCode", wxCode)
                handleWechatLoginInternal()
            }
            // Clears both the cached code and the SDK state, so the next tap starts over. It also
            // drops both busy flags, so the guard in handleWechatLoginForAppImpl will let another
            // attempt through.
            val handleWxLoginErrorForApp = fun(error: String) {
                console.error("❌ [APP] 微信授权失败:", error)
                clearWxCodeCache()
                cleanupWeChatSDK()
                showErrorToast(error)
                isSubmitting.value = false
                wechatLoggingIn.value = false
            }
            // App WeChat login. It guards against re-entry, requires agreement and persists it,
            // then reuses an unused cached code or asks the SDK for a new one. For example, a
            // cached "abc" already marked used is cleared first, so getWxCodeFromCache returns ""
            // and a fresh code is requested.
            val handleWechatLoginForAppImpl = fun() {
                if (isSubmitting.value || wechatLoggingIn.value) {
                    showToast("登录正在进行中，请稍候")
                    return
                }
                if (!checkAgreement()) {
                    return
                }
                saveAgreementStatus()
                // The cache is cleared only when a used code is actually present. An empty cache
                // needs no clearing.
                if (isWxCodeUsed() && getWxCodeFromCache() != "") {
                    clearWxCodeCache()
                }
                val cleanWxCode = getWxCodeFromCache()
                // The flag is raised before either async branch starts, so a second tap during the
                // authorization hits the guard above.
                isSubmitting.value = true
                loadingText.value = "微信登录中..."
                if (cleanWxCode != "") {
                    handleWechatLoginInternal()
                } else {
                    getWechatAuthCodeWrapper(fun(wxCode: String) {
                        doWxLoginWithCodeForApp(wxCode)
                    }, fun(error: String) {
                        handleWxLoginErrorForApp(error)
                    })
                }
            }
            // Web and mini-program WeChat login. Unlike the app path, it never saves the agreement
            // status and never reuses a cached code; it always requests a new one. On failure it
            // shows the error and drops both busy flags.
            val handleWechatLoginForWebImpl = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (isSubmitting.value || wechatLoggingIn.value) {
                        showToast("登录正在进行中，请稍候")
                        return@w
                    }
                    if (!checkAgreement()) {
                        return@w
                    }
                    isSubmitting.value = true
                    loadingText.value = "微信登录中..."
                    getWechatAuthCodeWrapper(fun(wxCode: String) {
                        safeSetStorageSync("wxCode", wxCode)
                        handleWechatLoginInternal()
                    }, fun(error: String) {
                        showErrorToast(error)
                        isSubmitting.value = false
                        wechatLoggingIn.value = false
                    })
                })
            }
            // Sends the tap to the app or non-app implementation. The non-app promise is not
            // awaited, and errors are handled inside its callbacks.
            val handleWechatLogin = fun() {
                console.log("🔍 [LOGIN] 当前平台:", getCurrentPlatform())
                if (isAppPlatform()) {
                    handleWechatLoginForAppImpl()
                } else {
                    handleWechatLoginForWebImpl()
                }
            }
            // Three stages: preLogin checks that the environment supports carrier login, login
            // shows the authorization screen, and the returned access token and openid are posted
            // through oneClickLogin. isSubmitting rises only after the user authorizes, so the
            // loading mask is not shown during the carrier screens.
            val handleOneClickLogin = fun() {
                if (!checkAgreement()) {
                    return
                }
                console.log("📱 [ONE-CLICK] 开始一键登录预检测")
                val verifyManager = uni_getUniVerifyManager()
                verifyManager.preLogin(UniVerifyManagerPreLoginOptions(
                    success = fun(preLoginResult: UniVerifyManagerPreLoginSuccess) {
                        console.log("✅ [ONE-CLICK] 预登录成功，展示授权界面")
                        verifyManager.login(UniVerifyManagerLoginOptions(
                            success = fun(loginResult: UniVerifyManagerLoginSuccess) {
                                console.log("✅ [ONE-CLICK] 用户授权成功")
                                // The authorization screen is closed before the credentials are
                                // checked, so it is dismissed whether or not they are usable.
                                verifyManager.close()
                                val accessToken = loginResult.accessToken
                                val openId = loginResult.openId
                                // The method returns before isSubmitting is set, so no flag needs
                                // resetting on this path.
                                if (accessToken == "" || openId == "") {
                                    showErrorToast("获取登录凭证失败，请使用其他方式登录")
                                    return
                                }
                                isSubmitting.value = true
                                loadingText.value = "一键登录中..."
                                // The request body carries exactly two fields, access_token and
                                // openid, copied from the carrier result.
                                val requestData = UTSJSONObject()
                                requestData.set("access_token", accessToken)
                                requestData.set("openid", openId)
                                oneClickLogin(requestData).then(fun(respRaw: Any?) {
                                    if (!isMounted.value) {
                                        return
                                    }
                                    // The response is serialized so the regexes below can find
                                    // fields at any depth, whether at the top level or inside a
                                    // data wrapper.
                                    val resStr = if (respRaw != null) {
                                        JSON.stringify(respRaw)
                                    } else {
                                        ""
                                    }
                                    // If the response is not a UTSJSONObject, this cast throws
                                    // inside then. The catch below then reports the error and
                                    // drops isSubmitting.
                                    val resCode = parseApiResponseCode(respRaw as UTSJSONObject)
                                    if (numberEquals(resCode, 200)) {
                                        var kidValue = ""
                                        var tokenValue = ""
                                        var phoneValue = ""
                                        var nicknameValue = ""
                                        if (resStr != null) {
                                            try {
                                                if (resStr != "") {
                                                    // Each pattern takes the first quoted string value
                                                    // for its key anywhere in the text, and numeric
                                                    // values never match. nickname wins over nickName
                                                    // when both are present. For example,
                                                    // {"data":{"kid":"k1","token":"t1","nickName":"n1"}}
                                                    // yields kid "k1", token "t1", nickname "n1" and an
                                                    // empty phone.
                                                    val kidMatch = resStr.match(UTSRegExp("\"kid\"\\s*:\\s*\"([^\"]+)\"", ""))
                                                    val tokenMatch = resStr.match(UTSRegExp("\"token\"\\s*:\\s*\"([^\"]+)\"", ""))
                                                    val phoneMatch = resStr.match(UTSRegExp("\"phone\"\\s*:\\s*\"([^\"]+)\"", ""))
                                                    val nicknameMatch = resStr.match(UTSRegExp("\"nickname\"\\s*:\\s*\"([^\"]+)\"", ""))
                                                    val nickNameMatch = resStr.match(UTSRegExp("\"nickName\"\\s*:\\s*\"([^\"]+)\"", ""))
                                                    if (kidMatch != null && kidMatch.get(1) != null) {
                                                        kidValue = kidMatch.get(1).toString()
                                                    }
                                                    if (tokenMatch != null && tokenMatch.get(1) != null) {
                                                        tokenValue = tokenMatch.get(1).toString()
                                                    }
                                                    if (phoneMatch != null && phoneMatch.get(1) != null) {
                                                        phoneValue = phoneMatch.get(1).toString()
                                                    }
                                                    if (nicknameMatch != null && nicknameMatch.get(1) != null) {
                                                        nicknameValue = nicknameMatch.get(1).toString()
                                                    } else if (nickNameMatch != null && nickNameMatch.get(1) != null) {
                                                        nicknameValue = nickNameMatch.get(1).toString()
                                                    }
                                                }
                                            } catch (e: Throwable) {
                                                handleSilentError(e, "解析一键登录响应数据")
                                            }
                                        }
                                        // kid and token are both required. phone and nickname may
                                        // stay empty without failing the login.
                                        if (kidValue == "" || tokenValue == "") {
                                            showErrorToast("登录返回数据不完整，请重试")
                                            isSubmitting.value = false
                                            return
                                        }
                                        // Builds a flat record with the four extracted fields.
                                        // saveUserInfo then stores it and pulls the token back out
                                        // of it.
                                        val userInfo: UTSJSONObject = object : UTSJSONObject() {
                                            var kid = kidValue
                                            var token = tokenValue
                                            var phone = phoneValue
                                            var nickname = nicknameValue
                                        }
                                        saveUserInfo(userInfo)
                                        try {
                                            // Wrapped in its own try, so a failure here still lets
                                            // the kid be stored, the success toast appear and
                                            // navigation be scheduled.
                                            initUserInfoAction()
                                        } catch (e: Throwable) {
                                            handleSilentError(e, "初始化用户信息")
                                        }
                                        initWebSocketByStorage(kidValue)
                                        // Persists consent directly as the string "true" in
                                        // storage; this path does not call saveAgreementStatus.
                                        safeSetStorageSync("login_privacy_agreed", "true")
                                        showSuccessToast("登录成功")
                                        // Any navigation timer still pending from an earlier
                                        // success is cancelled, so only one navigation fires.
                                        if (!numberEquals(timer, 0)) {
                                            clearTimeout(timer)
                                            timer = 0
                                        }
                                        // Navigation runs 500 ms after the success toast. If the
                                        // page has unmounted by then, the callback only resets the
                                        // handle and does nothing else.
                                        timer = setTimeout(fun() {
                                            if (!isMounted.value) {
                                                timer = 0
                                                return
                                            }
                                            timer = 0
                                            navigateAfterLogin()
                                        }, 500)
                                    } else {
                                        showErrorToast("一键登录失败，请使用其他方式登录")
                                    }
                                    // Reached on both the success and the non-200 branches. On
                                    // success the mask hides while the delayed navigation is still
                                    // pending.
                                    isSubmitting.value = false
                                }
                                ).`catch`(fun(err: Any?) {
                                    // Handles rejected requests and anything thrown inside then,
                                    // including a failed cast, and makes the page usable again.
                                    handlePageError(err as Any, "一键登录", null)
                                    isSubmitting.value = false
                                }
                                )
                            }
                            ,
                            fail = fun(loginError: UniVerifyManagerLoginFail) {
                                verifyManager.close()
                                // errCode 30001 is treated as the user backing out of the carrier
                                // screen, so it is only logged. Every other error code shows a
                                // toast suggesting another login method.
                                if (numberEquals(loginError.errCode, 30001)) {
                                    console.log("ℹ️ [ONE-CLICK] 用户取消一键登录")
                                } else {
                                    console.error("❌ [ONE-CLICK] 一键登录失败:", loginError.errMsg)
                                    showErrorToast("一键登录失败，请使用其他方式登录")
                                }
                            }
                        ))
                    }
                    ,
                    fail = fun(preLoginError: UniVerifyManagerPreLoginFail) {
                        console.error("❌ [ONE-CLICK] 预登录失败:", preLoginError.errMsg)
                        showToast("当前环境不支持一键登录，请使用其他方式")
                    }
                ))
            }
            // Sends a reset code. Taps are ignored while the countdown is running. The phone must
            // be 11 digits, start with 1 and have a second digit from 3 to 9: "13812345678" passes
            // and "12812345678" fails. A 200 response starts a 60-second countdown; any other
            // code, or a throw, shows a failure toast.
            val handleForgotSendCode = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (countdown.value > 0) {
                        return@w
                    }
                    if (forgotPhone.value == "") {
                        showToast("请输入手机号")
                        return@w
                    }
                    val phoneReg = UTSRegExp("^1[3-9]\\d{9}$", "")
                    if (!phoneReg.test(forgotPhone.value.trim())) {
                        showToast("手机号格式不正确")
                        return@w
                    }
                    try {
                        val phoneValue = forgotPhone.value
                        val requestData = object : UTSJSONObject() {
                            var phone = phoneValue
                            var type = "forgot_password"
                        }
                        val responseRaw = await(sendVerifyCode(requestData))
                        // A non-number response code makes this cast throw, and the catch below
                        // then shows the failure toast.
                        if (numberEquals(getResponseCode(responseRaw) as Number, 200)) {
                            showSuccessToast("发送成功")
                            countdown.value = 60
                            // Any earlier interval is cleared before a new one starts, so only one
                            // countdown ticks at a time.
                            if (!numberEquals(countdownTimer, 0)) {
                                clearInterval(countdownTimer)
                            }
                            // Subtracts one each second. The interval stops itself on the first
                            // tick after the value reaches 0, so from 60 it hits 0 after 60 ticks
                            // and clears on the 61st.
                            countdownTimer = setInterval(fun() {
                                if (countdown.value > 0) {
                                    countdown.value = countdown.value - 1
                                } else if (!numberEquals(countdownTimer, 0)) {
                                    clearInterval(countdownTimer)
                                    countdownTimer = 0
                                }
                            }, 1000)
                        } else {
                            showErrorToast("发送失败")
                        }
                    } catch (e: Throwable) {
                        handleSilentError(e, "发送验证码失败")
                        showErrorToast("发送失败")
                    }
                })
            }
            // Checks the fields in a fixed order and toasts only the first failure: phone present,
            // phone format, code present, password present, password length of at least 6, and
            // confirmation equal. For example, a new password "abc12" has length 5 and fails the
            // length check. The confirmation is compared exactly, without trimming.
            val validateForgotForm = fun(): Boolean {
                if (forgotPhone.value == null || forgotPhone.value == "") {
                    showToast("请输入手机号")
                    return false
                }
                val phoneReg = UTSRegExp("^1[3-9]\\d{9}$", "")
                if (!phoneReg.test(forgotPhone.value.toString().trim())) {
                    showToast("手机号格式不正确")
                    return false
                }
                if (forgotCode.value == null || forgotCode.value == "") {
                    showToast("请输入验证码")
                    return false
                }
                if (newPassword.value == null || newPassword.value == "") {
                    showToast("请输入新密码")
                    return false
                }
                if (newPassword.value.length < 6) {
                    showToast("密码长度不能少于6位")
                    return false
                }
                if (confirmPassword.value != newPassword.value) {
                    showToast("两次输入的密码不一致")
                    return false
                }
                return true
            }
            // Resets the password. It skips if a request is already running and requires a valid
            // form, but does not check the agreement. finally drops isSubmitting on every path
            // after validation. On a 200 response it clears all four fields and returns to the
            // phone login panel; on failure it keeps the inputs.
            val handleResetPassword = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (isSubmitting.value) {
                        return@w
                    }
                    if (!validateForgotForm()) {
                        return@w
                    }
                    isSubmitting.value = true
                    loadingText.value = "重置密码中..."
                    try {
                        val phoneValue = forgotPhone.value
                        val codeValue = forgotCode.value
                        val passwordValue = newPassword.value
                        val requestData = object : UTSJSONObject() {
                            var phone = phoneValue
                            var code = codeValue
                            var password = passwordValue
                        }
                        val responseRaw = await(forgotPassword(requestData))
                        if (numberEquals(getResponseCode(responseRaw) as Number, 200)) {
                            showSuccessToast("密码重置成功")
                            forgotPhone.value = ""
                            forgotCode.value = ""
                            newPassword.value = ""
                            confirmPassword.value = ""
                            loginType.value = "phone"
                        } else {
                            showErrorToast("密码重置失败")
                        }
                    } catch (e: Throwable) {
                        handleSilentError(e, "密码重置失败")
                        showErrorToast("密码重置失败")
                    } finally {
                        isSubmitting.value = false
                    }
                })
            }
            val toggleNewPasswordVisible = fun() {
                newPasswordVisible.value = !newPasswordVisible.value
            }
            val toggleConfirmPasswordVisible = fun() {
                confirmPasswordVisible.value = !confirmPasswordVisible.value
            }
            // Same rules as validateForgotForm without the code and confirmation checks. The phone
            // format is tested on the trimmed value, and the password must have at least 6
            // characters.
            val validateForm = fun(): Boolean {
                if (phone.value == null || phone.value == "") {
                    showToast("请输入手机号")
                    return false
                }
                val phoneReg = UTSRegExp("^1[3-9]\\d{9}$", "")
                if (!phoneReg.test(phone.value.toString().trim())) {
                    showToast("手机号格式不正确")
                    return false
                }
                if (password.value == null || password.value == "") {
                    showToast("请输入密码")
                    return false
                }
                if (password.value.length < 6) {
                    showToast("密码长度不能少于6位")
                    return false
                }
                return true
            }
            // Order matters: busy guard, agreement, form validation, and only then the request.
            // The phone is trimmed before it is sent. On a 200 code it saves the data part, stores
            // the kid, shows success and schedules navigation. Any other code, or a throw, shows a
            // failure toast.
            val handleLogin = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (isSubmitting.value) {
                        return@w
                    }
                    if (!checkAgreement()) {
                        return@w
                    }
                    if (!validateForm()) {
                        return@w
                    }
                    isSubmitting.value = true
                    loadingText.value = "登录中..."
                    try {
                        val phoneValue = phone.value.trim()
                        val passwordValue = password.value
                        val requestData = object : UTSJSONObject() {
                            var phone = phoneValue
                            var password = passwordValue
                        }
                        val responseRaw = await(phoneLogin(requestData))
                        // The early return still goes through finally, so isSubmitting is reset
                        // even when the page has left.
                        if (!isMounted.value) {
                            return@w
                        }
                        if (numberEquals(parseApiResponseCode(responseRaw as UTSJSONObject), 200)) {
                            saveUserInfo(getResponseData(responseRaw) as UTSJSONObject?)
                            // The kid is searched in the whole serialized response, not just the
                            // data part saved above, so it is found wherever it sits.
                            val kidMatch = JSON.stringify(responseRaw).match(UTSRegExp("\"kid\"\\s*:\\s*\"([^\"]+)\"", ""))
                            if (kidMatch != null && kidMatch.get(1) != null) {
                                initWebSocketByStorage(kidMatch.get(1).toString())
                            }
                            showSuccessToast("登录成功")
                            if (!numberEquals(timer, 0)) {
                                clearTimeout(timer)
                                timer = 0
                            }
                            // The handle is cleared before the mount check, so it is reset whether
                            // or not navigation then runs.
                            timer = setTimeout(fun() {
                                timer = 0
                                if (isMounted.value) {
                                    navigateAfterLogin()
                                }
                            }, 500)
                        } else {
                            showErrorToast("登录失败")
                        }
                    } catch (e: Throwable) {
                        handleSilentError(e, "登录请求")
                        showErrorToast("登录失败")
                    } finally {
                        isSubmitting.value = false
                    }
                })
            }
            // Steps back one level at a time: forgot goes to phone, phone goes to select, and only
            // from select does the page itself close. Closing tries navigateBack, then switchTab
            // to the home tab, then reLaunch. A single-page stack skips navigateBack, and any
            // throw goes straight to reLaunch.
            val handleBack = fun() {
                console.log("🔙 [LOGIN] 点击返回按钮，当前登录类型:", loginType.value)
                if (loginType.value == "forgot") {
                    loginType.value = "phone"
                    console.log("🔙 [LOGIN] 从忘记密码返回到手机密码登录页面")
                    return
                }
                if (loginType.value == "phone") {
                    loginType.value = "select"
                    console.log("🔙 [LOGIN] 从手机登录返回到选择页面")
                    return
                }
                try {
                    val pages = getCurrentPages()
                    console.log("🔙 [LOGIN] 当前页面栈长度:", pages.length)
                    // A length of 1 means this login page is the only page, so there is nothing to
                    // go back to.
                    if (pages.length > 1) {
                        console.log("🔙 [LOGIN] 执行 navigateBack")
                        uni_navigateBack(NavigateBackOptions(
                            fail = fun(backError: NavigateBackFail) {
                                console.error("❌ [LOGIN] navigateBack 失败:", backError)
                                uni_switchTab(SwitchTabOptions(
                                    url = "/pages/index/index",
                                    fail = fun(_err: SwitchTabFail) {
                                        console.error("❌ [LOGIN] switchTab 也失败，尝试 reLaunch")
                                        uni_reLaunch(ReLaunchOptions(url = "/pages/index/index"))
                                    }
                                ))
                            }
                        ))
                    } else {
                        console.log("🔙 [LOGIN] 没有上一页，跳转到首页")
                        uni_switchTab(SwitchTabOptions(
                            url = "/pages/index/index",
                            fail = fun(_err: SwitchTabFail) {
                                console.error("❌ [LOGIN] switchTab 失败，尝试 reLaunch")
                                uni_reLaunch(ReLaunchOptions(url = "/pages/index/index"))
                            }
                        ))
                    }
                } catch (e: Throwable) {
                    handleSilentError(e, "handleBack")
                    uni_reLaunch(ReLaunchOptions(url = "/pages/index/index"))
                }
            }
            // Opens the agreement page with the type appended as a raw query value. The render
            // function passes only "user" or "privacy".
            val goToAgreement = fun(type: String) {
                uni_navigateTo(NavigateToOptions(url = "/pagesUser/my/agreement/index?type=" + type))
            }
            val goToIcpQuery = fun() {
            }
            // Auto-login check on load. A cached code that is agreed to and unused starts the
            // internal WeChat login, unless one is already running. A used code is cleared. A code
            // without agreement waits for the checkbox. Everything else waits for a manual login.
            // The checkbox is restored from storage before this check.
            onLoad(fun(_options: OnLoadOptions) {
                console.log("🔍 [LOGIN] 页面加载，检查自动登录条件，isMounted:", isMounted.value)
                val hasValidWxCode = getWxCodeFromCache() != ""
                val isAgreed = isAgreementAccepted()
                val codeUsed = isWxCodeUsed()
                // Only ever ticks the box. A stored refusal leaves it at its default of false
                // rather than clearing it.
                if (isAgreed) {
                    agreed.value = true
                }
                console.log("🔍 [LOGIN] 检查结果:", _uO("hasCode" to hasValidWxCode, "agreed" to isAgreed, "codeUsed" to codeUsed))
                if (hasValidWxCode && isAgreed && !codeUsed) {
                    console.log("🎉 [LOGIN] 非H5端：检测到微信授权code且协议已同意，开始自动登录")
                    if (!wechatLoggingIn.value) {
                        handleWechatLoginInternal()
                    }
                } else if (hasValidWxCode && isAgreed && codeUsed) {
                    console.log("⚠️ [LOGIN] wxCode已被使用，清理")
                    clearWxCodeCache()
                } else if (hasValidWxCode && !isAgreed) {
                    console.log("⚠️ [LOGIN] 需要用户勾选协议")
                } else {
                    console.log("ℹ️ [LOGIN] 等待用户手动登录")
                }
            }
            )
            // isMounted is set first, so the loadSystemSettings response passes its mount check.
            // Each of the three steps has its own try, so a failure in device info or settings
            // does not stop WeChat SDK initialisation.
            onMounted(fun() {
                isMounted.value = true
                console.log("📱 [LOGIN] 页面挂载完成，isMounted:", isMounted.value)
                try {
                    val deviceInfo = uni_getSystemInfoSync()
                    if (deviceInfo != null) {
                        // The system info is round-tripped to a plain JSON object so fields can be
                        // read by name. They are only logged.
                        val infoObj = JSON.parse(JSON.stringify(deviceInfo)) as UTSJSONObject
                        val platformValue = infoObj.get("platform")
                        val systemValue = infoObj.get("system")
                        val modelValue = infoObj.get("model")
                        val versionValue = infoObj.get("version")
                        val sdkVersionValue = infoObj.get("SDKVersion")
                        val appVersionValue = infoObj.get("appVersion")
                        console.log("📱 [LOGIN] 设备信息:", object : UTSJSONObject() {
                            var platform = platformValue
                            var system = systemValue
                            var model = modelValue
                            var version = versionValue
                            var SDKVersion = sdkVersionValue
                            var appVersion = appVersionValue
                        })
                    }
                } catch (e: Throwable) {
                    handleSilentError(e, "获取设备信息")
                }
                try {
                    loadSystemSettings()
                } catch (e: Throwable) {
                    handleSilentError(e, "调用 loadSystemSettings")
                    // Only the WeChat switch is reset here; oneClickShow keeps its current value.
                    wechatShow.value = false
                }
                try {
                    initWeChatSDKWrapper()
                } catch (e: Throwable) {
                    handleSilentError(e, "初始化微信SDK")
                }
            }
            )
            // isMounted drops before cleanup, so pending promise and timer callbacks that run
            // afterwards see an unmounted page and return.
            onUnmounted(fun() {
                console.log("📱 [LOGIN] 页面卸载，执行资源清理")
                isMounted.value = false
                performCleanup()
            }
            )
            // The render function re-runs whenever a ref it reads changes. It always returns the
            // same children in order: background, back button, the three mode panels, and the
            // loading mask. Hidden branches become comment nodes via _cC, so sibling positions
            // stay fixed, and the keys 0 to 3 tell the panels apart.
            return fun(): Any? {
                return _cE("view", _uM("class" to "login-page"), _uA(
                    _cE("view", _uM("class" to "bg-image", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "bg-image-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "back-btn", "onClick" to handleBack), _uA(
                        _cE("image", _uM("class" to "back-icon", "src" to "https://assets.example/iconimages/fanhui.png", "mode" to "aspectFit"))
                    )),
                    if (loginType.value == "select") {
                        // Selection panel. The WeChat and one-click buttons appear only when their
                        // remote switches are on, but the phone-password button always shows.
                        _cE("view", _uM("key" to 0, "class" to "login-select"), _uA(
                            _cE("view", _uM("class" to "login-buttons"), _uA(
                                if (wechatShow.value) {
                                    _cE("view", _uM("key" to 0, "class" to "login-btn wechat-btn", "onClick" to handleWechatLogin), _uA(
                                        _cE("image", _uM("class" to "btn-icon", "src" to "https://assets.example/iconimages/login_wechat.png", "mode" to "aspectFit")),
                                        _cE("text", _uM("class" to "btn-text"), "微信登录")
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                _cE("view", _uM("class" to "login-btn phone-btn", "onClick" to switchToPhoneLogin), _uA(
                                    _cE("image", _uM("class" to "btn-icon", "src" to "https://assets.example/iconimages/login_mobile.png", "mode" to "aspectFit")),
                                    _cE("text", _uM("class" to "btn-text"), "手机密码登录")
                                )),
                                if (oneClickShow.value) {
                                    _cE("view", _uM("key" to 1, "class" to "login-btn oneclick-btn", "onClick" to handleOneClickLogin), _uA(
                                        _cE("image", _uM("class" to "btn-icon", "src" to "https://assets.example/iconimages/login_mobile.png", "mode" to "aspectFit")),
                                        _cE("text", _uM("class" to "btn-text"), "手机一键登录")
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            )),
                            _cE("view", _uM("class" to "agreement-check", "onClick" to toggleAgreement), _uA(
                                _cE("view", _uM("class" to _nC(if (agreed.value) {
                                    "checkbox-checked"
                                } else {
                                    "checkbox-unchecked"
                                }
                                )), _uA(
                                    if (agreed.value) {
                                        _cE("text", _uM("key" to 0, "class" to "checkbox-icon"), "✓")
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ), 2),
                                _cE("text", _uM("class" to "agreement-text"), "我已阅读并同意"),
                                _cE("text", _uM("class" to "agreement-link", "onClick" to withModifiers(fun() {
                                    // The stop modifier keeps this tap from reaching the parent
                                    // agreement-check view. Without it, opening the document would
                                    // also toggle the checkbox.
                                    goToAgreement("user")
                                }, _uA("stop"))), "《用户协议》", 8, _uA("onClick")),
                                _cE("text", _uM("class" to "agreement-text"), "和"),
                                _cE("text", _uM("class" to "agreement-link", "onClick" to withModifiers(fun() {
                                    goToAgreement("privacy")
                                }, _uA("stop"))), "《隐私政策》", 8, _uA("onClick"))
                            )),
                            _cE("view", _uM("class" to "icp-container", "onClick" to goToIcpQuery), _uA(
                                _cE("text", _uM("class" to "icp-text"), "备案号：" + _tD(unref(ICP_RECORD_NUMBER)), 1)
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (loginType.value == "phone") {
                        // Phone-and-password form. Each input is bound by hand: modelValue shows
                        // the ref, and onInput writes event.detail.value back into it.
                        _cE("view", _uM("key" to 1, "class" to "login-form"), _uA(
                            _cE("view", _uM("class" to "form-title"), _uA(
                                _cE("text", _uM("class" to "form-title-text"), "手机密码登录")
                            )),
                            _cE("view", _uM("class" to "form-content"), _uA(
                                _cE("view", _uM("class" to "input-wrapper"), _uA(
                                    _cE("input", _uM("class" to "login-input", "type" to "number", "modelValue" to phone.value, "onInput" to fun(event: UniInputEvent) {
                                        phone.value = event.detail.value
                                    }, "placeholder" to "请输入手机号", "maxlength" to 11, "placeholder-class" to "input-placeholder"), null, 40, _uA(
                                        "modelValue",
                                        "onInput"
                                    ))
                                )),
                                _cE("view", _uM("class" to "input-wrapper"), _uA(
                                    _cE("input", _uM("class" to "login-input", "type" to if (passwordVisible.value) {
                                        "text"
                                    } else {
                                        "password"
                                    }, "modelValue" to password.value, "onInput" to fun(event: UniInputEvent) {
                                        // The input type switches between "text" and "password"
                                        // with passwordVisible, so the toggle beside it reveals or
                                        // masks the value.
                                        password.value = event.detail.value
                                    }, "placeholder" to "请输入密码", "placeholder-class" to "input-placeholder"), null, 40, _uA(
                                        "type",
                                        "modelValue",
                                        "onInput"
                                    )),
                                    _cE("view", _uM("class" to "password-toggle", "onClick" to togglePasswordVisible), _uA(
                                        _cE("text", _uM("class" to "password-toggle-text"), _tD(if (passwordVisible.value) {
                                            "隐藏"
                                        } else {
                                            "显示"
                                        }
                                        ), 1)
                                    ))
                                )),
                                _cE("view", _uM("class" to "forgot-password", "onClick" to switchToForgotPassword), _uA(
                                    _cE("text", _uM("class" to "forgot-password-text"), "忘记密码？")
                                )),
                                _cE("view", _uM("class" to "agreement-check", "onClick" to toggleAgreement), _uA(
                                    _cE("view", _uM("class" to _nC(if (agreed.value) {
                                        "checkbox-checked"
                                    } else {
                                        "checkbox-unchecked"
                                    }
                                    )), _uA(
                                        if (agreed.value) {
                                            _cE("text", _uM("key" to 0, "class" to "checkbox-icon"), "✓")
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ), 2),
                                    _cE("text", _uM("class" to "agreement-text"), "我已阅读并同意"),
                                    _cE("text", _uM("class" to "agreement-link", "onClick" to withModifiers(fun() {
                                        goToAgreement("user")
                                    }, _uA("stop"))), "《用户协议》", 8, _uA("onClick")),
                                    _cE("text", _uM("class" to "agreement-text"), "和"),
                                    _cE("text", _uM("class" to "agreement-link", "onClick" to withModifiers(fun() {
                                        goToAgreement("privacy")
                                    }, _uA("stop"))), "《隐私政策》", 8, _uA("onClick"))
                                )),
                                _cE("view", _uM("class" to _nC(if (canSubmit.value) {
                                    "submit-btn"
                                } else {
                                    "submit-btn submit-btn-disabled"
                                }
                                ), "onClick" to handleLogin), _uA(
                                    _cE("text", _uM("class" to "submit-btn-text"), _tD(loginButtonText.value), 1)
                                ), 2),
                                _cE("view", _uM("class" to "icp-container-form", "onClick" to goToIcpQuery), _uA(
                                    _cE("text", _uM("class" to "icp-text"), "备案号：" + _tD(unref(ICP_RECORD_NUMBER)), 1)
                                ))
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (loginType.value == "forgot") {
                        // Reset form. Its send-code button greys out while countdown is above 0,
                        // and its label comes from codeText.
                        _cE("view", _uM("key" to 2, "class" to "login-form"), _uA(
                            _cE("view", _uM("class" to "form-title"), _uA(
                                _cE("text", _uM("class" to "form-title-text"), "重置密码")
                            )),
                            _cE("view", _uM("class" to "form-content"), _uA(
                                _cE("view", _uM("class" to "input-wrapper"), _uA(
                                    _cE("input", _uM("class" to "login-input", "type" to "number", "modelValue" to forgotPhone.value, "onInput" to fun(event: UniInputEvent) {
                                        forgotPhone.value = event.detail.value
                                    }, "placeholder" to "请输入手机号", "maxlength" to 11, "placeholder-class" to "input-placeholder"), null, 40, _uA(
                                        "modelValue",
                                        "onInput"
                                    ))
                                )),
                                _cE("view", _uM("class" to "code-input-container"), _uA(
                                    _cE("view", _uM("class" to "input-wrapper code-input-wrapper"), _uA(
                                        _cE("input", _uM("class" to "code-input", "type" to "number", "modelValue" to forgotCode.value, "onInput" to fun(event: UniInputEvent) {
                                            forgotCode.value = event.detail.value
                                        }, "placeholder" to "请输入验证码", "maxlength" to 6, "placeholder-class" to "input-placeholder"), null, 40, _uA(
                                            "modelValue",
                                            "onInput"
                                        ))
                                    )),
                                    _cE("view", _uM("class" to _nC(if (countdown.value > 0) {
                                        "send-code-btn send-code-btn-disabled"
                                    } else {
                                        "send-code-btn"
                                    }
                                    ), "onClick" to handleForgotSendCode), _uA(
                                        _cE("text", _uM("class" to "send-code-text"), _tD(codeText.value), 1)
                                    ), 2)
                                )),
                                _cE("view", _uM("class" to "input-wrapper"), _uA(
                                    _cE("input", _uM("class" to "login-input", "type" to if (newPasswordVisible.value) {
                                        "text"
                                    } else {
                                        "password"
                                    }, "modelValue" to newPassword.value, "onInput" to fun(event: UniInputEvent) {
                                        newPassword.value = event.detail.value
                                    }, "placeholder" to "请输入新密码", "placeholder-class" to "input-placeholder"), null, 40, _uA(
                                        "type",
                                        "modelValue",
                                        "onInput"
                                    )),
                                    _cE("view", _uM("class" to "password-toggle", "onClick" to toggleNewPasswordVisible), _uA(
                                        _cE("text", _uM("class" to "password-toggle-text"), _tD(if (newPasswordVisible.value) {
                                            "隐藏"
                                        } else {
                                            "显示"
                                        }
                                        ), 1)
                                    ))
                                )),
                                _cE("view", _uM("class" to "input-wrapper"), _uA(
                                    _cE("input", _uM("class" to "login-input", "type" to if (confirmPasswordVisible.value) {
                                        "text"
                                    } else {
                                        "password"
                                    }, "modelValue" to confirmPassword.value, "onInput" to fun(event: UniInputEvent) {
                                        confirmPassword.value = event.detail.value
                                    }, "placeholder" to "请确认新密码", "placeholder-class" to "input-placeholder"), null, 40, _uA(
                                        "type",
                                        "modelValue",
                                        "onInput"
                                    )),
                                    _cE("view", _uM("class" to "password-toggle", "onClick" to toggleConfirmPasswordVisible), _uA(
                                        _cE("text", _uM("class" to "password-toggle-text"), _tD(if (confirmPasswordVisible.value) {
                                            "隐藏"
                                        } else {
                                            "显示"
                                        }
                                        ), 1)
                                    ))
                                )),
                                _cE("view", _uM("class" to _nC(if (isSubmitting.value) {
                                    "submit-btn submit-btn-disabled"
                                } else {
                                    "submit-btn"
                                }
                                ), "onClick" to handleResetPassword), _uA(
                                    _cE("text", _uM("class" to "submit-btn-text"), _tD(if (isSubmitting.value) {
                                        "重置中..."
                                    } else {
                                        "重置密码"
                                    }
                                    ), 1)
                                ), 2),
                                _cE("view", _uM("class" to "icp-container-form", "onClick" to goToIcpQuery), _uA(
                                    _cE("text", _uM("class" to "icp-text"), "备案号：" + _tD(unref(ICP_RECORD_NUMBER)), 1)
                                ))
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (isSubmitting.value) {
                        _cE("view", _uM("key" to 3, "class" to "loading-mask"), _uA(
                            _cE("view", _uM("class" to "loading-content"), _uA(
                                _cE("view", _uM("class" to "loading-spinner")),
                                _cE("text", _uM("class" to "loading-text"), _tD(loadingText.value), 1)
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        /**
         * Built once, on first access, by merging this page's rules with the app-wide styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * A getter, so each read builds a new map. In practice only the lazy styles above read it,
         * and only once. Widths are in rpx, where 750rpx spans the screen width, and border and
         * radius shorthands are written out per side.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "login-page" to _pS(_uM("position" to "relative", "width" to "750rpx", "height" to "100%", "overflow" to "hidden", "backgroundColor" to "rgba(0,0,0,0)")),
                    "bg-image" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "width" to "750rpx", "height" to "100%")),
                    "bg-image-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "width" to "750rpx", "height" to "100%")),
                    "back-btn" to _pS(_uM("position" to "absolute", "top" to "88rpx", "left" to "32rpx", "width" to "84rpx", "height" to "84rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 100)),
                    "back-icon" to _pS(_uM("width" to "48rpx", "height" to "48rpx")),
                    "login-select" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingLeft" to "60rpx", "paddingRight" to "60rpx")),
                    "login-buttons" to _pS(_uM("width" to "100%", "flexDirection" to "column", "marginBottom" to "60rpx")),
                    "login-btn" to _pS(_uM("width" to "100%", "height" to "96rpx", "marginBottom" to "32rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "btn-icon" to _pS(_uM("width" to "44rpx", "height" to "44rpx", "marginRight" to "16rpx")),
                    "btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "normal")),
                    "wechat-btn" to _pS(_uM("backgroundColor" to "#07C160")),
                    "apple-btn" to _pS(_uM("backgroundColor" to "#000000")),
                    "phone-btn" to _pS(_uM("backgroundColor" to "#1890ff", "marginBottom" to "32rpx")),
                    "oneclick-btn" to _pS(_uM("backgroundColor" to "#ff6b35", "marginBottom" to 0)),
                    "agreement-check" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "flexWrap" to "wrap", "justifyContent" to "center", "marginTop" to "24rpx", "marginBottom" to "32rpx")),
                    "checkbox-unchecked" to _pS(_uM("width" to "36rpx", "height" to "36rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#cccccc", "borderRightColor" to "#cccccc", "borderBottomColor" to "#cccccc", "borderLeftColor" to "#cccccc", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx", "marginRight" to "12rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#ffffff")),
                    "checkbox-checked" to _pS(_uM("width" to "36rpx", "height" to "36rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#1890ff", "borderRightColor" to "#1890ff", "borderBottomColor" to "#1890ff", "borderLeftColor" to "#1890ff", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx", "marginRight" to "12rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#1890ff")),
                    "checkbox-icon" to _pS(_uM("fontSize" to "24rpx", "color" to "#ffffff")),
                    "agreement-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
                    "agreement-link" to _pS(_uM("fontSize" to "24rpx", "color" to "#2EAEF2", "marginLeft" to "4rpx", "marginRight" to "4rpx", "fontWeight" to "400")),
                    "login-form" to _pS(_uM("position" to "absolute", "top" to "25%", "left" to 0, "right" to 0, "flexDirection" to "column", "paddingLeft" to "64rpx", "paddingRight" to "64rpx")),
                    "form-title" to _pS(_uM("marginBottom" to "80rpx")),
                    "form-title-text" to _pS(_uM("fontSize" to "64rpx", "color" to "#ffffff", "fontWeight" to "bold", "letterSpacing" to "2rpx", "lineHeight" to 1.2)),
                    "form-content" to _pS(_uM("flexDirection" to "column")),
                    "input-wrapper" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "32rpx", "backgroundColor" to "rgba(255,255,255,0.95)", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "height" to "96rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx")),
                    "login-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "96rpx", "fontSize" to "30rpx", "color" to "#333333")),
                    "input-placeholder" to _pS(_uM("color" to "#999999", "fontSize" to "30rpx")),
                    "password-toggle" to _pS(_uM("paddingLeft" to "16rpx", "paddingRight" to "16rpx")),
                    "password-toggle-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#1890ff")),
                    "code-input-container" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "32rpx")),
                    "code-input-wrapper" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginBottom" to 0)),
                    "code-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "96rpx", "fontSize" to "30rpx", "color" to "#333333")),
                    "send-code-btn" to _pS(_uM("flexShrink" to 0, "minWidth" to "200rpx", "height" to "96rpx", "marginLeft" to "16rpx", "backgroundColor" to "#1890ff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")),
                    "send-code-btn-disabled" to _pS(_uM("backgroundColor" to "#cccccc")),
                    "send-code-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")),
                    "submit-btn" to _pS(_uM("width" to "100%", "height" to "96rpx", "marginTop" to "16rpx", "backgroundColor" to "#1890ff", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "submit-btn-disabled" to _pS(_uM("backgroundColor" to "#cccccc")),
                    "submit-btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "normal")),
                    "loading-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")),
                    "loading-content" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "paddingLeft" to "48rpx", "paddingRight" to "48rpx", "paddingTop" to "48rpx", "paddingBottom" to "48rpx", "backgroundColor" to "rgba(0,0,0,0.8)", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")),
                    "loading-spinner" to _pS(_uM("width" to "64rpx", "height" to "64rpx", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ffffff", "borderRightColor" to "rgba(255,255,255,0.3)", "borderBottomColor" to "rgba(255,255,255,0.3)", "borderLeftColor" to "rgba(255,255,255,0.3)", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "marginBottom" to "24rpx")),
                    "loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")),
                    "icp-container" to _pS(_uM("position" to "absolute", "bottom" to "60rpx", "left" to 0, "right" to 0, "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "icp-container-form" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginTop" to "48rpx")),
                    "icp-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")),
                    "forgot-password" to _pS(_uM("flexDirection" to "row", "justifyContent" to "flex-end", "marginBottom" to "16rpx")),
                    "forgot-password-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#1890ff"))
                )
            }
        /**
         * The page declares no props, emits, injections or child components. These empty values
         * are the component options the framework reads.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
