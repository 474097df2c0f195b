/*
 * Builds a privacy settings page with five switches that mirror per-user flags stored on the
 * server, plus rows that clear history, request a data export, open the policy pages and show a
 * permissions hint. The setup function creates one reactive ref per switch and fills them through
 * loadPrivacySettings when the page mounts or is shown and a login check passes. It returns a
 * render function that binds each switch's checked state to its ref. Each switch change parses the
 * event into a Boolean, writes it into the ref and sends that one key to the server through
 * saveSetting. Every server call goes through post with the id from getCurrentUserIdReliable and
 * counts only a response code of 200 as success.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.removeStorageSync as uni_removeStorageSync
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * A Page subclass whose constructor only forwards to Page; the page's state, handlers and markup
 * all live in the companion's setup and styles.
 */
open class GenPackageAMySettingPrivacy : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?): super(__ins, __renderer)
    companion object {
        // Computed once on first access and cached after that; the page's own styles0 are combined
        // with the app-wide GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
         }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Rebuilt on every read because this is a getter. The class keys here match the
                // class names used in the render function. nav-bar is fixed at the top with zIndex
                // 100, so content-area needs its own top margin to stay out from under it.
                return _uM("page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5", "flexDirection" to "column")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-placeholder" to _pS(_uM("width" to "80rpx")), "content-area" to _pS(_uM("flexDirection" to "column")), "section" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to "20rpx", "flexDirection" to "column")), "section-header" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to "28rpx", "paddingBottom" to "12rpx", "paddingLeft" to "28rpx", "flexDirection" to "row")), "section-title" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999")), "cell-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "cell-left" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "cell-label" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "cell-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "8rpx")), "cell-arrow" to _pS(_uM("width" to "40rpx", "height" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "tips-section" to _pS(_uM("paddingTop" to "32rpx", "paddingRight" to "28rpx", "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "flexDirection" to "column")), "tips-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "lineHeight" to "40rpx")))
            }
        // The page declares no props, emits, injections or local components, so these maps and
        // lists stay empty.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props: Map<String, Map<String, Any?>> = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        // Runs once per page instance. The refs and handlers below share state only through these
        // closures, and the returned lambda is the render function that reads them.
        var setup: (GenPackageAMySettingPrivacy) -> Any = fun(__props: GenPackageAMySettingPrivacy): Any {
            // The !! throws if no instance is active while setup runs; _ctx is the proxy cast to
            // this page class.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageAMySettingPrivacy
            val _cache = __ins.renderCache
            // Each switch starts on until loadPrivacySettings overwrites it, so all five show as
            // on before the first response arrives or when no user is logged in.
            val personalizedRecommend = ref(true)
            val personalizedAd = ref(true)
            val allowStrangerView = ref(true)
            val showOnlineStatus = ref(true)
            val showVisitRecord = ref(true)
            // Keeps loadPrivacySettings from starting overlapping requests. It is set before the
            // request and cleared on every exit path: the empty-id return and both promise
            // branches.
            val loading = ref(false)
            // Goes back one page; if that navigation fails, it switches to the /pages/my/index tab
            // instead, so the back button always leads somewhere.
            val navigateBack = fun() {
                uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(_: NavigateBackFail){
                    uni_switchTab(SwitchTabOptions(url = "/pages/my/index"))
                }
                ))
            }
            // A switch change event carries the new state in detail.value
            val parseSwitchValue = fun(e: Any?): Boolean {
                // A null event, a missing detail or a missing value all yield false, so the switch
                // is recorded as off rather than keeping its old state.
                if (e == null) {
                    return false
                }
                // Round-tripping through stringify and parse turns the event of unknown type into
                // a UTSJSONObject whose keys can be read by name; the same is done for detail
                // below.
                val eventObj = JSON.parse(JSON.stringify(e)) as UTSJSONObject
                val detail = eventObj["detail"]
                if (detail == null) {
                    return false
                }
                val detailObj = JSON.parse(JSON.stringify(detail)) as UTSJSONObject
                val value = detailObj["value"]
                if (value == null) {
                    return false
                }
                // Only a value whose string form is exactly "true" counts as on; any other string
                // form gives false.
                return toString_number_nullable(value, 10) == "true"
            }
            val loadPrivacySettings = fun() {
                if (loading.value == true) {
                    return
                }
                loading.value = true
                // When the id is empty, the flag is reset and no request is sent, so a later call
                // can still try again.
                val userKid = getCurrentUserIdReliable()
                if (userKid == "") {
                    loading.value = false
                    return
                }
                // The body carries only userKid; the reply is read as an object with a code field
                // and, on success, a data object holding the five flags.
                post("/user/privacy/getSettings", _uO(
                    "userKid" to userKid
                ), false).then(fun(response: Any){
                    // Cleared before any parsing, so the next onMounted or onShow call can load
                    // again whatever the reply contains.
                    loading.value = false
                    val settings = JSON.parse(JSON.stringify(response)) as UTSJSONObject
                    // Each field read is wrapped so that a missing or odd field becomes null
                    // instead of aborting the handler.
                    val codeVal = try {
                        settings["code"]
                    }
                     catch (e: Throwable) {
                        null
                    }
                    // Worked case: a code that prints as "200" parses to 200 and passes. A missing
                    // code or a failed parse leaves 0, which counts as failure.
                    var code: Number = 0
                    if (codeVal != null) {
                        try {
                            code = parseInt(toString_number_nullable(codeVal, 10))
                        }
                         catch (e: Throwable) {
                        }
                    }
                    // Any other code leaves all five refs at their current values and shows the
                    // user nothing.
                    if (numberEquals(code, 200)) {
                        val data = try {
                            settings["data"]
                        }
                         catch (e: Throwable) {
                            null
                        }
                        // If data is absent, the refs keep their values. If data is present, each
                        // missing key becomes false, not the starting true.
                        if (data != null) {
                            val dataJson = JSON.parse(JSON.stringify(data)) as UTSJSONObject
                            val personalizedRecommendVal = try {
                                dataJson["personalizedRecommend"]
                            }
                             catch (e: Throwable) {
                                null
                            }
                            // Only a Boolean true or the string "true" turns the switch on; for
                            // example "1", 1, null or a missing key all set it to false.
                            personalizedRecommend.value = personalizedRecommendVal == true || personalizedRecommendVal == "true"
                            val personalizedAdVal = try {
                                dataJson["personalizedAd"]
                            }
                             catch (e: Throwable) {
                                null
                            }
                            personalizedAd.value = personalizedAdVal == true || personalizedAdVal == "true"
                            val allowStrangerViewVal = try {
                                dataJson["allowStrangerView"]
                            }
                             catch (e: Throwable) {
                                null
                            }
                            allowStrangerView.value = allowStrangerViewVal == true || allowStrangerViewVal == "true"
                            val showOnlineStatusVal = try {
                                dataJson["showOnlineStatus"]
                            }
                             catch (e: Throwable) {
                                null
                            }
                            showOnlineStatus.value = showOnlineStatusVal == true || showOnlineStatusVal == "true"
                            val showVisitRecordVal = try {
                                dataJson["showVisitRecord"]
                            }
                             catch (e: Throwable) {
                                null
                            }
                            // This is the last of five identical reads. A new setting needs its
                            // own ref, a read here, a change handler, a switch in the render
                            // function and a matching settingKey.
                            showVisitRecord.value = showVisitRecordVal == true || showVisitRecordVal == "true"
                        }
                    }
                }
                ).catch__3(fun(err){
                    // A rejected request only logs the error; the switches keep whatever they
                    // showed before.
                    loading.value = false
                    console.error("加载隐私设置失败:", err)
                }
                )
            }
            // Sends one key and its new value. The caller has already updated the ref, so the
            // switch shows the new state before the server answers, and the reply only decides
            // which toast appears.
            val saveSetting = fun(settingKey: String, settingValue: Boolean) {
                val userKid = getCurrentUserIdReliable()
                // With an empty id nothing is sent and no toast appears, while the ref keeps the
                // value the user chose.
                if (userKid == "") {
                    return
                }
                post("/user/privacy/updateSetting", _uO(
                    "userKid" to userKid,
                    "settingKey" to settingKey,
                    "settingValue" to settingValue
                ), false).then(fun(response: Any){
                    // Reads code the same way as loadPrivacySettings: a missing or unparsable code
                    // stays 0 and takes the failure branch.
                    val settings = JSON.parse(JSON.stringify(response)) as UTSJSONObject
                    val codeVal = try {
                        settings["code"]
                    }
                     catch (e: Throwable) {
                        null
                    }
                    var code: Number = 0
                    if (codeVal != null) {
                        try {
                            code = parseInt(toString_number_nullable(codeVal, 10))
                        }
                         catch (e: Throwable) {
                        }
                    }
                    // A reply with any code other than 200 and a rejected request both end with
                    // the same failure toast; the ref is left as the user set it in both cases.
                    if (numberEquals(code, 200)) {
                        uni_showToast(ShowToastOptions(title = "设置已保存", icon = "success"))
                    } else {
                        uni_showToast(ShowToastOptions(title = "保存失败", icon = "none"))
                    }
                }
                ).catch__3(fun(err){
                    console.error("保存隐私设置失败:", err)
                    uni_showToast(ShowToastOptions(title = "保存失败", icon = "none"))
                }
                )
            }
            // The settingKey strings passed to saveSetting match the key names read back in
            // loadPrivacySettings, so a saved value returns under the same name on the next load.
            val onPersonalizedRecommendChange = fun(e: Any?) {
                personalizedRecommend.value = parseSwitchValue(e)
                saveSetting("personalizedRecommend", personalizedRecommend.value)
            }
            val onPersonalizedAdChange = fun(e: Any?) {
                personalizedAd.value = parseSwitchValue(e)
                saveSetting("personalizedAd", personalizedAd.value)
            }
            val onAllowStrangerViewChange = fun(e: Any?) {
                allowStrangerView.value = parseSwitchValue(e)
                saveSetting("allowStrangerView", allowStrangerView.value)
            }
            val onShowOnlineStatusChange = fun(e: Any?) {
                showOnlineStatus.value = parseSwitchValue(e)
                saveSetting("showOnlineStatus", showOnlineStatus.value)
            }
            val onShowVisitRecordChange = fun(e: Any?) {
                showVisitRecord.value = parseSwitchValue(e)
                saveSetting("showVisitRecord", showVisitRecord.value)
            }
            // Only shows a hint toast; no settings screen is opened from here.
            val onSystemPermissionClick = fun() {
                uni_showToast(ShowToastOptions(title = "请在系统设置中管理权限", icon = "none"))
            }
            // The request is sent only after the user confirms in the modal; cancelling does
            // nothing.
            val onClearHistoryClick = fun() {
                uni_showModal(ShowModalOptions(title = "确认清除", content = "确定要清除所有浏览记录和搜索历史吗？此操作不可恢复。", confirmText = "确定清除", confirmColor = "#FF6B35", success = fun(result: UniShowModalResult){
                    if (result.confirm) {
                        val userKid = getCurrentUserIdReliable()
                        // Unlike saveSetting, an empty id here is reported with a toast before
                        // returning.
                        if (userKid == "") {
                            uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                            return
                        }
                        post("/user/privacy/clearHistory", _uO(
                            "userKid" to userKid
                        ), false).then(fun(response: Any){
                            // Same code parsing as the other calls: only a code that parses to 200
                            // counts as cleared.
                            val settings = JSON.parse(JSON.stringify(response)) as UTSJSONObject
                            val codeVal = try {
                                settings["code"]
                            }
                             catch (e: Throwable) {
                                null
                            }
                            var code: Number = 0
                            if (codeVal != null) {
                                try {
                                    code = parseInt(toString_number_nullable(codeVal, 10))
                                }
                                 catch (e: Throwable) {
                                }
                            }
                            if (numberEquals(code, 200)) {
                                // Local history keys are removed only after the server reports
                                // success. Each key has its own try, so a failure on searchHistory
                                // still lets browseHistory be removed, and the success toast shows
                                // either way.
                                try {
                                    uni_removeStorageSync("searchHistory")
                                }
                                 catch (e: Throwable) {
                                }
                                try {
                                    uni_removeStorageSync("browseHistory")
                                }
                                 catch (e: Throwable) {
                                }
                                uni_showToast(ShowToastOptions(title = "已清除", icon = "success"))
                            } else {
                                // A non-200 reply leaves local storage untouched, so the server
                                // and device histories stay as they were.
                                uni_showToast(ShowToastOptions(title = "清除失败", icon = "none"))
                            }
                        }
                        ).catch__3(fun(err){
                            console.error("清除浏览记录失败:", err)
                            uni_showToast(ShowToastOptions(title = "清除失败", icon = "none"))
                        }
                        )
                    }
                }
                ))
            }
            // Like clearing history, the export request runs only after confirmation. Success
            // means only that the server accepted the request; nothing is stored or changed on the
            // device.
            val onExportDataClick = fun() {
                uni_showModal(ShowModalOptions(title = "导出个人数据", content = "我们将整理您的个人数据并发送到您的注册邮箱/手机，请耐心等待。", confirmText = "申请导出", success = fun(result: UniShowModalResult){
                    if (result.confirm) {
                        val userKid = getCurrentUserIdReliable()
                        // An empty id stops the export with a toast, before any request is made.
                        if (userKid == "") {
                            uni_showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                            return
                        }
                        post("/user/privacy/exportData", _uO(
                            "userKid" to userKid
                        ), false).then(fun(response: Any){
                            val settings = JSON.parse(JSON.stringify(response)) as UTSJSONObject
                            val codeVal = try {
                                settings["code"]
                            }
                             catch (e: Throwable) {
                                null
                            }
                            var code: Number = 0
                            if (codeVal != null) {
                                try {
                                    code = parseInt(toString_number_nullable(codeVal, 10))
                                }
                                 catch (e: Throwable) {
                                }
                            }
                            // The success and failure toasts depend only on the parsed code, not
                            // on any data in the reply.
                            if (numberEquals(code, 200)) {
                                uni_showToast(ShowToastOptions(title = "申请已提交", icon = "success"))
                            } else {
                                uni_showToast(ShowToastOptions(title = "申请失败", icon = "none"))
                            }
                        }
                        ).catch__3(fun(err){
                            console.error("导出个人数据失败:", err)
                            uni_showToast(ShowToastOptions(title = "申请失败", icon = "none"))
                        }
                        )
                    }
                }
                ))
            }
            val navigateToPrivacyPolicy = fun() {
                // The document address and the title are each encoded with encodeURIComponent, so
                // characters such as ":", "/", "?" and "&" inside them stay within their own query
                // parameters on the webview route.
                uni_navigateTo(NavigateToOptions(url = "/packageC/webview/webview/index?url=" + encodeURIComponent("https://docs.example/doc/secret.html") + "&title=" + encodeURIComponent("隐私政策")))
            }
            val navigateToUserAgreement = fun() {
                // Same route and encoding as the privacy policy row, with only the document
                // address and the title changed.
                uni_navigateTo(NavigateToOptions(url = "/packageC/webview/webview/index?url=" + encodeURIComponent("https://docs.example/doc/treaty.html") + "&title=" + encodeURIComponent("用户协议")))
            }
            // initPageLayout runs first; the settings load only if checkUserLoginReliable passes.
            onMounted(fun() {
                initPageLayout()
                if (checkUserLoginReliable()) {
                    loadPrivacySettings()
                }
            }
            )
            // Also fires when returning to this page, which refreshes the switches. On first
            // display it can run alongside onMounted, and the loading flag drops whichever call
            // comes second while the first is still in flight.
            onShow(fun() {
                if (checkUserLoginReliable()) {
                    loadPrivacySettings()
                }
            }
            )
            // The render function rebuilds the tree from the current ref values, so any assignment
            // to a ref, from loading or from a handler, redraws the matching switch.
            return fun(): Any? {
                // uni-icons draws the back arrow and the row chevrons; switch is resolved by name
                // for the five setting toggles.
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                // In the calls below, flag 4 marks a node whose style is dynamic. Flag 8 with the
                // list "checked" marks checked as the only prop compared on update, so the other
                // switch props are not diffed.
                val _component_switch = resolveComponent("switch")
                // The nav bar's top padding equals pageStatusBarHeight, and the content's top
                // margin adds 44 to it. With a 24 px status bar, the bar is padded 24px and the
                // content starts 68px down, below the fixed bar.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to navigateBack), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "隐私设置"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to ((unref(pageStatusBarHeight) + 44) + "px")))), _uA(
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "section-title"), "个性化服务")
                            )),
                            _cE("view", _uM("class" to "cell-item"), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "个性化推荐"),
                                    _cE("text", _uM("class" to "cell-desc"), "根据您的浏览记录推荐相关内容")
                                )),
                                _cV(_component_switch, _uM("checked" to personalizedRecommend.value, "onChange" to onPersonalizedRecommendChange, "color" to "#0187F5"), null, 8, _uA(
                                    "checked"
                                ))
                            )),
                            _cE("view", _uM("class" to "cell-item"), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "个性化广告"),
                                    _cE("text", _uM("class" to "cell-desc"), "展示与您兴趣相关的广告内容")
                                )),
                                _cV(_component_switch, _uM("checked" to personalizedAd.value, "onChange" to onPersonalizedAdChange, "color" to "#0187F5"), null, 8, _uA(
                                    "checked"
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "section-title"), "隐私保护")
                            )),
                            _cE("view", _uM("class" to "cell-item"), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "允许陌生人查看我的主页"),
                                    _cE("text", _uM("class" to "cell-desc"), "关闭后仅互相关注的用户可查看")
                                )),
                                _cV(_component_switch, _uM("checked" to allowStrangerView.value, "onChange" to onAllowStrangerViewChange, "color" to "#0187F5"), null, 8, _uA(
                                    "checked"
                                ))
                            )),
                            _cE("view", _uM("class" to "cell-item"), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "显示在线状态"),
                                    _cE("text", _uM("class" to "cell-desc"), "关闭后其他用户无法看到您的在线状态")
                                )),
                                _cV(_component_switch, _uM("checked" to showOnlineStatus.value, "onChange" to onShowOnlineStatusChange, "color" to "#0187F5"), null, 8, _uA(
                                    "checked"
                                ))
                            )),
                            _cE("view", _uM("class" to "cell-item"), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "显示最近访问"),
                                    _cE("text", _uM("class" to "cell-desc"), "关闭后您的访问记录不会被对方看到")
                                )),
                                _cV(_component_switch, _uM("checked" to showVisitRecord.value, "onChange" to onShowVisitRecordChange, "color" to "#0187F5"), null, 8, _uA(
                                    "checked"
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "section-title"), "权限管理")
                            )),
                            _cE("view", _uM("class" to "cell-item", "onClick" to onSystemPermissionClick), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "系统权限设置"),
                                    _cE("text", _uM("class" to "cell-desc"), "管理相机、位置、存储等权限")
                                )),
                                _cE("view", _uM("class" to "cell-arrow"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to "right", "size" to "16", "color" to "#cccccc"))
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "section-title"), "数据管理")
                            )),
                            _cE("view", _uM("class" to "cell-item", "onClick" to onClearHistoryClick), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "清除浏览记录"),
                                    _cE("text", _uM("class" to "cell-desc"), "清除您的浏览历史和搜索记录")
                                )),
                                _cE("view", _uM("class" to "cell-arrow"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to "right", "size" to "16", "color" to "#cccccc"))
                                ))
                            )),
                            _cE("view", _uM("class" to "cell-item", "onClick" to onExportDataClick), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "导出个人数据"),
                                    _cE("text", _uM("class" to "cell-desc"), "下载您在平台上的个人数据副本")
                                )),
                                _cE("view", _uM("class" to "cell-arrow"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to "right", "size" to "16", "color" to "#cccccc"))
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "section-title"), "隐私协议")
                            )),
                            _cE("view", _uM("class" to "cell-item", "onClick" to navigateToPrivacyPolicy), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "隐私政策"),
                                    _cE("text", _uM("class" to "cell-desc"), "了解我们如何收集和使用您的信息")
                                )),
                                _cE("view", _uM("class" to "cell-arrow"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to "right", "size" to "16", "color" to "#cccccc"))
                                ))
                            )),
                            _cE("view", _uM("class" to "cell-item", "onClick" to navigateToUserAgreement), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "用户协议"),
                                    _cE("text", _uM("class" to "cell-desc"), "查看平台服务条款")
                                )),
                                _cE("view", _uM("class" to "cell-arrow"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to "right", "size" to "16", "color" to "#cccccc"))
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "tips-section"), _uA(
                            _cE("text", _uM("class" to "tips-text"), "• 关闭个性化推荐后，您看到的内容将不再基于您的偏好"),
                            _cE("text", _uM("class" to "tips-text"), "• 您可以随时修改这些设置"),
                            _cE("text", _uM("class" to "tips-text"), "• 如有疑问，请联系客服")
                        ))
                    ), 4)
                ))
            }
        }
    }
}
