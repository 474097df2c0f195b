/*
 * Builds a uni-app x login page: the setup function holds reactive state, defines the handlers,
 * registers the onLoad, onMounted and onUnmounted hooks, and returns the render closure. The
 * select ref decides what is rendered. One screen offers WeChat or phone login. The other is a
 * phone form that checks a number plus either a password or a 4-digit code, then passes the shared
 * refs to handleLoginSubmit or handleSendCodeCoroutine. WeChat login gets an auth code for the
 * current platform, stores it as "wxCode" and runs wechatLoginInternal. onLoad can also start that
 * login from a cached code. The agreement checkbox gates every login button.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.reLaunch as uni_reLaunch
import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.RedirectToFail
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabFail
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.clearInterval
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.match
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setInterval
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise

/**
 * Page component whose state, handlers and render logic all live inside the companion's setup
 * closure. Each call to setup creates its own set of refs rather than using fields of this class.
 */
open class GenPackageALoginIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    companion object {
        /**
         * Static component options. This page declares no injections, emits, props or child
         * components, so each map below is empty and propsNeedCastKeys has no entries.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Runs once per page instance. It creates the local refs and handlers, wires the lifecycle
         * hooks, and returns the render closure. Because that closure reads the refs, changing any
         * of them re-renders the page.
         */
        var setup = fun(__props: GenPackageALoginIndex): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageALoginIndex
            val _cache = __ins.renderCache
            // switchToPhoneLogin sets "phone" and handleBack returns to "select". The render
            // closure shows the choice block only for "select" and the form only for "phone", so
            // any other value would show neither.
            val select = ref("select") // select, phone
            // Decides which inputs render and which checks validateForm runs. Only switchLoginMode
            // writes it, always together with loginMode, so the two stay in step: 0 goes with
            // "password" and 1 with "code".
            val loginType = ref("password")
            val loginMode = ref<Number>(0) // 登录模式: 0密码登录, 1验证码登录
            val phone = ref("")
            val code = ref("")
            val password = ref("")
            val passwordVisible = ref(false) // 控制密码是否可见
            // Seconds left before another code can be requested. countdownLabel and the send
            // button's class read it, handleSendCodeCoroutine receives the ref, and performCleanup
            // sets it back to 0.
            val countdown = ref<Number>(0)
            // Gates the WeChat handlers and canSubmit, picks submitLabel, and shows the
            // full-screen mask while true. Each error callback in this file, and performCleanup,
            // puts it back to false.
            val loading = ref(false) // 用于表示登录或加载状态
            // Checkbox state behind checkAgreement and canSubmit. Tapping either agreement row
            // toggles it, and onLoad restores it to true when isAgreementAccepted() reports an
            // earlier acceptance.
            val agreedRef = ref(false)
            // In this file the flag is only ever reset to false. The ref itself is passed to
            // wechatLoginInternal.
            val isLoggingIn = ref(false) // 微信登录是否正在进行
            // Text shown under the spinner in the loading mask. The WeChat handlers set it to
            // "微信登录中...", and the send-code and submit helpers receive the ref.
            val loadingText = ref<String>("登录中...")
            // onMounted sets it to true and onUnmounted sets it back to false. The ref is passed
            // to the WeChat login, send-code and submit helpers.
            val isMounted = ref(false) // 标记组件是否已经挂载
            val sendingCode = ref(false)

