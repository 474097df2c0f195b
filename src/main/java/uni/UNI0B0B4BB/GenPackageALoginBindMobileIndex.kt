/*
 * Renders a phone-binding page that takes an 11-digit phone number and a 4-digit code and passes
 * them, with WeChat binding identifiers, to a local login action that writes user info and a token
 * to storage. Setup builds reactive state around a single form object. The inputs write phoneInput
 * and codeInput, and watchers copy each change into the form. Computed values derive the
 * normalized phone, button states and countdown label from that form. On mount the page loads
 * stored WeChat user info, fills bindingParams from the page options, falling back to storage for
 * code and type, and navigates back after a toast if either is still missing. Requesting a code
 * starts a 60-second interval, cleared at zero or on unmount.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniNormalPage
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
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.RegExpMatchArray
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.clearInterval
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.dec
import io.dcloud.uts.match
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.replace
import io.dcloud.uts.setInterval
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The page's behavior comes entirely from the companion setup function; the constructor only
 * forwards the component instance and renderer to Page.
 */
open class GenPackageALoginBindMobileIndex : io.dcloud.uniapp.framework.Page {
    constructor(__ins: io.dcloud.uniapp.vue.ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance. It creates all state and handlers as closures over this
         * call, registers lifecycle hooks and watchers, and returns the render function, which
         * re-reads that state on each render.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (GenPackageALoginBindMobileIndex) -> Any? = fun(__props: GenPackageALoginBindMobileIndex): Any? {
        val __ins = getCurrentInstance()!!
        val __ctx = __ins.proxy as GenPackageALoginBindMobileIndex
        val __cache = __ins.renderCache
        val userStore = useUserStore()
        // Persists user info and token for the "login" / "setUserInfo" actions
        val userStoreAction = fun(action: String, payload: Any?): Any {
            try {
                if (action === "login" || action === "setUserInfo") {
                    // A null payload becomes an empty string, which skips both storage writes but
                    // still returns true.
                    val userInfoJson: String? = if (payload != null) JSON.stringify(payload) else ""
                    if (userInfoJson != null && userInfoJson != "") {
                        setStorageSync("userInfo", userInfoJson)
                    }
                    try {
                        if (userInfoJson != null && userInfoJson != "") {
                            // The token is pulled from the serialized text by pattern, not by
                            // parsing, so only a string value is found, at any depth, and the
                            // first match wins: for {"user":{"token":"abc"}} group 1 is abc and
                            // "abc" is stored under token.
                            val tokenMatch: RegExpMatchArray? = userInfoJson.match(UTSRegExp("\"token\"\\s*:\\s*\"([^\"]+)\"", ""))
                            if (tokenMatch != null && tokenMatch[1] != null) {
                                setStorageSync("token", tokenMatch[1].toString())
                            }
                        }
                    }
                    catch (e: Throwable) {
                    }
                    // Reached whenever the action matches, whether or not anything was written to
                    // storage.
                    return true
                }
            }
            catch (e: Throwable) {
            }
            return UTSJSONObject()
        }
        // Holds phone and code. It is replaced with a new object on each sync rather than edited
        // in place, and the computed values read it from there rather than from the raw inputs.
        val form = ref<UTSJSONObject>(object : UTSJSONObject() {
            var phone: String = ""
            var code: String = ""
        })
        // Serializes and reparses form.value, then returns the field as text. A missing, empty or
        // unreadable field gives an empty string, so callers never see null.
        val safeGetFormValue = fun(key: String): String {
            try {
                val data = form.value
                if (data != null) {
                    val jsonStr = JSON.stringify(data)
                    if (jsonStr != "") {
                        val jsonObj = JSON.parse(jsonStr) as UTSJSONObject
                        val value = jsonObj.get(key)
                        if (value != null && value != "") {
                            return value.toString(10)
                        }
                    }
                }
            }
            catch (e: Throwable) {
            }
            return ""
        }
        // Guards re-entry into both doSkipBinding and handleBindPhone; while true, the submit
        // label changes and the loading mask is rendered.
        val isBinding = ref(false)
        val isSendingCode = ref(false)
        // Remaining seconds before another code can be requested; canSendCode requires it to be
        // exactly zero.
        val countdown = ref<Number>(0)
        // Holds the interval id so the countdown can be cleared when it reaches zero or when the
        // page unmounts; null means no timer is running.
        val countdownTimer = ref<Number?>(null)
        // Raw text from the two inputs; the watchers further down copy each change into form,
        // which is what the validation reads.
        val phoneInput = ref("")
        val codeInput = ref("")
        // Rebuilds form with the new phone and carries over the current code, so neither field is
        // lost. The stringify/parse turns the anonymous object into a plain UTSJSONObject, and any
        // error leaves form unchanged.
        fun syncFormPhone(`val`: String) {
            try {
                val currentCode = safeGetFormValue("code")
                val raw = object : UTSJSONObject() {
                    var phone: String = `val`
                    var code: String = currentCode
                }
                val formJson = JSON.stringify(raw)
                if (formJson != "") {
                    form.value = JSON.parse(formJson) as UTSJSONObject
                }
            }
            catch (e: Throwable) {
            }
        }
        // Counterpart of syncFormPhone: replaces the code and keeps the phone already in form.
        fun syncFormCode(`val`: String) {
            try {
                val currentPhone = safeGetFormValue("phone")
                val raw = object : UTSJSONObject() {
                    var phone: String = currentPhone
                    var code: String = `val`
                }
                val formJson = JSON.stringify(raw)
                if (formJson != "") {
                    form.value = JSON.parse(formJson) as UTSJSONObject
                }
            }
            catch (e: Throwable) {
            }
        }
        val reservedFlag = ref(false)
        val reservedSwitch = ref(false)
        // Default shape of bindingParams, with every identifier empty and loginType 0;
        // getCurrentBindingParams rebuilds the same shape when bindingParams is null.
        val bindingParamsInitJson = object : UTSJSONObject() {
            var openId: String = ""
            var loginType: Number = 0
            var xcxOpenId: String = ""
            var gzhOpenId: String = ""
            var appOpenId: String = ""
            var unionId: String = ""
            var code: String = ""
            var type: String = ""
        }
        // The JSON round trip stores a plain UTSJSONObject copy rather than the anonymous template
        // object.
        val bindingParams = ref<UTSJSONObject?>(JSON.parse(JSON.stringify(bindingParamsInitJson)) as UTSJSONObject)
        // Returns the stored value unchanged, number or string. An empty string comes back when
        // bindingParams is null, the key is absent or the read throws, so payloads always get a
        // non-null value.
        val safeGetBindingParam = fun(key: String): Any {
            try {
                val data = bindingParams.value
                if (data != null) {
                    val value = data.get(key)
                    if (value != null) {
                        return value
                    }
                }
            }
            catch (e: Throwable) {
            }
            return ""
        }
        // Starts as an empty string and changes only when storage yields a non-empty value.
        val wechatUserInfo = ref<Any?>("")
        // Reads the stored WeChat user info, parsing it when it was saved as a JSON string
        fun getWechatUserInfo() {
            try {
                // A non-empty string is parsed as JSON. If parsing throws, the raw string is kept,
                // and a null parse result becomes an empty string so that it is not assigned.
                // Non-string stored values are used as they are.
                var storedUserInfo = getStorageSync("wechatUserInfo")
                if (storedUserInfo != null) {
                    if (UTSAndroid.`typeof`(storedUserInfo) === "string" && (storedUserInfo as String) != "") {
                        try {
                            storedUserInfo = JSON.parse(storedUserInfo as String)
                            if (storedUserInfo == null) {
                                storedUserInfo = ""
                            }
                        }
                        catch (e: Throwable) {
                        }
                    }
                    if (storedUserInfo != "") {
                        wechatUserInfo.value = storedUserInfo
                        console.log("\u83b7\u53d6\u5230\u5b58\u50a8\u7684\u5fae\u4fe1\u7528\u6237\u4fe1\u606f:", wechatUserInfo.value)
                    }
                }
            }
            catch (error: Throwable) {
                console.error("\u83b7\u53d6\u5fae\u4fe1\u7528\u6237\u4fe1\u606f\u5931\u8d25:", error)
            }
        }
        // With a previous page on the stack it goes back. When this page is the only one, there is
        // nothing to return to, so the login page is relaunched instead.
        fun forceNavigateBack() {
            val pages = getCurrentPages()
            if (pages.length > 1) {
                navigateBack(null)
            } else {
                reLaunch(ReLaunchOptions(url = "/packageA/login/index"))
            }
        }
        // Logs in with the WeChat binding data only, without a phone number
        val doSkipBinding = fun(): UTSPromise<Unit> {
            return wrapUTSPromise(suspend Function@{
                if (isBinding.value) {
                    return@Function
                }
                isBinding.value = true
                try {
                    val skipData = UTSJSONObject()
                    // Sends openId, unionId and loginType from bindingParams plus the stored
                    // WeChat info, with no phone.
                    skipData.set("openId", safeGetBindingParam("openId"))
                    skipData.set("unionId", safeGetBindingParam("unionId"))
                    skipData.set("loginType", safeGetBindingParam("loginType"))
                    skipData.set("wechatUserInfo", wechatUserInfo.value)
                    userStoreAction("login", skipData)
                }
                catch (e: Throwable) {
                    console.error("跳过绑定失败:", e)
                }
                finally {
                    isBinding.value = false
                }
            })
        }
        // Only a confirmed dialog runs doSkipBinding; cancelling leaves the page unchanged.
        val confirmSkip = fun() {
            showModal(ShowModalOptions(title = "\u786e\u8ba4\u8df3\u8fc7", content = "\u8df3\u8fc7\u624b\u673a\u53f7\u7ed1\u5b9a\u540e\uff0c\u60a8\u5c06\u65e0\u6cd5\u4f7f\u7528\u627e\u56de\u5bc6\u7801\u7b49\u529f\u80fd\u3002\u786e\u5b9a\u8981\u8df3\u8fc7\u5417\uff1f", cancelText = "\u7ee7\u7eed\u7ed1\u5b9a", confirmText = "\u786e\u8ba4\u8df3\u8fc7", success = fun(result: UniShowModalResult) {
                if (result.confirm) {
                    doSkipBinding()
                }
            }
            ))
        }
        // Phone number from the form with all non-digit characters removed
        val normalizedPhone = computed<String>(fun(): String {
            try {
                val data = form.value
                if (data != null) {
                    val jsonStr = JSON.stringify(data)
                    if (jsonStr != "") {
                        val jsonObj = JSON.parse(jsonStr) as UTSJSONObject
                        val phoneValue = jsonObj.get("phone")
                        if (phoneValue != null && phoneValue != "") {
                            return phoneValue.toString(10).trim().replace(UTSRegExp("\\D", "g"), "")
                        }
                    }
                }
            }
            catch (e: Throwable) {
            }
            return ""
        })
        // Exactly four digits: 1234 passes, while 123, 12345 and 12a4 fail.
        val codePattern = UTSRegExp("^\\d{4}$", "")
        // Checks only the digit count of the phone here. The 1[3-9] prefix rule is applied later
        // by isValidPhone inside getCode, so 12800138000 enables the button but is rejected on
        // click.
        val canSendCode = computed<Boolean>(fun(): Boolean {
            return normalizedPhone.value.length == 11 && !isSendingCode.value && numberEquals(countdown.value, 0)
        })
        // Reads the code the same way safeGetFormValue does. It then requires 11 phone digits, a
        // 4-digit code and no bind in progress. Both the submit button style and handleBindPhone
        // depend on it.
        val canSubmit = computed<Boolean>(fun(): Boolean {
            var currentCode = ""
            try {
                val data = form.value
                if (data != null) {
                    val jsonStr = JSON.stringify(data)
                    if (jsonStr != "") {
                        val jsonObj = JSON.parse(jsonStr) as UTSJSONObject
                        val codeValue = jsonObj.get("code")
                        if (codeValue != null && codeValue != "") {
                            currentCode = codeValue.toString(10)
                        }
                    }
                }
            }
            catch (e: Throwable) {
            }
            return normalizedPhone.value.length == 11 && codePattern.test(currentCode) && !isBinding.value
        })
        // The sending state takes precedence over the countdown. With countdown 42 the label is
        // "42s"; at zero the default label shows.
        val sendCodeText = computed<String>(fun(): String {
            if (isSendingCode.value) {
                return "\u53d1\u9001\u4e2d..."
            }
            if (countdown.value > 0) {
                return countdown.value.toString(10) + "s"
            }
            return "\u53d1\u9001\u9a8c\u8bc1\u7801"
        })
        // Countdown value for the send button's class; a failed cast yields 0, which lets the
        // button look enabled if canSendCode is also true.
        val countdownNumber = computed<Number>(fun(): Number {
            try {
                if (countdown != null) {
                    return countdown.value as Number
                }
                return 0
            }
            catch (e: Throwable) {
                return 0
            }
        })
        // Runs after the first render. It first loads WeChat user info, then builds bindingParams
        // from the page options and storage, and finally checks that code and type are present.
        onMounted(fun(){
            getWechatUserInfo()
            // Starts as an empty object, so every safeGetParam lookup returns an empty string when
            // the options cannot be read.
            var pageParams: Any? = UTSJSONObject()
            var currentPage: UniNormalPage? = null
            try {
                val pages = getCurrentPages()
                if (pages != null && pages.length > 0) {
                    // The last entry of the page stack is the top page, which is the one being
                    // mounted.
                    currentPage = pages[pages.length - 1]
                }
            }
            catch (error: Throwable) {
                console.warn("\u26a0\ufe0f \u83b7\u53d6\u9875\u9762\u53c2\u6570\u5931\u8d25\uff0c\u4f7f\u7528\u7a7a\u5bf9\u8c61", error)
            }
            if (currentPage != null) {
                // Page options are reached through a JSON round trip of the page object
                try {
                    val pageJson = JSON.stringify(currentPage)
                    if (pageJson != "") {
                        val pageObj = JSON.parse(pageJson) as UTSJSONObject
                        val pageOptions = pageObj.get("\$page")
                        if (pageOptions != null) {
                            val optionsJson = JSON.stringify(pageOptions)
                            if (optionsJson != "") {
                                val options = JSON.parse(optionsJson) as UTSJSONObject
                                val pageOptionsObj = options.get("options")
                                if (pageOptionsObj != null) {
                                    val paramsJson = JSON.stringify(pageOptionsObj)
                                    if (paramsJson != "") {
                                        pageParams = JSON.parse(paramsJson) as Any
                                    }
                                }
                            }
                        }
                    }
                }
                catch (parseError: Throwable) {
                }
            }
            console.log("\ud83d\udd0d \u7ed1\u5b9a\u624b\u673a\u53f7\u9875\u9762\u53c2\u6570:", pageParams)
            // Reparses pageParams on every lookup and returns a non-empty value as text; null
            // params, missing keys, empty values and parse errors all give an empty string.
            val safeGetParam = fun(key: String): String {
                if (pageParams == null) {
                    return ""
                }
                try {
                    val jsonStr = JSON.stringify(pageParams)
                    if (jsonStr != "") {
                        val jsonObj = JSON.parse(jsonStr) as UTSJSONObject
                        val value = jsonObj.get(key)
                        if (value != null && value != "") {
                            return value.toString(10)
                        }
                    }
                }
                catch (e: Throwable) {
                }
                return ""
            }
            // Returns the live bindingParams object when present, otherwise a fresh default-shaped
            // object, so setBindingParam always has fields to copy.
            val getCurrentBindingParams = fun(): UTSJSONObject {
                try {
                    val data = bindingParams.value
                    if (data != null) {
                        return data
                    }
                }
                catch (e: Throwable) {
                }
                val defaultJson = object : UTSJSONObject() {
                    var openId: String = ""
                    var loginType: Number = 0
                    var xcxOpenId: String = ""
                    var gzhOpenId: String = ""
                    var appOpenId: String = ""
                    var unionId: String = ""
                    var code: String = ""
                    var type: String = ""
                }
                return JSON.parse(JSON.stringify(defaultJson)) as UTSJSONObject
            }
            // Rebuilds bindingParams, replacing only the given key
            val setBindingParam = fun(key: String, value: Any) {
                // Fields other than key are carried over as text. For example, once loginType
                // holds the number 2, a later call for openId stores loginType as "2". Empty
                // fields stay empty.
                try {
                    val currentObj = getCurrentBindingParams()
                    val existingOpenId = currentObj.get("openId")
                    val existingXcxOpenId = currentObj.get("xcxOpenId")
                    val existingGzhOpenId = currentObj.get("gzhOpenId")
                    val existingAppOpenId = currentObj.get("appOpenId")
                    val existingUnionId = currentObj.get("unionId")
                    val existingLoginType = currentObj.get("loginType")
                    val existingCode = currentObj.get("code")
                    val existingType = currentObj.get("type")
                    val openIdText = if (existingOpenId != null && existingOpenId != "") existingOpenId.toString(10) else ""
                    val xcxOpenIdText = if (existingXcxOpenId != null && existingXcxOpenId != "") existingXcxOpenId.toString(10) else ""
                    val gzhOpenIdText = if (existingGzhOpenId != null && existingGzhOpenId != "") existingGzhOpenId.toString(10) else ""
                    val appOpenIdText = if (existingAppOpenId != null && existingAppOpenId != "") existingAppOpenId.toString(10) else ""
                    val unionIdText = if (existingUnionId != null && existingUnionId != "") existingUnionId.toString(10) else ""
                    val loginTypeText = if (existingLoginType != null && existingLoginType != "") existingLoginType.toString(10) else ""
                    val codeText = if (existingCode != null && existingCode != "") existingCode.toString(10) else ""
                    val typeText = if (existingType != null && existingType != "") existingType.toString(10) else ""
                    val newParamsJson = object : UTSJSONObject() {
                        var openId: Any = if (key == "openId") value else openIdText
                        var xcxOpenId: Any = if (key == "xcxOpenId") value else xcxOpenIdText
                        var gzhOpenId: Any = if (key == "gzhOpenId") value else gzhOpenIdText
                        var appOpenId: Any = if (key == "appOpenId") value else appOpenIdText
                        var unionId: Any = if (key == "unionId") value else unionIdText
                        var loginType: Any = if (key == "loginType") value else loginTypeText
                        var code: Any = if (key == "code") value else codeText
                        var type: Any = if (key == "type") value else typeText
                    }
                    // Assigns a new object rather than setting the key in place. A failure is
                    // logged and leaves bindingParams as it was.
                    bindingParams.value = JSON.parse(JSON.stringify(newParamsJson)) as UTSJSONObject
                }
                catch (e: Throwable) {
                    console.error("\u8bbe\u7f6e bindingParams \u5931\u8d25:", e)
                }
            }
            // Each option is applied only when non-empty, so absent options keep their defaults;
            // loginType is converted with parseInt before storing, e.g. "3" becomes 3.
            val loginTypeStr = safeGetParam("loginType")
            if (loginTypeStr != "") {
                setBindingParam("loginType", parseInt(loginTypeStr))
            }
            val openId = safeGetParam("openId")
            if (openId != "") {
                setBindingParam("openId", openId)
            }
            val xcxOpenId = safeGetParam("xcxOpenId")
            if (xcxOpenId != "") {
                setBindingParam("xcxOpenId", xcxOpenId)
            }
            val gzhOpenId = safeGetParam("gzhOpenId")
            if (gzhOpenId != "") {
                setBindingParam("gzhOpenId", gzhOpenId)
            }
            val appOpenId = safeGetParam("appOpenId")
            if (appOpenId != "") {
                setBindingParam("appOpenId", appOpenId)
            }
            val unionId = safeGetParam("unionId")
            if (unionId != "") {
                setBindingParam("unionId", unionId)
            }
            // code and type come from the URL first, then from storage
            val code = safeGetParam("code")
            if (code != "") {
                setBindingParam("code", code)
                console.log("\u2705 \u4ece URL \u53c2\u6570\u83b7\u53d6\u5230 code")
            } else {
                // Storage is read only when the URL has no code; the same order applies to type
                // below.
                var codeFromStorage = getStorageSync("wx_bind_code") as String
                if (codeFromStorage == "") {
                    codeFromStorage = ""
                }
                if (codeFromStorage != "") {
                    setBindingParam("code", codeFromStorage)
                    console.log("\u2705 \u4ece storage \u83b7\u53d6\u5230 code")
                }
            }
            val type = safeGetParam("type")
            if (type != "") {
                setBindingParam("type", type)
                console.log("\u2705 \u4ece URL \u53c2\u6570\u83b7\u53d6\u5230 type:", type)
            } else {
                var typeFromStorage = getStorageSync("wx_bind_type") as String
                if (typeFromStorage == "") {
                    typeFromStorage = ""
                }
                if (typeFromStorage != "") {
                    setBindingParam("type", typeFromStorage)
                    console.log("\u2705 \u4ece storage \u83b7\u53d6\u5230 type:", typeFromStorage)
                }
            }
            // hasType starts true and is cleared when bindingParams is null, type is empty or the
            // read throws. hasCode turns true only on a non-empty code.
            var hasCode = false
            var hasType = true
            try {
                val data = bindingParams.value
                if (data == null) {
                    hasType = false
                } else {
                    val codeValue = data.get("code")
                    val typeValue = data.get("type")
                    hasCode = codeValue != null && codeValue != ""
                    if (typeValue == null || typeValue == "") {
                        hasType = false
                    }
                }
            }
            catch (e: Throwable) {
                hasType = false
            }
            // With both present the page stays open and waits for input.
            if (hasCode && hasType) {
                console.log("\u2705 \u7ed1\u5b9a\u53c2\u6570\u9a8c\u8bc1\u901a\u8fc7: code\u5b58\u5728=", hasCode, ", type=", hasType)
                return
            }
            console.error("\u274c \u7ed1\u5b9a\u9875\u9762\u7f3a\u5c11\u5fc5\u8981\u53c2\u6570: code=", hasCode, ", type=", hasType)
            showToast(ShowToastOptions(title = "\u7ed1\u5b9a\u53c2\u6570\u7f3a\u5931\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55", icon = "none", duration = 2000))
            // The 2000 ms delay equals the toast duration, so the message is shown before the page
            // goes back.
            setTimeout(fun(){
                navigateBack(null)
            }
            , 2000)
        }
        )
        // Stops a countdown still running when the page is removed, so the interval does not keep
        // writing to countdown afterwards.
        onUnmounted(fun(){
            if (countdownTimer.value != null) {
                clearInterval(countdownTimer.value!!)
                countdownTimer.value = null
            }
        }
        )
        // Every input change rebuilds form through the sync functions; the old value is not used.
        watch(phoneInput, fun(newValue: String, oldValue: String) {
            syncFormPhone(newValue)
        }
        )
        watch(codeInput, fun(newValue: String, oldValue: String) {
            syncFormCode(newValue)
        }
        )
        // Strips non-digits, then requires 11 digits starting with 1 followed by 3–9: 13800138000
        // passes, 12800138000 and 1380013800 fail.
        val isValidPhone = fun(phone: String): Boolean {
            return UTSRegExp("^1[3-9]\\d{9}$", "").test(phone.trim().replace(UTSRegExp("\\D", "g"), ""))
        }
        // Counts down from 60 seconds and clears the timer when it reaches zero
        val startCountdown = fun() {
            // Starting at 60 with a 1000 ms interval, the count reaches 0 after 60 ticks;
            // canSendCode stays false throughout.
            countdown.value = 60
            val timer = setInterval(fun() {
                countdown.value = countdown.value.dec()
                // Using <= 0 rather than == 0 still stops the timer if the value has already gone
                // below zero.
                if (countdown.value <= 0) {
                    val currentTimer = countdownTimer.value
                    if (currentTimer != null) {
                        clearInterval(currentTimer)
                        countdownTimer.value = null
                    }
                }
            }, 1000)
            countdownTimer.value = timer
        }
        // Returns false when canSendCode is false or the number fails isValidPhone, after showing
        // a toast in the latter case. Otherwise it shows a toast, starts the countdown and returns
        // true. isSendingCode is reset in finally.
        val getCode = fun(): UTSPromise<Boolean> {
            return wrapUTSPromise(suspend Function@{
                if (!canSendCode.value) {
                    return@Function false
                }
                val phone = normalizedPhone.value
                if (!isValidPhone(phone)) {
                    showToast(ShowToastOptions(title = "请输入正确的手机号", icon = "none"))
                    return@Function false
                }
                isSendingCode.value = true
                try {
                    showToast(ShowToastOptions(title = "验证码已发送", icon = "success"))
                    startCountdown()
                    return@Function true
                }
                finally {
                    isSendingCode.value = false
                }
            })
        }
        // Repeats the canSubmit and isBinding checks because the click handler fires even when the
        // button is styled disabled. Phone and code are then validated again, and each failure
        // shows a toast and returns before isBinding is set.
        val handleBindPhone = fun(): UTSPromise<Unit> {
            return wrapUTSPromise(suspend Function@{
                if (!canSubmit.value || isBinding.value) {
                    return@Function
                }
                val phone = normalizedPhone.value
                val vCode = safeGetFormValue("code")
                if (!isValidPhone(phone)) {
                    showToast(ShowToastOptions(title = "请输入有效的手机号码", icon = "none"))
                    return@Function
                }
                if (!codePattern.test(vCode)) {
                    showToast(ShowToastOptions(title = "请输入4位验证码", icon = "none"))
                    return@Function
                }
                isBinding.value = true
                try {
                    // The payload carries the phone, openId, code and type from bindingParams, and
                    // the stored WeChat info; loginType and unionId are not included here.
                    val bindData = UTSJSONObject()
                    bindData.set("phone", phone)
                    bindData.set("openId", safeGetBindingParam("openId"))
                    bindData.set("code", safeGetBindingParam("code"))
                    bindData.set("type", safeGetBindingParam("type"))
                    bindData.set("wechatUserInfo", wechatUserInfo.value)
                    // userStoreAction catches its own exceptions, so the catch below only sees
                    // failures from building the payload or showing the toast.
                    userStoreAction("login", bindData)
                    showToast(ShowToastOptions(title = "绑定成功", icon = "success"))
                }
                catch (error: Throwable) {
                    console.error("绑定手机号失败:", error)
                    showToast(ShowToastOptions(title = "绑定失败，请重试", icon = "none"))
                }
                finally {
                    isBinding.value = false
                }
            })
        }
        // The root class name is kept outside the render function so every render reuses the same
        // value.
        val _tmp0 = "login-page"
        // Re-run when any reactive value it reads changes. The inputs show phoneInput and
        // codeInput, the button classes follow countdownNumber, canSendCode and canSubmit, and the
        // mask follows isBinding.
        return fun(): Any? {
            return _cE("view", _uM("class" to _tmp0), _uA(
                _cE("image", _uM("class" to "bg-image", "src" to "/static/iconimages/n_index_head.png", "mode" to "aspectFill")),
                _cE("view", _uM("class" to "back-btn", "onClick" to fun(){
                    // Takes the relaunch path when this page is alone on the stack.
                    forceNavigateBack()
                }
                ), _uA(
                    _cE("image", _uM("class" to "back-icon", "src" to "/static/iconimages/fanhui.png", "mode" to "aspectFit"))
                )),
                _cE("view", _uM("class" to "skip-btn", "onClick" to confirmSkip), _uA(
                    _cE("text", _uM("class" to "skip-text"), "\u8df3\u8fc7")
                )),
                _cE("view", _uM("class" to "login-form"), _uA(
                    _cE("view", _uM("class" to "form-title"), _uA(
                        _cE("text", _uM("class" to "form-title-text"), "\u624b\u673a\u53f7\u7ed1\u5b9a")
                    )),
                    _cE("view", _uM("class" to "form-content"), _uA(
                        _cE("view", _uM("class" to "input-wrapper"), _uA(
                            _cE("input", _uM("class" to "login-input", "type" to "number", "modelValue" to phoneInput.value, "onInput" to fun(`$event`: UniInputEvent){
                                // Writing phoneInput triggers the watcher that rebuilds form,
                                // which in turn updates normalizedPhone and the buttons.
                                phoneInput.value = `$event`.detail.value
                            }
                            , "placeholder" to "\u8bf7\u8f93\u5165\u624b\u673a\u53f7", "maxlength" to 11, "placeholder-class" to "input-placeholder"), null, 40 /* PROPS, NEED_HYDRATION */, _uA(
                                "modelValue",
                                "onInput"
                            ))
                        )),
                        _cE("view", _uM("class" to "code-input-container"), _uA(
                            _cE("view", _uM("class" to "input-wrapper code-input-wrapper"), _uA(
                                _cE("input", _uM("class" to "code-input", "type" to "number", "modelValue" to codeInput.value, "onInput" to fun(`$event`: UniInputEvent){
                                    // Same path as the phone input, through the codeInput watcher
                                    // and syncFormCode.
                                    codeInput.value = `$event`.detail.value
                                }
                                , "placeholder" to "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801", "maxlength" to 4, "placeholder-class" to "input-placeholder"), null, 40 /* PROPS, NEED_HYDRATION */, _uA(
                                    "modelValue",
                                    "onInput"
                                ))
                            )),
                            _cE("view", _uM("class" to _nC(if (countdownNumber.value <= 0 && canSendCode.value) "send-code-btn" else "send-code-btn send-code-btn-disabled"), "onClick" to fun(){
                                // Called regardless of the disabled class; getCode itself returns
                                // false while canSendCode is false.
                                getCode()
                            }
                            ), _uA(
                                _cE("text", _uM("class" to "send-code-text"), _tD(sendCodeText.value), 1 /* TEXT */)
                            ), 2 /* CLASS */)
                        )),
                        _cE("view", _uM("class" to _nC(if (canSubmit.value) "submit-btn" else "submit-btn submit-btn-disabled"), "onClick" to fun(){
                            // Called regardless of the disabled class; handleBindPhone returns
                            // early unless canSubmit holds.
                            handleBindPhone()
                        }
                        ), _uA(
                            _cE("text", _uM("class" to "submit-btn-text"), _tD(if (isBinding.value) "\u7ed1\u5b9a\u4e2d..." else "\u786e\u8ba4"), 1 /* TEXT */)
                        ), 2 /* CLASS */)
                    ))
                )),
                if (isBinding.value) {
                    // Full-screen mask shown while isBinding is true; when false, a v-if comment
                    // node takes its place in the child list.
                    _cE("view", _uM("key" to 0, "class" to "loading-mask"), _uA(
                        _cE("view", _uM("class" to "loading-content"), _uA(
                            _cE("view", _uM("class" to "loading-spinner")),
                            _cE("text", _uM("class" to "loading-text"), "\u7ed1\u5b9a\u4e2d...")
                        ))
                    ))
                } else {
                    _cC("v-if", true)
                }
            ))
        }
        }
        ;
        /**
         * Component options are empty: no props, emits, injections or child components are
         * declared for this page.
         */
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Page-scoped rules keyed by class name. rpx scales with screen width, so 750rpx spans the
         * full width, and the disabled classes only override the background color.
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return _uM("login-page" to _pS(_uM("position" to "relative", "width" to "750rpx", "height" to "100%", "overflow" to "hidden", "backgroundColor" to "rgba(0,0,0,0)")), "bg-image" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "width" to "750rpx", "height" to "100%")), "back-btn" to _pS(_uM("position" to "absolute", "top" to "88rpx", "left" to "32rpx", "width" to "84rpx", "height" to "84rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "back-icon" to _pS(_uM("width" to "48rpx", "height" to "48rpx")), "skip-btn" to _pS(_uM("position" to "absolute", "top" to "88rpx", "right" to "32rpx", "height" to "84rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "skip-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")), "login-form" to _pS(_uM("position" to "absolute", "top" to "25%", "left" to 0, "right" to 0, "flexDirection" to "column", "paddingLeft" to "64rpx", "paddingRight" to "64rpx")), "form-title" to _pS(_uM("marginBottom" to "80rpx")), "form-title-text" to _pS(_uM("fontSize" to "64rpx", "color" to "#ffffff", "fontWeight" to "bold", "letterSpacing" to "2rpx", "lineHeight" to 1.2)), "form-content" to _pS(_uM("flexDirection" to "column")), "input-wrapper" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "32rpx", "backgroundColor" to "rgba(255,255,255,0.95)", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "height" to "96rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx")), "login-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "96rpx", "fontSize" to "30rpx", "color" to "#333333")), "input-placeholder" to _pS(_uM("color" to "#999999", "fontSize" to "30rpx")), "code-input-container" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "32rpx")), "code-input-wrapper" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginBottom" to 0)), "code-input" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "96rpx", "fontSize" to "30rpx", "color" to "#333333")), "send-code-btn" to _pS(_uM("flexShrink" to 0, "minWidth" to "200rpx", "height" to "96rpx", "marginLeft" to "16rpx", "backgroundColor" to "#1890ff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "send-code-btn-disabled" to _pS(_uM("backgroundColor" to "#cccccc")), "send-code-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")), "submit-btn" to _pS(_uM("width" to "100%", "height" to "96rpx", "marginTop" to "16rpx", "backgroundColor" to "#1890ff", "borderTopLeftRadius" to "48rpx", "borderTopRightRadius" to "48rpx", "borderBottomRightRadius" to "48rpx", "borderBottomLeftRadius" to "48rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "submit-btn-disabled" to _pS(_uM("backgroundColor" to "#cccccc")), "submit-btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "normal")), "loading-mask" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "loading-content" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "paddingLeft" to "48rpx", "paddingRight" to "48rpx", "paddingTop" to "48rpx", "paddingBottom" to "48rpx", "backgroundColor" to "rgba(0,0,0,0.8)", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "loading-spinner" to _pS(_uM("width" to "64rpx", "height" to "64rpx", "borderTopWidth" to "4rpx", "borderRightWidth" to "4rpx", "borderBottomWidth" to "4rpx", "borderLeftWidth" to "4rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#ffffff", "borderRightColor" to "rgba(255,255,255,0.3)", "borderBottomColor" to "rgba(255,255,255,0.3)", "borderLeftColor" to "rgba(255,255,255,0.3)", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "marginBottom" to "24rpx")), "loading-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")))
            }
        /**
         * Built once on first access, combining this page's rules with GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                GenPackageALoginBindMobileIndex.styles0
            ), _uA(
                GenApp.styles
            ))
        }
    }
}
