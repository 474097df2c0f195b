/*
 * Shows a page where a user who has just signed in binds a phone number with a 4-digit SMS code,
 * or skips binding after a confirmation dialog. On mount it loads cached WeChat user info and
 * fills bindingParams from page options, falling back to storage for code and type, and sends the
 * user back if code or type is still missing. Text typed into the two inputs lands in phoneInput
 * and codeInput, and watchers copy it into form, which every computed gate (formPhone,
 * canSendCode, canSubmit) reads. getCode requests a code and starts a 60-second countdown that
 * onUnmounted stops; handleBindPhone and doSkipBinding each call their API, require a token in the
 * response, save the profile and relaunch another page. isSubmitting is shared by both request
 * paths and drives the loading mask and the submit button's state.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.reLaunch as uni_reLaunch
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniNormalPage
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.clearInterval
import io.dcloud.uts.setInterval
import io.dcloud.uts.setTimeout
import io.dcloud.uts.match
import io.dcloud.uts.replace
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.compareTo
import io.dcloud.uts.dec
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose companion object holds the setup function, the render function and the
 * style tables the framework reads; the class itself only forwards its constructor arguments to
 * Page.
 */
open class GenPagesUserLoginBindMobileIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance and builds all reactive state and handlers as local
         * closures, then returns the render function, so every handler and computed value below
         * shares the same refs.
         */
        open var setup = fun(__props: GenPagesUserLoginBindMobileIndex): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserLoginBindMobileIndex
            val _cache = __ins.renderCache
            var userStore = useUserStore();
            // Only the sources "login" and "setUserInfo" are accepted; any other returns false
            // before storage is touched. A non-empty serialized profile is written under
            // "userInfo", then the token is pulled from that JSON text and passed to saveToken. A
            // failure while storing returns false, but a failure during token extraction is
            // swallowed and the result is still true. Example: {"token":"abc","id":1} is stored
            // as-is and saveToken receives "abc".
            fun saveUserInfo(source: String, userInfo: UTSJSONObject?): Boolean {
                var infoJson: String? = "";
                try {
                    if (source !== "login" && source !== "setUserInfo") {
                        return false;
                    }
                    if (userInfo != null) {
                        infoJson = JSON.stringify(userInfo);
                    }
                    if (infoJson != null && infoJson != "") {
                        uni_setStorageSync("userInfo", infoJson);
                    }
                } catch (e: Throwable) {
                    return false;
                }
                try {
                    if (infoJson != null && infoJson != "") {
                        // Captures the first string-valued "token" field with any spacing around
                        // the colon; a numeric or null token does not match, so saveToken is
                        // skipped while the profile stays stored.
                        var tokenMatch = infoJson.match(UTSRegExp("\"token\"\\s*:\\s*\"([^\"]+)\"", ""));
                        if (tokenMatch != null && tokenMatch[1] != null) {
                            saveToken(tokenMatch[1].toString_number_nullable());
                        }
                    }
                } catch (e: Throwable) {}
                return true;
            }
            // Single holder of the bound phone and code. It is replaced as a whole object by the
            // sync functions rather than edited field by field, so assigning form.value is what
            // makes the computed values recompute.
            var form = ref<UTSJSONObject>(object : UTSJSONObject() {
                var phone = ""
                var code = ""
            });
            // Reads a field by round-tripping form through JSON, which turns the anonymous
            // object's fields into map keys. It returns "" when the form is null, the key is
            // missing, the value is null or empty, or anything throws; non-string values become
            // base-10 text.
            fun getFormField(key: String): String {
                try {
                    val currentForm = form.value;
                    if (currentForm != null) {
                        val raw = JSON.stringify(currentForm);
                        if (raw != null && raw != "") {
                            val parsed = JSON.parse(raw) as UTSJSONObject;
                            val value = parsed[key];
                            if (value != null && value != "") {
                                return value.toString_number_nullable(10);
                            }
                        }
                    }
                } catch (e: Throwable) {}
                return "";
            }
            // True while a bind or skip request is running; it disables submit and shows the
            // loading mask.
            var isSubmitting = ref(false);
            // True only while getCodeApi is pending, so repeated taps cannot send a second
            // request.
            var isSending = ref(false);
            // Seconds left before another code can be requested; 0 means a new code may be sent.
            var countdown = ref<Number>(0);
            // Handle of the running countdown interval, or null when none is active; both the tick
            // and onUnmounted clear it through this ref.
            var timerId = ref<Number?>(null);
            // Raw text bound to the phone input; the watcher below copies it into form.
            var phoneInput = ref("");
            var codeInput = ref("");
            // Rebuilds form with the new phone and the code already stored, so editing one field
            // keeps the other. If serialization or parsing throws, form keeps its previous value.
            val syncFormPhone = fun(value: String){
                try {
                    val currentCode = getFormField("code")
                    val raw = JSON.stringify(object : UTSJSONObject() {
                        var phone = value
                        var code = currentCode
                    })
                    if (raw != null && raw != "") {
                        form.value = JSON.parse(raw) as UTSJSONObject
                    }
                } catch (e: Throwable) {}
            }
            // Mirror of syncFormPhone: the phone is kept from form and only the code is replaced.
            val syncFormCode = fun(value: String){
                try {
                    val currentPhone = getFormField("phone")
                    val raw = JSON.stringify(object : UTSJSONObject() {
                        var phone = currentPhone
                        var code = value
                    })
                    if (raw != null && raw != "") {
                        form.value = JSON.parse(raw) as UTSJSONObject
                    }
                } catch (e: Throwable) {}
            }
            var isLoadingProfile = ref(false);
            var profileLoadError = ref(false);
            // Template with all eight binding keys set to empty strings; it is parsed through JSON
            // below so the ref holds a plain map with exactly those keys.
            val bindingParamsInitJson = object : UTSJSONObject() {
                var openId = ""
                var xcxOpenId = ""
                var gzhOpenId = ""
                var appOpenId = ""
                var unionId = ""
                var loginType = ""
                var code = ""
                var type = ""
            }
            // Parameters needed for binding, filled from page options or cached storage
            var bindingParams = ref<UTSJSONObject>(JSON.parse(JSON.stringify(bindingParamsInitJson)) as UTSJSONObject);
            // Unlike getFormField, this returns empty values as they are and converts numbers in
            // base 10. For example, loginType stored as the number 2 comes back as "2", which the
            // loginType == "2" checks in both request paths rely on. A missing key or an error
            // gives "".
            fun getBindingParam(key: String): String {
                try {
                    val current = bindingParams.value;
                    if (current != null) {
                        val value = current[key];
                        if (value != null) {
                            return value.toString_number_nullable(10);
                        }
                    }
                } catch (e: Throwable) {}
                return "";
            }
            // Null until loadWechatUserInfo finds a parseable cached value; doSkipBinding writes
            // it to "userInfo" storage on success.
            var wechatUserInfo = ref<Any?>(null);
            // Accepts the cached value either as a JSON string or as an object and normalizes both
            // to UTSJSONObject. A parse failure in either branch leaves wechatUserInfo unchanged,
            // and any other error goes to handleSilentError.
            fun loadWechatUserInfo() {
                try {
                    val cached = safeGetStorageSync("wechatUserInfo");
                    if (cached == null) {
                        return;
                    }
                    var parsed: UTSJSONObject? = null;
                    // A non-empty string is parsed directly; any other value is first serialized
                    // so the same parse gives a map.
                    if (UTSAndroid.`typeof`(cached) === "string" && cached != "") {
                        try {
                            parsed = JSON.parse(cached as String) as UTSJSONObject;
                        } catch (e: Throwable) {
                            parsed = null;
                        }
                    } else {
                        try {
                            parsed = JSON.parse(JSON.stringify(cached)) as UTSJSONObject;
                        } catch (e: Throwable) {
                            parsed = null;
                        }
                    }
                    if (parsed != null) {
                        wechatUserInfo.value = parsed;
                        console.log("获取到存储的微信用户信息:", wechatUserInfo.value);
                    }
                } catch (e: Throwable) {
                    handleSilentError(e, "获取微信用户信息");
                }
            }
            // Pops the page when another page sits below it; when this is the only page on the
            // stack, it relaunches the login page because there is nothing to go back to.
            // onMounted also calls it after the missing-parameter toast.
            val onBackClick = fun(){
                val pages = getCurrentPages()
                if (pages.length > 1) {
                    uni_navigateBack(null)
                } else {
                    uni_reLaunch(ReLaunchOptions(url = "/pagesUser/login/index"))
                }
            }
            // Chooses the openid by loginType: for "2" it uses app_temp_openid from storage, then
            // appOpenId; for anything else it uses xcxOpenId, then openId. Success needs response
            // code 200 or 0 and a non-empty token in data. The profile is then saved and the app
            // relaunches to home; every other outcome shows a toast and stays on the page.
            fun doSkipBinding(): UTSPromise<Unit> {
                return wrapUTSPromise {
                    // Set before the try so the finally block below resets it on every exit,
                    // including the early returns.
                    isSubmitting.value = true;
                    try {
                        val loginType = getBindingParam("loginType");
                        var openIdParam: Any? = "";
                        if (loginType == "2") {
                            openIdParam = safeGetStorageSync("app_temp_openid");
                            if (openIdParam == null || openIdParam == "") {
                                openIdParam = getBindingParam("appOpenId");
                            }
                        } else {
                            openIdParam = getBindingParam("xcxOpenId");
                            if (openIdParam == null || openIdParam == "") {
                                openIdParam = getBindingParam("openId");
                            }
                        }
                        if (openIdParam == null || openIdParam == "") {
                            // With no openid from any source, the request still goes out with
                            // "skip_bind_" plus the current millisecond timestamp.
                            openIdParam = "skip_bind_" + Date.now().toString();
                        }
                        val unionIdParam = getBindingParam("unionId");
                        console.log("跳过绑定 - openIdParam:", openIdParam, "loginType:", loginType);
                        val skipPayload = skipBindingParamsJson(openIdParam, unionIdParam ?: "", loginType ?: "");
                        val result = await(skipBinding(skipPayload));
                        if (result == null) {
                            uni_showToast(ShowToastOptions(title = "跳过绑定失败，请稍后重试", icon = "none"));
                            return@wrapUTSPromise
                        }
                        // Round-trips the response through JSON so fields can be read as a
                        // UTSJSONObject whatever type skipBinding resolves to.
                        val resultJson = JSON.stringify(result) ?: ""
                        val resultData = if (resultJson != null && resultJson != "") {
                            JSON.parse<UTSJSONObject?>(resultJson)
                        } else {
                            null
                        }
                        if (resultData == null) {
                            uni_showToast(ShowToastOptions(title = "跳过绑定失败，请稍后重试", icon = "none"));
                            return@wrapUTSPromise
                        }
                        val responseCode = resultData["code"];
                        val responseMsg = resultData["msg"];
                        // The token comes from the response's data field; an empty result counts
                        // as failure even when the code signals success.
                        val token = getProfileStringField(parseProfileData(resultData["data"]), "token", "any");
                        val isSuccess = numberEquals(responseCode, 200) || numberEquals(responseCode, 0);
                        if (isSuccess && token != "") {
                            // Writes the cached WeChat info under "userInfo" first; saveUserInfo
                            // below overwrites the same key whenever the response data serializes
                            // to non-empty JSON.
                            if (UTSAndroid.`typeof`(wechatUserInfo.value) != "undefined") {
                                try {
                                    val payload = JSON.stringify(wechatUserInfo.value);
                                    if (payload != null) {
                                        uni_setStorageSync("userInfo", payload);
                                    }
                                } catch (e: Throwable) {
                                    handleSilentError(e, "跳过绑定-保存微信用户信息");
                                }
                            }
                            // A false result means the source was rejected or storing threw; the
                            // user then sees the failure toast instead of being relaunched.
                            val saveOk = saveUserInfo("login", parseProfileData(resultData["data"]));
                            if (!saveOk) {
                                uni_showToast(ShowToastOptions(title = "跳过绑定失败，请稍后重试", icon = "none"));
                                return@wrapUTSPromise
                            }
                            uni_showToast(ShowToastOptions(title = "跳过绑定成功", icon = "success"));
                            uni_reLaunch(ReLaunchOptions(url = "/pages/home/index"));
                            return@wrapUTSPromise
                        }
                        // Reached when the code is not 200 or 0, or when the token is empty; the
                        // server message is shown when present, otherwise a generic failure text.
                        uni_showToast(ShowToastOptions(title = if (responseMsg != null) responseMsg.toString() else "跳过绑定失败，请稍后重试", icon = "none"));
                    } catch (error: Throwable) {
                        handleSilentError(error, "跳过绑定");
                        uni_showToast(ShowToastOptions(title = "网络错误，请稍后重试", icon = "none"));
                    } finally{
                        isSubmitting.value = false;
                    }
                }
            }
            // Only the confirm button triggers doSkipBinding. Its promise is not awaited here, so
            // it handles its own errors and toasts.
            val onSkipClick = fun(){
                uni_showModal(ShowModalOptions(title = "确认跳过", content = "跳过手机号绑定后，您将无法使用找回密码等功能。确定要跳过吗？", cancelText = "继续绑定", confirmText = "确认跳过", success = fun(res: UniShowModalResult){
                    if (res.confirm) {
                        doSkipBinding();
                    }
                }))
            }
            // Digits-only view of the stored phone; every non-digit is stripped after trimming,
            // e.g. " 139-1234-5678 " becomes "13912345678". Empty or missing gives "".
            val formPhone = computed(fun(): String {
                try {
                    val currentForm = form.value;
                    if (currentForm != null) {
                        val currentJson = JSON.stringify(currentForm) ?: ""
                        if (currentJson != null && currentJson != "") {
                            val parsed = JSON.parse(currentJson) as UTSJSONObject;
                            val value = parsed["phone"];
                            if (value != null && value != "") {
                                val digits = value.toString_number_nullable(10).trim().replace(UTSRegExp("\\D", "g"), "");
                                return digits;
                            }
                        }
                    }
                } catch (e: Throwable) {}
                return "";
            })
            // Exactly four digits, which matches the code input's maxlength of 4.
            val codeRegex = UTSRegExp("^\\d{4}$", "");
            // Needs 11 digits, no send in flight and the countdown at 0. It does not check the
            // prefix; getCode runs isValidPhone for that.
            val canSendCode = computed(fun(): Boolean {
                return (formPhone.value.length == 11) && !isSending.value && numberEquals(countdown.value, 0);
            })
            // True only for an 11-digit phone, a code passing codeRegex and no request in flight.
            // It styles the submit button and is the guard at the top of handleBindPhone. Example:
            // phone "13912345678" with code "123" gives false until a fourth digit is typed.
            val canSubmit = computed(fun(): Boolean {
                var codeValue = "";
                try {
                    val currentForm = form.value;
                    if (currentForm != null) {
                        val currentJson = JSON.stringify(currentForm) ?: "";
                        if (currentJson != null && currentJson != "") {
                            val parsedForm = JSON.parse(currentJson) as UTSJSONObject;
                            val value = parsedForm["code"];
                            if (value != null && value != "") {
                                codeValue = value.toString_number_nullable(10);
                            }
                        }
                    }
                } catch (e: Throwable) {}
                if (formPhone.value.length == 11) {
                    if (codeRegex.test(codeValue) && !isSubmitting.value) {
                        return true;
                    }
                }
                return false;
            })
            // Sending takes priority over the countdown; e.g. countdown 42 shows "42s", and 0
            // shows the default label.
            val sendCodeText = computed(fun(): String {
                if (isSending.value) {
                    return "发送中..."
                }
                if (countdown.value > 0) {
                    return countdown.value.toString(10) + "s"
                }
                return "发送验证码"
            })
            // Reads countdown.value so the send button's class re-renders on each tick.
            val countdownNumber = computed(fun(): Number {
                try {
                    val currentCountdown = countdown;
                    if (currentCountdown != null) {
                        return currentCountdown.value;
                    }
                    return 0;
                } catch (e: Throwable) {
                    return 0;
                }
            })
            // Order matters here: cached WeChat info is loaded, page options are read from the
            // current page, bindingParams is filled from them with a storage fallback for code and
            // type, and only then are code and type checked. If either is empty, a 2-second toast
            // is shown and onBackClick runs after the same 2 seconds.
            onMounted(fun(){
                loadWechatUserInfo();
                var pageOptions: UTSJSONObject? = UTSJSONObject();
                // The last entry from getCurrentPages is this page; an empty stack or an error
                // leaves currentPage null.
                val currentPage: UniNormalPage? = try {
                    val pages = getCurrentPages();
                    if (pages != null && pages.length > 0) {
                        pages[pages.length - 1]
                    } else {
                        null
                    }
                } catch (e: Throwable) {
                    handleSilentError(e, "获取页面参数");
                    null
                }
                if (currentPage != null) {
                    try {
                        // Options are reached by JSON round trips: page, then "$page", then
                        // "options". Any missing step leaves pageOptions as the empty object, so
                        // every getPageParam call returns "".
                        val pageJson = JSON.stringify(currentPage) ?: "";
                        if (pageJson != null && pageJson != "") {
                            val parsed = JSON.parse(pageJson) as UTSJSONObject;
                            val pageValue = parsed["\$page"];
                            if (pageValue != null) {
                                val pageRaw = JSON.stringify(pageValue) ?: "";
                                if (pageRaw != null && pageRaw != "") {
                                    val optionsParsed = JSON.parse(pageRaw) as UTSJSONObject;
                                    val options = optionsParsed["options"];
                                    if (options != null) {
                                        val optionsRaw = JSON.stringify(options) ?: "";
                                        if (optionsRaw != null && optionsRaw != "") {
                                            pageOptions = JSON.parse(optionsRaw) as UTSJSONObject;
                                        }
                                    }
                                }
                            }
                        }
                    } catch (e: Throwable) {}
                }
                console.log("🔍 绑定手机号页面参数:", pageOptions);
                // Returns "" for a null options object, a missing key or an empty value, and
                // base-10 text otherwise.
                val getPageParam = fun(key: String): String {
                    if (pageOptions === null) {
                        return "";
                    }
                    try {
                        val rawOptions = JSON.stringify(pageOptions) ?: "";
                        if (rawOptions != null && rawOptions != "") {
                            val parsed = JSON.parse(rawOptions) as UTSJSONObject;
                            val value = parsed[key];
                            if (value != null && value != "") {
                                return value.toString_number_nullable(10);
                            }
                        }
                    } catch (e: Throwable) {}
                    return "";
                }
                // Falls back to a fresh map with the same eight keys all empty, so setBindingParam
                // always has a full set to copy.
                val getCurrentBindingParams = fun(): UTSJSONObject {
                    try {
                        val current = bindingParams.value;
                        if (current != null) {
                            return current;
                        }
                    } catch (e: Throwable) {}
                    val defaultJson = object : UTSJSONObject() {
                        var openId = ""
                        var xcxOpenId = ""
                        var gzhOpenId = ""
                        var appOpenId = ""
                        var unionId = ""
                        var loginType = ""
                        var code = ""
                        var type = ""
                    }
                    return JSON.parse(JSON.stringify(defaultJson)) as UTSJSONObject;
                }
                // Rebuilds the whole map: each existing field is copied as text ("" when null or
                // empty), and only the named key takes the new value. A key outside the eight is
                // ignored and the fields are simply re-copied. Example: setBindingParam("openId",
                // "o1") on fresh params gives openId "o1" and every other field "". Assigning a
                // new object triggers reactivity.
                val setBindingParam = fun(key: String, value: Any?){
                    try {
                        val current = getCurrentBindingParams();
                        val openId = current["openId"];
                        val xcxOpenId = current["xcxOpenId"];
                        val gzhOpenId = current["gzhOpenId"];
                        val appOpenId = current["appOpenId"];
                        val unionId = current["unionId"];
                        val loginType = current["loginType"];
                        val code = current["code"];
                        val type = current["type"];
                        val openIdText = if (openId != null && openId != "") openId.toString_number_nullable(10) else ""
                        val xcxOpenIdText = if (xcxOpenId != null && xcxOpenId != "") xcxOpenId.toString_number_nullable(10) else ""
                        val gzhOpenIdText = if (gzhOpenId != null && gzhOpenId != "") gzhOpenId.toString_number_nullable(10) else ""
                        val appOpenIdText = if (appOpenId != null && appOpenId != "") appOpenId.toString_number_nullable(10) else ""
                        val unionIdText = if (unionId != null && unionId != "") unionId.toString_number_nullable(10) else ""
                        val loginTypeText = if (loginType != null && loginType != "") loginType.toString_number_nullable(10) else ""
                        val codeText = if (code != null && code != "") code.toString_number_nullable(10) else ""
                        val typeText = if (type != null && type != "") type.toString_number_nullable(10) else ""
                        // Copy of the current parameters with the given key replaced
                        val newParamsJson = object : UTSJSONObject() {
                            var openId: Any? = if (key == "openId") value else openIdText
                            var xcxOpenId: Any? = if (key == "xcxOpenId") value else xcxOpenIdText
                            var gzhOpenId: Any? = if (key == "gzhOpenId") value else gzhOpenIdText
                            var appOpenId: Any? = if (key == "appOpenId") value else appOpenIdText
                            var unionId: Any? = if (key == "unionId") value else unionIdText
                            var loginType: Any? = if (key == "loginType") value else loginTypeText
                            var code: Any? = if (key == "code") value else codeText
                            var type: Any? = if (key == "type") value else typeText
                        }
                        bindingParams.value = JSON.parse(JSON.stringify(newParamsJson)) as UTSJSONObject;
                    } catch (e: Throwable) {
                        handleSilentError(e, "设置 bindingParams");
                    }
                }
                var loginTypeParam = getPageParam("loginType");
                if (loginTypeParam != null && loginTypeParam != "") {
                    // loginType is stored as the number parsed from the option text, e.g. "2"
                    // becomes 2; getBindingParam turns it back into "2".
                    setBindingParam("loginType", parseInt(loginTypeParam));
                }
                var openIdParam = getPageParam("openId");
                if (openIdParam != null && openIdParam != "") {
                    setBindingParam("openId", openIdParam);
                }
                var xcxOpenIdParam = getPageParam("xcxOpenId");
                if (xcxOpenIdParam != null && xcxOpenIdParam != "") {
                    setBindingParam("xcxOpenId", xcxOpenIdParam);
                }
                var gzhOpenIdParam = getPageParam("gzhOpenId");
                if (gzhOpenIdParam != null && gzhOpenIdParam != "") {
                    setBindingParam("gzhOpenId", gzhOpenIdParam);
                }
                var appOpenIdParam = getPageParam("appOpenId");
                if (appOpenIdParam != null && appOpenIdParam != "") {
                    setBindingParam("appOpenId", appOpenIdParam);
                }
                var unionIdParam = getPageParam("unionId");
                if (unionIdParam != null && unionIdParam != "") {
                    setBindingParam("unionId", unionIdParam);
                }
                // code and type prefer page options; only when an option is empty does storage
                // under "wx_bind_code" or "wx_bind_type" fill them.
                var codeParam = getPageParam("code");
                if (codeParam != null && codeParam != "") {
                    setBindingParam("code", codeParam);
                } else {
                    var cachedCode = safeGetStorageSync("wx_bind_code") as String;
                    cachedCode = if (cachedCode != "") cachedCode else "";
                    if (cachedCode != "") {
                        setBindingParam("code", cachedCode);
                    }
                }
                var typeParam = getPageParam("type");
                if (typeParam != null && typeParam != "") {
                    setBindingParam("type", typeParam);
                } else {
                    var cachedType = safeGetStorageSync("wx_bind_type") as String;
                    cachedType = if (cachedType != "") cachedType else "";
                    if (cachedType != "") {
                        setBindingParam("type", cachedType);
                    }
                }
                // Read back from bindingParams so the check covers values from both page options
                // and storage.
                var hasCode = false;
                var hasType = false;
                try {
                    var currentParams = bindingParams.value;
                    if (currentParams != null) {
                        val codeValue = currentParams["code"];
                        val typeValue = currentParams["type"];
                        hasCode = codeValue != null && codeValue != "";
                        hasType = typeValue != null && typeValue != "";
                    }
                } catch (e: Throwable) {
                    hasType = false;
                }
                if (!hasCode || !hasType) {
                    handleSilentError(UTSError("绑定参数缺失"), "[BIND] 页面参数校验");
                    uni_showToast(ShowToastOptions(title = "绑定参数缺失，请重新登录", icon = "none", duration = 2000));
                    setTimeout(fun(){
                        onBackClick();
                    }, 2000);
                    // Ends only this hook; the page stays visible until onBackClick runs after the
                    // timeout.
                    return;
                }
            }
            )
            // Stops the countdown interval so it does not keep ticking and writing countdown after
            // the page is gone.
            onUnmounted(fun(){
                if (timerId.value != null) {
                    clearInterval(timerId.value!!);
                    timerId.value = null;
                }
            })
            // Each keystroke rewrites form; formPhone and canSubmit recompute from form, not from
            // the raw input refs.
            watch(phoneInput, fun(value: String, oldValue: String){
                syncFormPhone(value);
            }
            );
            watch(codeInput, fun(value: String, oldValue: String){
                syncFormCode(value);
            }
            );
            // Strips non-digits, then requires 11 digits that start with 1 followed by 3 to 9.
            // Example: "13912345678" passes, while "12912345678" fails on the second digit.
            fun isValidPhone(value: String): Boolean {
                val digits = value.trim().replace(UTSRegExp("\\D", "g"), "");
                return UTSRegExp("^1[3-9]\\d{9}$", "").test(digits);
            }
            // Sets 60 and decrements once per second. When the value reaches 0 the interval clears
            // itself and nulls timerId, which makes canSendCode true again. getCode only gets here
            // after canSendCode held, i.e. with countdown at 0.
            fun startCountdown() {
                countdown.value = 60;
                val id = setInterval(fun(){
                    countdown.value--;
                    if (countdown.value <= 0) {
                        if (timerId.value != null) {
                            clearInterval(timerId.value!!);
                            timerId.value = null;
                        }
                    }
                }
                , 1000);
                // Stored after setInterval returns; both the tick and onUnmounted use this handle.
                timerId.value = id;
            }
            // Taps are ignored while canSendCode is false, because the button keeps its click
            // handler even when it is styled as disabled. The countdown starts only after
            // getCodeApi resolves; on failure the user can retry at once, and isSending is reset
            // in finally either way.
            val getCode = fun(): UTSPromise<Unit> {
                return wrapUTSPromise {
                    if (!canSendCode.value) {
                        return@wrapUTSPromise
                    }
                    val phone = formPhone.value
                    if (!isValidPhone(phone)) {
                        uni_showToast(ShowToastOptions(title = "请输入正确的手机号"));
                        return@wrapUTSPromise
                    }
                    isSending.value = true;
                    try {
                        await(getCodeApi(phone));
                        uni_showToast(ShowToastOptions(title = "验证码已发送", icon = "success"));
                        startCountdown();
                    } catch (error: Throwable) {
                        handleSilentError(error, "发送验证码");
                        uni_showToast(ShowToastOptions(title = "发送失败，请重试", icon = "none"));
                    } finally{
                        isSending.value = false;
                    }
                }
            }
            // Rechecks canSubmit because the button stays clickable. The phone is reread from
            // form: isValidPhone strips non-digits only for its test, and the stored text is what
            // bindPhoneParamsJson receives. Openid selection matches doSkipBinding but adds no
            // placeholder, so an empty openid can be sent.
            val handleBindPhone = fun(): UTSPromise<Unit> {
                return wrapUTSPromise {
                    if (!canSubmit.value) {
                        return@wrapUTSPromise
                    }
                    isSubmitting.value = true
                    try {
                        val currentForm = form.value
                        val phone = if (currentForm !== null) {
                            val raw = JSON.stringify(currentForm)
                            if (raw != null && raw != "") {
                                val parsed = JSON.parse<UTSJSONObject>(raw)
                                parsed?.get("phone")?.toString_number_nullable(10) ?: ""
                            } else {
                                ""
                            }
                        } else {
                            ""
                        }
                        val code = getFormField("code")
                        if (!isValidPhone(phone)) {
                            handleSilentError(UTSError("手机号格式不正确"), "[BIND] 手机号校验失败")
                            uni_showToast(ShowToastOptions(title = "请输入正确的手机号"))
                            return@wrapUTSPromise
                        }
                        if (!codeRegex.test(code)) {
                            handleSilentError(UTSError("验证码格式不正确"), "[BIND] 验证码校验失败")
                            uni_showToast(ShowToastOptions(title = "请输入正确的验证码"))
                            return@wrapUTSPromise
                        }
                        console.log("[BIND] 绑定手机号");
                        val loginType = getBindingParam("loginType");
                        var openIdParam: Any? = "";
                        // loginType "2" takes app_temp_openid from storage first, then appOpenId;
                        // any other loginType uses xcxOpenId, then openId.
                        if (loginType == "2") {
                            openIdParam = safeGetStorageSync("app_temp_openid");
                            if (openIdParam == null || openIdParam == "") {
                                openIdParam = getBindingParam("appOpenId");
                            }
                        } else {
                            openIdParam = getBindingParam("xcxOpenId");
                            if (openIdParam == null || openIdParam == "") {
                                openIdParam = getBindingParam("openId");
                            }
                        }
                        val keepOpenId = openIdParam ?: "";
                        val keepUnionId = getBindingParam("unionId") ?: "";
                        val bindParams = bindPhoneParamsJson(phone, code, loginType ?: "", keepOpenId, keepUnionId);
                        val result = await(bindPhoneApi(bindParams));
                        if (result == null) {
                            handleSilentError(UTSError("绑定结果为空"), "[BIND] 绑定接口返回空");
                            uni_showToast(ShowToastOptions(title = "绑定失败，请稍后重试", icon = "none"));
                            return@wrapUTSPromise
                        }
                        val resultJson = JSON.stringify(result) ?: ""
                        val resultData = if (resultJson != null && resultJson != "") {
                            JSON.parse<UTSJSONObject?>(resultJson)
                        } else {
                            null
                        }
                        if (resultData == null) {
                            handleSilentError(UTSError("绑定结果解析失败"), "[BIND] 解析绑定结果");
                            uni_showToast(ShowToastOptions(title = "绑定失败，请稍后重试", icon = "none"));
                            return@wrapUTSPromise
                        }
                        val codeValue = resultData["code"]
                        val msgValue = resultData["msg"]
                        val dataValue = if (resultData != null) resultData["data"] else null
                        // Success means code 200 or 0; otherwise the server message, or a default
                        // text, is shown and logged.
                        val isSuccess = numberEquals(codeValue, 200) || numberEquals(codeValue, 0)
                        if (!isSuccess) {
                            val message = if (msgValue != null && msgValue != "") msgValue.toString() else "绑定失败"
                            handleSilentError(UTSError(message), "[BIND] 绑定失败");
                            uni_showToast(ShowToastOptions(title = message, icon = "none"));
                            return@wrapUTSPromise
                        }
                        // The profile is the data field when present, otherwise the whole response
                        // object.
                        val profileSource = dataValue ?: resultData
                        val profileJson = JSON.stringify(profileSource)
                        val userProfile = if (profileJson != null && profileJson != "") {
                            JSON.parse<UTSJSONObject?>(profileJson)
                        } else {
                            null
                        }
                        val token = if (userProfile != null) getProfileStringField(userProfile, "token", "any") else ""
                        val isNewUserValue = if (userProfile != null) userProfile["isNewUser"] else null
                        // Counts as a new user for "true" in any case, the string "1", the number
                        // 1 or boolean true; anything else, including a missing field, is false.
                        // Example: "TRUE" gives true and 0 gives false.
                        val isNewUser = if (isNewUserValue == null) {
                            false
                        } else {
                            val newUserString = isNewUserValue as? String ?: ""
                            val newUserLower = newUserString.lowercase()
                            newUserLower == "true" || newUserString == "1" || numberEquals(isNewUserValue, 1) || isNewUserValue == true
                        }
                        // A success code without a token is still treated as a failed bind.
                        if (token == "") {
                            handleSilentError(UTSError("绑定结果未包含登录令牌"), "[BIND] 缺少token");
                            uni_showToast(ShowToastOptions(title = "绑定失败，请稍后重试", icon = "none"));
                            return@wrapUTSPromise
                        }
                        val saveOk = saveUserInfo("login", userProfile)
                        if (!saveOk) {
                            handleSilentError(UTSError("绑定结果保存失败"), "[BIND] 保存用户信息");
                            uni_showToast(ShowToastOptions(title = "绑定失败，请稍后重试", icon = "none"));
                            return@wrapUTSPromise
                        }
                        console.log("[BIND] 绑定成功");
                        uni_showToast(ShowToastOptions(title = "绑定成功", icon = "success"));
                        // New users go to the profile completion page and everyone else goes home;
                        // reLaunch replaces the whole page stack.
                        val target = if (isNewUser) "/pagesUser/login/completeInfo" else "/pages/home/index"
                        uni_reLaunch(ReLaunchOptions(url = target))
                    } catch (error: Throwable) {
                        console.log("[BIND] 绑定异常");
                        handleSilentError(error, "绑定手机号");
                        uni_showToast(ShowToastOptions(title = "绑定失败，请稍后重试", icon = "none", duration = 2000));
                    } finally{
                        isSubmitting.value = false
                    }
                }
            }
            // Re-runs on each reactive change. The button classes switch to their disabled style
            // from the computed values, but the click handlers stay attached, which is why getCode
            // and handleBindPhone check their own guards. The loading mask exists only while
            // isSubmitting is true; otherwise a v-if placeholder node takes its place.
            return fun(): Any? {
                return _cE("view", _uM("class" to "login-page"), _uA(_cE("view", _uM("class" to "bg-image", "style" to _nS(unref(headerGradientOuter)())), _uA(_cE("view", _uM("class" to "bg-image-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)), 4), _cE("view", _uM("class" to "back-btn", "onClick" to onBackClick), _uA(_cE("image", _uM("class" to "back-icon", "src" to "https://static.example/iconimages/fanhui.png", "mode" to "aspectFit")))), _cE("view", _uM("class" to "skip-btn", "onClick" to onSkipClick), _uA(_cE("text", _uM("class" to "skip-text"), "跳过"))), _cE("view", _uM("class" to "login-form"), _uA(_cE("view", _uM("class" to "form-title"), _uA(_cE("text", _uM("class" to "form-title-text"), "手机号绑定"))), _cE("view", _uM("class" to "form-content"), _uA(_cE("view", _uM("class" to "input-wrapper"), _uA(_cE("input", _uM("class" to "login-input", "type" to "number", "modelValue" to phoneInput.value, "onInput" to fun(`$event`: UniInputEvent){
                    // detail.value is the whole current text of the field, so the watcher always
                    // receives the full phone, capped at 11 characters by maxlength.
                    phoneInput.value = `$event`.detail.value;
                }
                , "placeholder" to "请输入手机号", "maxlength" to 11, "placeholder-class" to "input-placeholder"), null, 40, _uA(
                    "modelValue",
                    "onInput"
                )))), _cE("view", _uM("class" to "code-input-container"), _uA(_cE("view", _uM("class" to "input-wrapper code-input-wrapper"), _uA(_cE("input", _uM("class" to "code-input", "type" to "number", "modelValue" to codeInput.value, "onInput" to fun(`$event`: UniInputEvent){
                    // Same pattern for the code, capped at 4 characters to match codeRegex.
                    codeInput.value = `$event`.detail.value;
                }
                , "placeholder" to "请输入验证码", "maxlength" to 4, "placeholder-class" to "input-placeholder"), null, 40, _uA(
                    "modelValue",
                    "onInput"
                )))), _cE("view", _uM("class" to _nC(if (countdownNumber.value <= 0 && canSendCode.value) {
                    "send-code-btn"
                } else {
                    "send-code-btn send-code-btn-disabled"
                }), "onClick" to getCode), _uA(_cE("text", _uM("class" to "send-code-text"), _tD(sendCodeText.value), 1)), 2))), _cE("view", _uM("class" to _nC(if (canSubmit.value) {
                    "submit-btn"
                } else {
                    "submit-btn submit-btn-disabled"
                }), "onClick" to handleBindPhone), _uA(_cE("text", _uM("class" to "submit-btn-text"), _tD(if (isSubmitting.value) {
                    "绑定中..."
                } else {
                    "确认"
                }), 1)), 2))))), if (isSubmitting.value) {
                    // Full-screen overlay shown during bind or skip requests, covering the form so
                    // nothing else can be tapped.
                    _cE("view", _uM("key" to 0, "class" to "loading-mask"), _uA(_cE("view", _uM("class" to "loading-content"), _uA(_cE("view", _uM("class" to "loading-spinner")), _cE("text", _uM("class" to "loading-text"), "绑定中...")))))
                } else {
                    _cC("v-if", true)
                }));
            }
            ;
        }
        ;
        /**
         * Built on first access by merging this page's style table with GenApp.styles.
         */
        open val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(GenPagesUserLoginBindMobileIndex.getStyles0()), _uA(GenApp.styles))
        }
        open var inheritAttrs = true;
        open var inject: Map<String, Map<String, Any?>> = _uM();
        open var emits: Map<String, Any?> = _uM();
        /**
         * No props, emits, injects or child components; the page takes its input only from page
         * options and storage.
         */
        open var props = _nP(_uM(
            ));
        open var propsNeedCastKeys: UTSArray<String> = UTSArray();
        open var components: Map<String, CreateVueComponent> = _uM();
        /**
         * Per-class style table in rpx units. The disabled variants only override the background
         * color and are applied together with their base class in the render function.
         */
        open fun getStyles0(): Map<String, Map<String, Map<String, Any>>> {
            return _uM("login-page" to _pS(_uM("position" to "relative", "width" to "750rpx", "height" to "100%", "overflow" to "hidden", "backgroundColor" to "rgba(0,0,0,0)")), "bg-image" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "width" to "750rpx", "height" to "100%")), "bg-image-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "width" to "750rpx", "height" to "100%")), "back-btn" to _pS(_uM("position" to "absolute", "top" to "88rpx", "left" to "32rpx", "width" to "84rpx", "height" to "84rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "back-icon" to _pS(_uM("width" to "48rpx", "height" to "48rpx")), "skip-btn" to _pS(_uM("position" to "absolute", "top" to "88rpx", "right" to "32rpx", "height" to "84rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "skip-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")), "login-form" to _pS(_uM("position" to "absolute", "top" to "25%", "left" to 0, "right" to 0, "flexDirection" to "column", "paddingLeft" to "64rpx", "paddingRight" to "64rpx")), "form-title" to _pS(_uM("marginBottom" to "80rpx")), "form-title-text" to _pS(_uM("fontSize" to "64rpx", "color" to "#ffffff", "fontWeight" to "bold", "letterSpacing" to "2rpx", "lineHeight" to 1.2)), "form-content" to _pS(_uM("flexDirection" to "column")), "input-wrapper" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "32rpx", "backgroundColor" to "rgba(255,255,255,0.95)", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "height" to "96rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx")), "login-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "96rpx", "fontSize" to "30rpx", "color" to "#333333")), "input-placeholder" to _pS(_uM("color" to "#999999", "fontSize" to "30rpx")), "code-input-container" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "32rpx")), "code-input-wrapper" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginBottom" to 0)), "code-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "96rpx", "fontSize" to "30rpx", "color" to "#333333")), "send-code-btn" to _pS(_uM("flexShrink" to 0, "minWidth" to "200rpx", "height" to "96rpx", "marginLeft" to "16rpx", "backgroundColor" to "#1890ff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "send-code-btn-disabled" to _pS(_uM("backgroundColor" to "#cccccc")), "send-code-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")), "submit-btn" to _pS(_uM("width" to "100%", "height" to "96rpx", "marginTop" to "16rpx", "backgroundColor" to "#1890ff", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "submit-btn-disabled" to _pS(_uM("backgroundColor" to "#cccccc")), "submit-btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "normal")), "loading-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "loading-content" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "paddingLeft" to "48rpx", "paddingRight" to "48rpx", "paddingTop" to "48rpx", "paddingBottom" to "48rpx", "backgroundColor" to "rgba(0,0,0,0.8)", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "loading-spinner" to _pS(_uM("width" to "64rpx", "height" to "64rpx", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ffffff", "borderRightColor" to "rgba(255,255,255,0.3)", "borderBottomColor" to "rgba(255,255,255,0.3)", "borderLeftColor" to "rgba(255,255,255,0.3)", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "marginBottom" to "24rpx")), "loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")));
        }
    }
}