            /**
             * 验证协议是否已勾选（通用函数）
             * @return 如果已勾选返回true，否则显示提示并返回false
             */
            fun checkAgreement(): Boolean {
                // The toast appears only on the false path, so a passing check is silent. Each
                // caller stops its own flow when this returns false.
                if (agreedRef.value) {
                    return true;
                }
                showToast("请先阅读并同意用户协议和隐私政策");
                return false;
            }
            // Timer ids stored as Numbers, where 0 means no timer is active. clearAllTimers clears
            // a nonzero id and sets it back to 0.
            var _timerId_interval: Number = 0
            var _timerId_timeout: Number = 0
            // Example: countdown 59 gives "59s", formatted in base 10. At 0 or below, the label
            // falls back to the send-code text.
            val countdownLabel = computed(fun(): String {
                if (countdown.value > 0) {
                    return countdown.value.toString(10) + "s";
                }
                return "发送验证码";
            })
            // True only when the agreement is ticked and no request is running. It decides the
            // submit button's class only; handleLogin stays bound either way.
            val canSubmit = computed(fun(): Boolean {
                if (!agreedRef.value) {
                    return false;
                }
                return !loading.value;
            })
            // Follows loading: "登录中..." while a request runs, otherwise "登录".
            val submitLabel = computed(fun(): String {
                if (loading.value) {
                    return "登录中...";
                }
                return "登录";
            })
            // Flips the box on each tap of either agreement row. Nothing is saved here; in this
            // file only the WeChat app path calls saveAgreementStatus.
            val toggleAgreement = fun() {
                agreedRef.value = !agreedRef.value;
            }
            val togglePasswordVisible = fun() {
                passwordVisible.value = !passwordVisible.value;
            }
            // Only switches to the form. The mode and field values keep what they held before, so
            // going back and forward again shows them unchanged.
            val switchToPhoneLogin = fun() {
                select.value = "phone";
            }
            // Example: mode 1 sets loginMode to 1 and loginType to "code", which shows the code
            // input and send button. Any mode other than 0 maps to "code".
            val switchLoginMode = fun(mode: Number) {
                loginMode.value = mode;
                loginType.value = if (numberEquals(mode, 0)) "password" else "code";
            }
            // Each timer is cleared inside its own try, so a failure on the interval still lets
            // the timeout be cleared. The id is set to 0 on both the success and catch paths, so a
            // second call does nothing.
            val clearAllTimers = fun() {
                console.log("🧹 [LOGIN] 清理所有定时器");
                try {
                    if (!numberEquals(_timerId_interval, 0)) {
                        clearInterval(_timerId_interval);
                        _timerId_interval = 0;
                    }
                } catch (e: Throwable) {
                    console.error("清理倒计时定时器失败:", e);
                    _timerId_interval = 0;
                }
                try {
                    if (!numberEquals(_timerId_timeout, 0)) {
                        clearTimeout(_timerId_timeout);
                        _timerId_timeout = 0;
                    }
                } catch (e: Throwable) {
                    console.error("清理导航定时器失败:", e);
                    _timerId_timeout = 0;
                }
            }

            // 统一清理函数：清理定时器并重置登录状态
            val performCleanup = fun() {
                // Returns the page to idle: timers stopped, both busy flags false and countdown at
                // 0. Resetting countdown also gives the send button its normal class again.
                console.log("🧹 [LOGIN] 执行资源清理");
                clearAllTimers();
                isLoggingIn.value = false;
                loading.value = false;
                countdown.value = 0;
            }
            // 保存用户信息，并从中提取 token 单独保存
            val saveUserInfo = fun(userInfo: Any?) {
                try {
                    // A null userInfo becomes "", so nothing is written. Otherwise the whole
                    // object is saved as a JSON string under "userInfo".
                    val userInfoStr: String? = if (userInfo != null) {
                        JSON.stringify(userInfo)
                    } else {
                        ""
                    }
                    if (userInfoStr != null && userInfoStr != "") {
                        uni_setStorageSync("userInfo", userInfoStr);
                        // Captures the first "token":"..." pair anywhere in the JSON text, nested
                        // or not, with optional whitespace around the colon. Example:
                        // {"data":{"token":"ab12"}} gives group 1 "ab12", which is stored under
                        // "token". A numeric token has no quotes and does not match, so only
                        // "userInfo" is saved.
                        val tokenMatch = userInfoStr.match(UTSRegExp("\"token\"\\s*:\\s*\"([^\"]+)\"", ""));
                        if (tokenMatch != null && tokenMatch[1] != null) {
                            uni_setStorageSync("token", tokenMatch[1].toString_number_nullable());
                            return;
                        }
                    }
                } catch (e: Throwable) {
                    console.error("❌ [LOGIN] 保存用户信息失败:", e);
                }
            }
            // Stores the kid under "pending_ws_kid" only when it is non-empty. A null or "" kid
            // leaves storage unchanged, and a write failure is ignored without logging.
            val initWebSocketByStorage = fun(kid: String?) {
                try {
                    if (kid != null && kid != "") {
                        uni_setStorageSync("pending_ws_kid", kid);
                    }
                } catch (e: Throwable) {}
            }
            val navigateAfterLogin = fun() {
                console.log("[LOGIN] 执行登录后导航");
                try {
                    // A stored redirect target takes priority over the home tab. The key is
                    // removed before redirecting, so a later login will not reuse it.
                    val redirectUrlRaw = uni_getStorageSync("login_redirect_url");
                    val redirectUrl = if (redirectUrlRaw != null && redirectUrlRaw != "") {
                        // The stored value is converted to a string. A missing or "" entry becomes
                        // "", which selects the home-tab path below.
                        redirectUrlRaw.toString_number_nullable(10)
                    } else {
                        ""
                    }
                    if (redirectUrl != "") {
                        console.log("🔄 [LOGIN] 跳转到指定页面:", redirectUrl);
                        uni_removeStorageSync("login_redirect_url");
                        // If redirectTo fails, for example because the target is a tab page,
                        // switchTab to the home tab is tried instead.
                        uni_redirectTo(RedirectToOptions(url = redirectUrl, fail = fun(err: RedirectToFail) {
                            uni_switchTab(SwitchTabOptions(url = "/packageB/index/index"));
                        }));
                        return;
                    }
                    // With no redirect target, switchTab goes to the home tab; if that fails,
                    // reLaunch opens the same page instead. An exception anywhere above also ends
                    // in reLaunch.
                    uni_switchTab(SwitchTabOptions(url = "/packageB/index/index", fail = fun(err: SwitchTabFail) {
                        uni_reLaunch(ReLaunchOptions(url = "/packageB/index/index"));
                    }));
                    return;
                } catch (e: Throwable) {
                    console.error("❌ [LOGIN] 导航处理异常:", e);
                    uni_reLaunch(ReLaunchOptions(url = "/packageB/index/index"));
                    return;
                }
            }
            val initWeChatSDKWrapper = fun() {
                console.log("📱 [WX-SDK] 初始化微信SDK，平台:", getCurrentPlatform());
                // Only the app platform initializes the WeChat SDK; on every other platform this
                // just logs and returns.
                if (isAppPlatform()) {
                    console.log("🌐 [WX-SDK] APP端初始化 tt-wechat-pro 插件");
                    initWeChatSDK();
                    return;
                }
                console.log("🌐 [WX-SDK] 非APP端，跳过SDK初始化");
            }
            // 按平台获取微信授权code
            val getWechatAuthCodeWrapper = fun(successCallback: (code: String) -> Unit, errorCallback: (error: String) -> Unit) {
                console.log("📱 [WX-AUTH] 获取微信授权code，平台:", getCurrentPlatform());
                // Removes any stored "wxCode" before asking for a new one, so an old code cannot
                // be picked up while the request is pending. Platforms are checked in the order
                // app, mini-program, H5. The mini-program branch and the unsupported branch fail
                // at once through errorCallback.
                uni_removeStorageSync("wxCode");
                if (isAppPlatform()) {
                    console.log("📱 [WX-AUTH] APP端使用 tt-wechat-pro 插件");
                    getWechatAuthCode(successCallback, errorCallback);
                    return;
                }
                if (isMpWeixinPlatform()) {
                    console.log("📱 [WX-AUTH] 小程序端");
                    errorCallback("请在微信小程序环境中使用此功能");
                    return;
                }
                if (isH5Platform()) {
                    getWechatAuthCode__1(successCallback, errorCallback);
                    return;
                }
                // Reached when none of the three platform checks match. The caller's error
                // callback then resets the loading flag it raised.
                errorCallback("当前平台不支持微信登录");
            }
            // 使用缓存的微信授权code完成登录（wechatLoginInternal：wxLogin 换取登录信息，新微信用户去绑定手机号）
            val handleWechatLoginInternal = fun(): UTSPromise<Unit> {
                // Wraps the suspend call in a promise that no caller in this file awaits, so the
                // handler that starts a WeChat login returns before the login finishes. The refs
                // and callbacks are passed so wechatLoginInternal can read and update them.
                return wrapUTSPromise(suspend {
                    wechatLoginInternal(isLoggingIn, isMounted, saveUserInfo, navigateAfterLogin, loading);
                });
            }
            val doWxLoginWithCodeForApp = fun(code: String) {
                console.log("✅ [APP] 获取到微信授权code，开始登录");
                // handleWechatLoginInternal takes no code argument, so the new code reaches it
                // only through storage under "wxCode".
                uni_setStorageSync("wxCode", code);
                handleWechatLoginInternal();
            }
            val handleWxLoginErrorForApp = fun(errorMsg: String) {
                console.error("❌ [APP] 微信授权失败:", errorMsg);
                // Clears the cached code and the SDK state, shows the error, then drops both busy
                // flags so the in-progress guard lets the user retry.
                clearWxCodeCache();
                cleanupWeChatSDK();
                showErrorToast(errorMsg);
                loading.value = false;
                isLoggingIn.value = false;
            }
            val handleWechatLoginForAppImpl = fun() {
                // Rejects a second tap while any login is busy. After the agreement check,
                // saveAgreementStatus runs before any code is read or fetched.
                if (loading.value || isLoggingIn.value) {
                    showToast("登录正在进行中，请稍候");
                    return;
                }
                if (!checkAgreement()) {
                    return;
                }
                saveAgreementStatus();
                // 已使用过的code不能再次登录，先清理
                if (isWxCodeUsed() && getWxCodeFromCache() != "") {
                    clearWxCodeCache();
                }
                // Read again after the possible clear. Example: a used cached code is cleared,
                // cachedCode is "", and a fresh code is requested. An unused cached code goes
                // straight to handleWechatLoginInternal without a new authorization.
                val cachedCode = getWxCodeFromCache();
                // loading is raised before either branch runs, so the mask shows and repeat taps
                // hit the guard while the code is fetched.
                loading.value = true;
                loadingText.value = "微信登录中...";
                if (cachedCode != "") {
                    handleWechatLoginInternal();
                    return;
                }
                // On success the code is stored and login starts. On failure
                // handleWxLoginErrorForApp undoes the loading state set just above.
                getWechatAuthCodeWrapper(fun(code: String) {
                    doWxLoginWithCodeForApp(code);
                }, fun(error: String) {
                    handleWxLoginErrorForApp(error);
                });
            }
            val handleWechatLoginForWebImpl = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Same busy and agreement guards as the app path, but without
                    // saveAgreementStatus or the used-code check. Each new code is stored and
                    // logged in directly, and an error resets both flags.
                    if (loading.value || isLoggingIn.value) {
                        showToast("登录正在进行中，请稍候");
                        return@w;
                    }
                    if (!checkAgreement()) {
                        return@w;
                    }
                    // loading is raised before the code request, so a second tap during
                    // authorization hits the guard above.
                    loading.value = true;
                    loadingText.value = "微信登录中...";
                    getWechatAuthCodeWrapper(fun(code: String) {
                        uni_setStorageSync("wxCode", code);
                        handleWechatLoginInternal();
                    }, fun(error: String) {
                        showErrorToast(error);
                        loading.value = false;
                        isLoggingIn.value = false;
                    });
                });
            }
            val handleWechatLogin = fun() {
                // App builds take the plugin path. Every other platform goes through the web
                // handler, whose returned promise is dropped.
                console.log("🔍 [LOGIN] 当前平台:", getCurrentPlatform());
                if (isAppPlatform()) {
                    handleWechatLoginForAppImpl();
                    return;
                }
                handleWechatLoginForWebImpl();
            }
            // 发送验证码与登录由 HandleSendCodeCoroutine.kt、HandleLoginSubmit.kt 完成（请求、保存用户、倒计时与跳转）
            val codeTimerRef = kotlin.jvm.internal.Ref.ObjectRef<Number>().apply { element = 0 }
            val loginTimerRef = kotlin.jvm.internal.Ref.ObjectRef<Number>().apply { element = 0 }
            val handleSendCode = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // checkAgreement is passed as a function reference because it is declared as a
                    // local fun. The helper also receives countdown, the code-timer holder and
                    // isMounted.
                    handleSendCodeCoroutine(countdown, phone, ::checkAgreement, loading, loadingText, codeTimerRef, isMounted);
                });
            }
            val validateForm = fun(): Boolean {
                // Returns false at the first failing check, each with its own toast, so at most
                // one message shows per attempt.
                val phoneValue = phone.value;
                if (phoneValue == "") {
                    showToast("请输入手机号");
                    return false;
                }
                // The trimmed phone must be 11 digits, starting with 1 followed by a digit from 3
                // to 9. Example: "13812345678" passes, "12812345678" fails on the second digit,
                // and "1381234567" fails on length.
                if (!UTSRegExp("^1[3-9]\\d{9}\$", "").test(phoneValue.toString().trim())) {
                    showToast("手机号格式不正确");
                    return false;
                }
                // The code branch ignores the password and the password branch ignores the code,
                // so text left in the hidden field does not affect validation.
                if (loginType.value == "code") {
                    // 验证码登录需要4位数字验证码
                    val codeValue = code.value;
                    if (codeValue == "") {
                        showToast("请输入验证码");
                        return false;
                    }
                    // Exactly four digits after trimming. Example: "0421" passes, while "421" and
                    // "04211" fail. The code input's maxlength of 4 matches this rule.
                    if (!UTSRegExp("^\\d{4}\$", "").test(codeValue.toString().trim())) {
                        showToast("验证码格式不正确，请输入4位数字");
                        return false;
                    }
                } else {
                    // 密码登录需要至少6位密码
                    val passwordValue = password.value;
                    if (passwordValue == "") {
                        showToast("请输入密码");
                        return false;
                    }
                    // Length is counted on the untrimmed value, with no character rules. Example:
                    // "abcdef" passes and "12345" fails.
                    if (passwordValue.length < 6) {
                        showToast("密码长度不能少于6位");
                        return false;
                    }
                }
                return true;
            }
            val handleLogin = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    // validateForm, saveUserInfo, initWebSocketByStorage and navigateAfterLogin
                    // are passed as callbacks, so the submit flow uses this page's checks, storage
                    // and navigation.
                    handleLoginSubmit(::checkAgreement, validateForm, loading, loadingText, loginType, phone, code, password, saveUserInfo, initWebSocketByStorage, loginTimerRef, isMounted, navigateAfterLogin);
                });
            }
            val handleBack = fun() {
                // From the form, back returns to the choice screen instead of leaving the page.
                // Only from the choice screen does it pop the navigation stack.
                if (select.value == "phone") {
                    select.value = "select";
                    return;
                }
                uni_navigateBack(null);
            }
            val goToAgreement = fun(type: String) {
                // Example: type "privacy" opens /packageA/my/agreement/index?type=privacy. The
                // type is appended to the URL without encoding.
                uni_navigateTo(NavigateToOptions(url = "/packageA/my/agreement/index?type=" + type));
            }
            val goToIcpQuery = fun() {}

            onLoad(fun(options: OnLoadOptions) {
                // Reads the cached code, the acceptance flag and the used flag once at load, and
                // restores the checkbox if acceptance was saved.
                console.log("🔍 [LOGIN] 页面加载，检查自动登录条件，isMounted:", isMounted.value);
                // 检查缓存和协议状态
                val hasCode = getWxCodeFromCache() != "";
                val agreed = isAgreementAccepted();
                val codeUsed = isWxCodeUsed();
                // 恢复协议同意状态（如果已同意）
                if (agreed) {
                    agreedRef.value = true;
                }
                console.log("🔍 [LOGIN] 检查结果:", _uO("hasCode" to hasCode, "agreed" to agreed, "codeUsed" to codeUsed));
                // Example: with a code that is agreed and unused, WeChat login starts
                // automatically. A code that is agreed but used is cleared. A code without
                // agreement waits for the user to tick the box. No code means manual login.
                if (hasCode && agreed && !codeUsed) {
                    console.log("🎉 [LOGIN] 非H5端：检测到微信授权code且协议已同意，开始自动登录");
                    if (!isLoggingIn.value) {
                        // Guarded only by isLoggingIn, not by loading, and with no agreement
                        // toast, because agreement was already confirmed from storage.
                        handleWechatLoginInternal();
                    }
                } else if (hasCode && agreed && codeUsed) {
                    console.log("⚠️ [LOGIN] wxCode已被使用，清理");
                    clearWxCodeCache();
                } else if (hasCode && !agreed) {
                    console.log("⚠️ [LOGIN] 需要用户勾选协议");
                } else {
                    console.log("ℹ️ [LOGIN] 等待用户手动登录");
                }
            }
            );
            // isMounted becomes true here and false again on unmount. The SDK is initialized only
            // after mount, through the platform wrapper.
            onMounted(fun(){
                // 页面挂载完成，初始化微信SDK（如果需要）
                isMounted.value = true;
                console.log("📱 [LOGIN] 页面挂载完成，isMounted:", isMounted.value);
                initWeChatSDKWrapper();
            }
            );
            onUnmounted(fun(){
                // 页面卸载时清理所有定时器和状态
                console.log("📱 [LOGIN] 页面卸载，执行资源清理");
                // isMounted is cleared first; then timers are stopped and the busy flags and
                // countdown are reset.
                isMounted.value = false;
                performCleanup();
            }
            );
            // Render closure. It reads select, loginType, loginMode, agreedRef, passwordVisible,
            // countdown and loading, so a change to any of them rebuilds the matching part of the
            // tree.
            return fun(): Any? {
                return _cE("view", _uM("class" to "login-page"), _uA(
                    _cE("image", _uM("class" to "bg-image", "src" to "/static/iconimages/login_bg.jpg", "mode" to "aspectFill")),
                    _cE("view", _uM(
                        "class" to "back-btn",
                        "onClick" to handleBack
                    ), _uA(
                        _cE("image", _uM(
                            "class" to "back-icon",
                            "src" to "/static/iconimages/fanhui.png",
                            "mode" to "aspectFit"
                        ))
                    )),
                    if (select.value == "select") {
                        // Choice screen with the WeChat button, the phone button, the agreement
                        // row and the filing text. Keys 0 and 1 on this block and on the form keep
                        // the two branches distinct when select changes.
                        _cE("view", _uM("key" to 0, "class" to "login-select"), _uA(
                            _cE("view", _uM("class" to "login-buttons"), _uA(
                                _cE("view", _uM(
                                    "class" to "login-btn wechat-btn",
                                    "onClick" to handleWechatLogin
                                ), _uA(
                                    _cE("image", _uM(
                                        "class" to "btn-icon",
                                        "src" to "/static/iconimages/login_wechat.png",
                                        "mode" to "aspectFit"
                                    )),
                                    _cE("text", _uM("class" to "btn-text"), "微信登录")
                                )),
                                _cE("view", _uM(
                                    "class" to "login-btn phone-btn",
                                    "onClick" to switchToPhoneLogin
                                ), _uA(
                                    _cE("image", _uM(
                                        "class" to "btn-icon",
                                        "src" to "/static/iconimages/login_mobile.png",
                                        "mode" to "aspectFit"
                                    )),
                                    _cE("text", _uM("class" to "btn-text"), "手机登录")
                                ))
                            )),
                            _cE("view", _uM(
                                "class" to "agreement-check",
                                "onClick" to toggleAgreement
                            ), _uA(
                                _cE("view", _uM("class" to _nC(if (agreedRef.value) "checkbox-checked" else "checkbox-unchecked")), _uA(
                                    if (agreedRef.value) {
                                        // The tick mark exists only while agreedRef is true. The
                                        // box's class switches between the checked and unchecked
                                        // styles at the same time.
                                        _cE("text", _uM(
                                            "key" to 0,
                                            "class" to "checkbox-icon"
                                        ), "✓")
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ), 2),
                                _cE("text", _uM("class" to "agreement-text"), "我已阅读并同意"),
                                _cE("text", _uM(
                                    "class" to "agreement-link",
                                    "onClick" to withModifiers(fun(){
                                        // The stop modifier keeps a tap on a link from also
                                        // reaching the row's toggleAgreement, so opening a
                                        // document does not flip the checkbox.
                                        goToAgreement("user");
                                    }, _uA("stop"))
                                ), "《用户协议》", 8, _uA("onClick")),
                                _cE("text", _uM("class" to "agreement-text"), "和"),
                                _cE("text", _uM(
                                    "class" to "agreement-link",
                                    "onClick" to withModifiers(fun(){
                                        goToAgreement("privacy");
                                    }, _uA("stop"))
                                ), "《隐私政策》", 8, _uA("onClick"))
                            )),
                            _cE("view", _uM(
                                "class" to "icp-container",
                                "onClick" to goToIcpQuery
                            ), _uA(
                                _cE("text", _uM("class" to "icp-text"), "备案号：ICP备00000000号")
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (select.value == "phone") {
                        // Phone form: mode tabs and the phone input, then either the code input
                        // with its send button or the password input, followed by the agreement
                        // row and submit button.
                        _cE("view", _uM("key" to 1, "class" to "login-form"), _uA(
                            _cE("view", _uM("class" to "form-title"), _uA(
                                _cE("text", _uM("class" to "form-title-text"), "手机号登录")
                            )),
                            _cE("view", _uM("class" to "form-content"), _uA(
                                _cE("view", _uM("class" to "login-mode-tabs"), _uA(
                                    _cE("view", _uM(
                                        "class" to _nC(if (numberEquals(loginMode.value, 0)) "tab-item tab-active" else "tab-item"),
                                        "onClick" to fun(){
                                            // The tabs call switchLoginMode. The active tab style
                                            // follows loginMode, while the fields below follow
                                            // loginType.
                                            switchLoginMode(0);
                                        }
                                    ), _uA(
                                        _cE("text", _uM(
                                            "class" to _nC(if (numberEquals(loginMode.value, 0)) "tab-text tab-text-active" else "tab-text")
                                        ), "密码登录", 2)
                                    ), 10, _uA("onClick")),
                                    _cE("view", _uM(
                                        "class" to _nC(if (numberEquals(loginMode.value, 1)) "tab-item tab-active" else "tab-item"),
                                        "onClick" to fun(){
                                            switchLoginMode(1);
                                        }
                                    ), _uA(
                                        _cE("text", _uM(
                                            "class" to _nC(if (numberEquals(loginMode.value, 1)) "tab-text tab-text-active" else "tab-text")
                                        ), "验证码登录", 2)
                                    ), 10, _uA("onClick"))
                                )),
                                _cE("view", _uM("class" to "input-wrapper"), _uA(
                                    _cE("input", _uM(
                                        "class" to "login-input",
                                        "type" to "number",
                                        "modelValue" to phone.value,
                                        "onInput" to fun(`$event`: UniInputEvent){
                                            // Writes the raw input text back to phone. The
                                            // maxlength of 11 matches the 11-digit rule in
                                            // validateForm.
                                            phone.value = `$event`.detail.value;
                                        },
                                        "placeholder" to "请输入手机号",
                                        "maxlength" to 11,
                                        "placeholder-class" to "input-placeholder"
                                    ), null, 40, _uA(
                                        "modelValue",
                                        "onInput"
                                    ))
                                )),
                                if (loginType.value == "code") {
                                    // Shown only for code login. The send button's disabled class
                                    // depends on countdown > 0 alone, and handleSendCode stays
                                    // bound in both states.
                                    _cE("view", _uM("key" to 0, "class" to "code-input-container"), _uA(
                                        _cE("view", _uM("class" to "input-wrapper code-input-wrapper"), _uA(
                                            _cE("input", _uM(
                                                "class" to "code-input",
                                                "type" to "number",
                                                "modelValue" to code.value,
                                                "onInput" to fun(`$event`: UniInputEvent){
                                                    // Input text goes straight into code; validateForm
                                                    // trims it before the 4-digit check.
                                                    code.value = `$event`.detail.value;
                                                },
                                                "placeholder" to "请输入验证码",
                                                "maxlength" to 4,
                                                "placeholder-class" to "input-placeholder"
                                            ), null, 40, _uA(
                                                "modelValue",
                                                "onInput"
                                            ))
                                        )),
                                        _cE("view", _uM(
                                            "class" to _nC(if (countdown.value > 0) "send-code-btn send-code-btn-disabled" else "send-code-btn"),
                                            "onClick" to handleSendCode
                                        ), _uA(
                                            _cE("text", _uM("class" to "send-code-text"), _tD(countdownLabel.value), 1)
                                        ), 2)
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                if (loginType.value == "password") {
                                    // Shown only for password login. The input type switches
                                    // between "text" and "password" with passwordVisible, and the
                                    // toggle label reads 隐藏 while the password is shown and 显示
                                    // while it is hidden.
                                    _cE("view", _uM("key" to 1, "class" to "input-wrapper"), _uA(
                                        _cE("input", _uM(
                                            "class" to "login-input",
                                            "type" to if (passwordVisible.value) {
                                                "text";
                                            } else {
                                                "password";
                                            },
                                            "modelValue" to password.value,
                                            "onInput" to fun(`$event`: UniInputEvent){
                                                // This input has no maxlength; validateForm enforces
                                                // only the 6-character minimum.
                                                password.value = `$event`.detail.value;
                                            },
                                            "placeholder" to "请输入密码",
                                            "placeholder-class" to "input-placeholder"
                                        ), null, 40, _uA(
                                            "type",
                                            "modelValue",
                                            "onInput"
                                        )),
                                        _cE("view", _uM(
                                            "class" to "password-toggle",
                                            "onClick" to togglePasswordVisible
                                        ), _uA(
                                            _cE("text", _uM("class" to "password-toggle-text"), _tD(if (passwordVisible.value) {
                                                "隐藏";
                                            } else {
                                                "显示";
                                            }), 1)
                                        ))
                                    ))
                                } else {
                                    _cC("v-if", true)
                                },
                                _cE("view", _uM(
                                    "class" to "agreement-check",
                                    "onClick" to toggleAgreement
                                ), _uA(
                                    _cE("view", _uM("class" to _nC(if (agreedRef.value) "checkbox-checked" else "checkbox-unchecked")), _uA(
                                        if (agreedRef.value) {
                                            _cE("text", _uM(
                                                "key" to 0,
                                                "class" to "checkbox-icon"
                                            ), "✓")
                                        } else {
                                            _cC("v-if", true)
                                        }
                                    ), 2),
                                    _cE("text", _uM("class" to "agreement-text"), "我已阅读并同意"),
                                    _cE("text", _uM(
                                        "class" to "agreement-link",
                                        "onClick" to withModifiers(fun(){
                                            // Same stop modifier as on the choice screen, so the
                                            // link opens the document without toggling the
                                            // checkbox.
                                            goToAgreement("user");
                                        }, _uA("stop"))
                                    ), "《用户协议》", 8, _uA("onClick")),
                                    _cE("text", _uM("class" to "agreement-text"), "和"),
                                    _cE("text", _uM(
                                        "class" to "agreement-link",
                                        "onClick" to withModifiers(fun(){
                                            goToAgreement("privacy");
                                        }, _uA("stop"))
                                    ), "《隐私政策》", 8, _uA("onClick"))
                                )),
                                _cE("view", _uM(
                                    "class" to _nC(if (canSubmit.value) "submit-btn" else "submit-btn submit-btn-disabled"),
                                    "onClick" to handleLogin
                                ), _uA(
                                    _cE("text", _uM("class" to "submit-btn-text"), _tD(submitLabel.value), 1)
                                ), 2),
                                _cE("view", _uM(
                                    "class" to "icp-container-form",
                                    "onClick" to goToIcpQuery
                                ), _uA(
                                    _cE("text", _uM("class" to "icp-text"), "备案号：ICP备00000000号")
                                ))
                            ))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    if (loading.value) {
                        // Full-screen mask shown while loading is true, with loadingText under the
                        // spinner. Its fixed position covers whichever screen is showing.
                        _cE("view", _uM("key" to 2, "class" to "loading-mask"), _uA(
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
            ;
        };
        /**
         * Built once, on first access, from styles0 and GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // This getter builds a new map on every read; through the lazy styles it is read
                // only once. Keys are the class names used in the render closure. Example:
                // "submit-btn-disabled" only turns the "submit-btn" background grey.
                return _uM("login-page" to _pS(_uM("position" to "relative", "width" to "750rpx", "height" to "100%", "overflow" to "hidden", "backgroundColor" to "rgba(0,0,0,0)")), "bg-image" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "width" to "750rpx", "height" to "100%")), "back-btn" to _pS(_uM("position" to "absolute", "top" to "88rpx", "left" to "32rpx", "width" to "84rpx", "height" to "84rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "back-icon" to _pS(_uM("width" to "48rpx", "height" to "48rpx")), "login-select" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "paddingLeft" to "60rpx", "paddingRight" to "60rpx")), "login-buttons" to _pS(_uM("width" to "100%", "flexDirection" to "column", "marginBottom" to "60rpx")), "login-btn" to _pS(_uM("width" to "100%", "height" to "96rpx", "marginBottom" to "32rpx", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "btn-icon" to _pS(_uM("width" to "44rpx", "height" to "44rpx", "marginRight" to "16rpx")), "btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "normal")), "wechat-btn" to _pS(_uM("backgroundColor" to "#07C160")), "phone-btn" to _pS(_uM("backgroundColor" to "#1890ff", "marginBottom" to 0)), "agreement-check" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "flexWrap" to "wrap", "justifyContent" to "center", "marginTop" to "24rpx", "marginBottom" to "32rpx")), "checkbox-unchecked" to _pS(_uM("width" to "36rpx", "height" to "36rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#cccccc", "borderRightColor" to "#cccccc", "borderBottomColor" to "#cccccc", "borderLeftColor" to "#cccccc", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx", "marginRight" to "12rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#ffffff")), "checkbox-checked" to _pS(_uM("width" to "36rpx", "height" to "36rpx", "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#1890ff", "borderRightColor" to "#1890ff", "borderBottomColor" to "#1890ff", "borderLeftColor" to "#1890ff", "borderTopLeftRadius" to "6rpx", "borderTopRightRadius" to "6rpx", "borderBottomRightRadius" to "6rpx", "borderBottomLeftRadius" to "6rpx", "marginRight" to "12rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "backgroundColor" to "#1890ff")), "checkbox-icon" to _pS(_uM("fontSize" to "24rpx", "color" to "#ffffff")), "agreement-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "agreement-link" to _pS(_uM("fontSize" to "24rpx", "color" to "#2EAEF2", "marginLeft" to "4rpx", "marginRight" to "4rpx", "fontWeight" to "400")), "login-form" to _pS(_uM("position" to "absolute", "top" to "25%", "left" to 0, "right" to 0, "flexDirection" to "column", "paddingLeft" to "64rpx", "paddingRight" to "64rpx")), "form-title" to _pS(_uM("marginBottom" to "80rpx")), "form-title-text" to _pS(_uM("fontSize" to "64rpx", "color" to "#ffffff", "fontWeight" to "bold", "letterSpacing" to "2rpx", "lineHeight" to 1.2)), "form-content" to _pS(_uM("flexDirection" to "column")), "login-mode-tabs" to _pS(_uM("flexDirection" to "row", "marginBottom" to "56rpx", "backgroundColor" to "#F5F7FA", "borderTopLeftRadius" to "28rpx", "borderTopRightRadius" to "28rpx", "borderBottomRightRadius" to "28rpx", "borderBottomLeftRadius" to "28rpx", "paddingLeft" to "8rpx", "paddingRight" to "8rpx", "paddingTop" to "8rpx", "paddingBottom" to "8rpx")), "tab-item" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "72rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx")), "tab-active" to _pS(_uM("backgroundColor" to "#ffffff")), "tab-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")), "tab-text-active" to _pS(_uM("color" to "#1890ff", "fontWeight" to "bold")), "input-wrapper" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "32rpx", "backgroundColor" to "rgba(255,255,255,0.95)", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "height" to "96rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx")), "login-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "96rpx", "fontSize" to "30rpx", "color" to "#333333")), "input-placeholder" to _pS(_uM("color" to "#999999", "fontSize" to "30rpx")), "password-toggle" to _pS(_uM("paddingLeft" to "16rpx", "paddingRight" to "16rpx")), "password-toggle-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#1890ff")), "code-input-container" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "32rpx")), "code-input-wrapper" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginBottom" to 0)), "code-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "96rpx", "fontSize" to "30rpx", "color" to "#333333")), "send-code-btn" to _pS(_uM("flexShrink" to 0, "minWidth" to "200rpx", "height" to "96rpx", "marginLeft" to "16rpx", "backgroundColor" to "#1890ff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "send-code-btn-disabled" to _pS(_uM("backgroundColor" to "#cccccc")), "send-code-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")), "submit-btn" to _pS(_uM("width" to "100%", "height" to "96rpx", "marginTop" to "16rpx", "backgroundColor" to "#1890ff", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "submit-btn-disabled" to _pS(_uM("backgroundColor" to "#cccccc")), "submit-btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "normal")), "loading-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "loading-content" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "paddingLeft" to "48rpx", "paddingRight" to "48rpx", "paddingTop" to "48rpx", "paddingBottom" to "48rpx", "backgroundColor" to "rgba(0,0,0,0.8)", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "loading-spinner" to _pS(_uM("width" to "64rpx", "height" to "64rpx", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ffffff", "borderRightColor" to "rgba(255,255,255,0.3)", "borderBottomColor" to "rgba(255,255,255,0.3)", "borderLeftColor" to "rgba(255,255,255,0.3)", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "marginBottom" to "24rpx")), "loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")), "icp-container" to _pS(_uM("position" to "absolute", "bottom" to "60rpx", "left" to 0, "right" to 0, "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "icp-container-form" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginTop" to "48rpx")), "icp-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")))
            }
    }
}
