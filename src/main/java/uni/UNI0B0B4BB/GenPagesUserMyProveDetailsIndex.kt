/*
 * Builds the certification center page: a list of real-name, tour-guide and driver-license rows,
 * each showing a colored status label and opening its own detail page when tapped. Data flows from
 * getUserProfile through loadAuthInfo into the reactive authInfo object. From there it passes
 * through the per-row computed values into getStatusText and getStatusClass while rendering.
 * authInfo starts with every status at 10 and is reset to those values whenever loading cannot
 * produce real data. Loading runs after mount once waitForLoginStatus settles either way, and
 * again on each onShow, so coming back to the page refreshes the labels.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise

/**
 * Page component whose behavior lives entirely in the companion: setup, styles and option fields;
 * the constructor only forwards the instance and renderer to Page.
 */
open class GenPagesUserMyProveDetailsIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * Runs once per page instance. It creates the reactive state and lifecycle hooks, then
         * returns the render function, which the framework calls again whenever a reactive value
         * that function read has changed.
         */
        var setup: (__props: GenPagesUserMyProveDetailsIndex) -> Any = fun(__props: GenPagesUserMyProveDetailsIndex): Any {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserMyProveDetailsIndex
            val _cache = __ins.renderCache
    
            val userStore = useUserStore()
            
            // 返回上一页，失败时切换到"我的"tabBar页面
            val onBack = {
                navigateBack(NavigateBackOptions(delta = 1, fail = { _: NavigateBackFail -> 
                    switchTab(SwitchTabOptions(url = "/pages/my/index"));
                    Unit
                 }))
                Unit
            }
            
            // 从 Store 获取用户 ID
            val getUserKidFromStore = fun(): String {
                // Returns whatever getCurrentUserIdReliable gives; loadAuthInfo treats an empty
                // result as "not logged in" and skips the profile request.
                return getCurrentUserIdReliable()
            }
            
            // 认证信息（10=未认证, 20=审核中, 30=已通过, 40=未通过）
            val authInfo = ref<UTSJSONObject>(object : UTSJSONObject() {
                // These four field names must match the keys read by the computed values and
                // written by loadAuthInfo; the initial 10s make every row show "not certified"
                // until the first load finishes.
                var enterpriseAuth: Number = 10
                var idAuth: Number = 10
                var guideAuthenticatStatu: Number = 10
                var driverAuthenticatStatu: Number = 10
            })
            
            // 认证状态值
            val enterpriseAuthStatus = computed<Number>(fun(): Number {
                try {
                    val infoStr = JSON.stringify(authInfo.value)
                    if (infoStr != null && infoStr != "") {
                        val info = JSON.parse(infoStr) as UTSJSONObject
                        var status: Any? = null
                        try {
                            status = info.get("enterpriseAuth")
                        } catch (e: Throwable) {
                        }
                        return if (status != null && status != "") {
                            if (UTSAndroid.`typeof`(status) == "string") parseInt((status as String).toString()) else (status as Number)
                        } else 10
                    }
                    return 10
                } catch (e: Throwable) {
                    return 10
                }
            })
            
            // Round-trips authInfo through JSON so idAuth can be read as a plain key. A string
            // such as "20" is parsed to 20, a Number is returned as is, and a missing, null or
            // empty value gives 10. Any exception, including a failed cast to Number, also yields
            // 10, so rendering never gets an error from here.
            val idAuthStatus = computed<Number>(fun(): Number {
                try {
                    val infoStr = JSON.stringify(authInfo.value)
                    if (infoStr != null && infoStr != "") {
                        val info = JSON.parse(infoStr) as UTSJSONObject
                        var status: Any? = null
                        try {
                            status = info.get("idAuth")
                        } catch (e: Throwable) {
                        }
                        // A non-numeric string parses to NaN and is returned unchanged;
                        // getStatusText and getStatusClass then treat it like 10.
                        return if (status != null && status != "") {
                            if (UTSAndroid.`typeof`(status) == "string") parseInt((status as String).toString()) else (status as Number)
                        } else 10
                    }
                    return 10
                } catch (e: Throwable) {
                    return 10
                }
            })
            
            // Same read as idAuthStatus, but for the key guideAuthenticatStatu; feeds the
            // tour-guide row.
            val guideAuthStatus = computed<Number>(fun(): Number {
                try {
                    val infoStr = JSON.stringify(authInfo.value)
                    if (infoStr != null && infoStr != "") {
                        val info = JSON.parse(infoStr) as UTSJSONObject
                        var status: Any? = null
                        try {
                            status = info.get("guideAuthenticatStatu")
                        } catch (e: Throwable) {
                        }
                        return if (status != null && status != "") {
                            if (UTSAndroid.`typeof`(status) == "string") parseInt((status as String).toString()) else (status as Number)
                        } else 10
                    }
                    return 10
                } catch (e: Throwable) {
                    return 10
                }
            })
            
            // Same read as idAuthStatus, but for the key driverAuthenticatStatu; feeds the
            // driver-license row.
            val driverAuthStatus = computed<Number>(fun(): Number {
                try {
                    val infoStr = JSON.stringify(authInfo.value)
                    if (infoStr != null && infoStr != "") {
                        val info = JSON.parse(infoStr) as UTSJSONObject
                        var status: Any? = null
                        try {
                            status = info.get("driverAuthenticatStatu")
                        } catch (e: Throwable) {
                        }
                        return if (status != null && status != "") {
                            if (UTSAndroid.`typeof`(status) == "string") parseInt((status as String).toString()) else (status as Number)
                        } else 10
                    }
                    return 10
                } catch (e: Throwable) {
                    return 10
                }
            })
            
            // 加载认证信息
            val loadAuthInfo = fun(): UTSPromise<Unit> {
                // Wraps the suspending body in a UTSPromise so lifecycle callbacks can start it
                // without awaiting. Each exit path (no id, null profile, success, exception)
                // assigns a fresh object to authInfo, and that assignment is what makes the
                // computed statuses re-evaluate.
                return wrapUTSPromise(suspend w@{
                    try {
                        val kid = getUserKidFromStore()
                        console.log("[ProveDetails] loadAuthInfo - kid:", kid)
                        // With an empty id there is no user to look up, so the request is skipped
                        // and all rows revert to "not certified".
                        if (kid == null || kid == "") {
                            console.log("[ProveDetails] 未登录，显示未认证状态")
                            authInfo.value = object : UTSJSONObject() {
                                var enterpriseAuth: Number = 10
                                var idAuth: Number = 10
                                var guideAuthenticatStatu: Number = 10
                                var driverAuthenticatStatu: Number = 10
                            }
                            return@w
                        }
                        // The same id fills both kid and focusUserkid, and forceRefresh is sent as
                        // false.
                        val params = _uO("kid" to kid, "focusUserkid" to kid, "forceRefresh" to false)
                        console.log("[ProveDetails] 调用 getUserProfile，参数:", JSON.stringify(params))
                        val profile = await(getUserProfile(params)) as UTSJSONObject?
                        console.log("[ProveDetails] getUserProfile 返回:", JSON.stringify(profile))
                        // A null profile is shown as "not certified" rather than keeping values
                        // from an earlier load.
                        if (profile == null) {
                            console.log("[ProveDetails] profile 为空，显示未认证状态")
                            authInfo.value = object : UTSJSONObject() {
                                var enterpriseAuth: Number = 10
                                var idAuth: Number = 10
                                var guideAuthenticatStatu: Number = 10
                                var driverAuthenticatStatu: Number = 10
                            }
                            return@w
                        }
                        // The JSON round trip yields a plain UTSJSONObject, so get() works by key
                        // whatever object type getUserProfile returned.
                        val profileData = JSON.parse(JSON.stringify(profile)) as UTSJSONObject
                        var enterpriseStatus: Number = 10
                        var idStatus: Number = 10
                        var guideStatus: Number = 10
                        var driverStatus: Number = 10
                        // Each of the four statuses is turned into text with
                        // toString_number_nullable(10), parsed with parseInt, and kept only if the
                        // result is not NaN. A null key or a non-numeric value leaves the default
                        // 10. Example: "30" becomes 30, while "abc" gives NaN and that status
                        // stays 10.
                        val enterpriseValue = profileData.get("enterpriseAuth")
                        if (enterpriseValue != null) {
                            val parsed = parseInt(enterpriseValue.toString_number_nullable(10))
                            if (!isNaN(parsed)) {
                                enterpriseStatus = parsed
                            }
                        }
                        val idValue = profileData.get("idAuth")
                        if (idValue != null) {
                            val parsed = parseInt(idValue.toString_number_nullable(10))
                            if (!isNaN(parsed)) {
                                idStatus = parsed
                            }
                        }
                        val guideValue = profileData.get("guideAuthenticatStatu")
                        if (guideValue != null) {
                            val parsed = parseInt(guideValue.toString_number_nullable(10))
                            if (!isNaN(parsed)) {
                                guideStatus = parsed
                            }
                        }
                        val driverValue = profileData.get("driverAuthenticatStatu")
                        if (driverValue != null) {
                            val parsed = parseInt(driverValue.toString_number_nullable(10))
                            if (!isNaN(parsed)) {
                                driverStatus = parsed
                            }
                        }
                        console.log("[ProveDetails] 认证状态 - enterprise:", enterpriseStatus, "idAuth:", idStatus, "guideAuth:", guideStatus, "driverAuth:", driverStatus)
                        // Assigns a new object instead of mutating fields, so the ref reports a
                        // change and every computed value that reads authInfo runs again.
                        authInfo.value = object : UTSJSONObject() {
                            var enterpriseAuth: Number = enterpriseStatus
                            var idAuth: Number = idStatus
                            var guideAuthenticatStatu: Number = guideStatus
                            var driverAuthenticatStatu: Number = driverStatus
                        }
                    } catch (e: Throwable) {
                        // The error goes to handlePageError with a label for this load. The
                        // statuses are then reset, so a failed refresh cannot leave values from an
                        // earlier load on screen.
                        handlePageError(e, "加载认证信息", null)
                        authInfo.value = object : UTSJSONObject() {
                            var enterpriseAuth: Number = 10
                            var idAuth: Number = 10
                            var guideAuthenticatStatu: Number = 10
                            var driverAuthenticatStatu: Number = 10
                        }
                    }
                })
            }
            // initPageLayout and initUserInfoAction run first. Then waitForLoginStatus is called
            // with 2000, and loadAuthInfo runs whether that promise resolves or rejects, so a slow
            // or failed login check still ends with either real data or the defaults.
            onMounted(fun() {
                initPageLayout()
                initUserInfoAction()
                waitForLoginStatus(
                    2000
                ).then(fun(loginStatus: Number){
                    console.log("[ProveDetails] Store 初始化完成，登录状态:", loginStatus)
                    loadAuthInfo()
                    Unit
                }).`catch`(fun(err){
                    // The rejection is logged through handleSilentError instead of being raised,
                    // and loading continues with whatever id is available at that moment.
                    handleSilentError(err as Any, "[ProveDetails] 等待登录状态")
                    loadAuthInfo()
                    Unit
                })
            })
            
            // 页面显示时刷新认证状态
            onShow(fun() {
                // Runs on every display, including a return from a detail page, so the labels
                // reflect the latest profile; the call is not awaited.
                console.log("[ProveDetails] 页面显示，刷新认证状态")
                loadAuthInfo()
            })
            
            // 获取认证状态文本
            fun getStatusText(status: Number?): String {
                // Only 20, 30 and 40 have their own text; 10, null, NaN and any other code all
                // fall through to "not certified".
                if (numberEquals(status, 20)) {
                    return "审核中"
                } else if (numberEquals(status, 30)) {
                    return "已通过"
                } else if (numberEquals(status, 40)) {
                    return "未通过"
                } else {
                    return "未认证"
                }
            }
            
            // 获取状态类名
            fun getStatusClass(status: Number?): String {
                // The returned names must match the status-* entries in styles0, which only set
                // the label color. For example, 40 maps to status-failed and shows in #FF5C5C,
                // while any unknown code maps to status-none, #999999.
                if (numberEquals(status, 20)) {
                    return "status-pending"
                } else if (numberEquals(status, 30)) {
                    return "status-success"
                } else if (numberEquals(status, 40)) {
                    return "status-failed"
                } else {
                    return "status-none"
                }
            }
            
            // 导航到认证详情页
            val navigateToDetail = fun(type: String){
                // type becomes the last path segment, e.g. "guide" gives
                // /pagesUser/my/proveDetails/guide; the three rows pass realNameAuth, guide and
                // driver.
                navigateTo(NavigateToOptions(url = "/pagesUser/my/proveDetails/" + type))
                Unit
            }
            // Render function: it reads idAuthStatus, guideAuthStatus and driverAuthStatus, so any
            // authInfo change re-renders the three status labels.
            return fun(): Any? {
                // Resolved once per render and reused for the back arrow, the row icons and the
                // right chevrons.
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                // The header background styles come from calling the values unwrapped from
                // headerGradientOuter and headerGradientMask. The nav bar pads its top by
                // pageStatusBarHeight px. The content area's top margin is that height plus 44, so
                // a height of 24 gives "68px" and the list begins below the fixed nav bar. The
                // flag 4 on these nodes marks style as their dynamic part.
                return _cE("view", _uM("class" to "auth-page"), _uA(
                    _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to unref(pageStatusBarHeight) + "px"))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to onBack), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "认证中心"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM(
                        "class" to "content-area",
                        "style" to _nS(_uM("marginTop" to unref(pageStatusBarHeight) + 44 + "px"))
                    ), _uA(
                        _cE("view", _uM("class" to "auth-list"), _uA(
                            _cE("view", _uM(
                                "class" to "auth-item",
                                "onClick" to fun(){
                                    // The real-name row opens realNameAuth, but its label and
                                    // color come from idAuthStatus (key idAuth). The label's flag
                                    // 3 marks its class and text as dynamic, and flag 8 with
                                    // "onClick" marks that prop for patching.
                                    navigateToDetail("realNameAuth")
                                }
                            ), _uA(
                                _cE("view", _uM("class" to "auth-left"), _uA(
                                    _cE("view", _uM("class" to "auth-icon-wrap"), _uA(
                                        _cV(_component_uni_icons, _uM("type" to "auth", "size" to 22, "color" to "#0187F5"))
                                    )),
                                    _cE("text", _uM("class" to "auth-label"), "实名认证")
                                )),
                                _cE("view", _uM("class" to "auth-right"), _uA(
                                    _cE("text", _uM("class" to _nC(_uA(
                                        "auth-status",
                                        getStatusClass(idAuthStatus.value)
                                    ))), _tD(getStatusText(idAuthStatus.value)), 3),
                                    _cV(_component_uni_icons, _uM("type" to "right", "size" to 16, "color" to "#cccccc"))
                                ))
                            ), 8, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM(
                                "class" to "auth-item",
                                "onClick" to fun(){
                                    // Tour-guide row: opens guide, and its label comes from
                                    // guideAuthStatus (key guideAuthenticatStatu).
                                    navigateToDetail("guide")
                                }
                            ), _uA(
                                _cE("view", _uM("class" to "auth-left"), _uA(
                                    _cE("view", _uM("class" to "auth-icon-wrap"), _uA(
                                        _cV(_component_uni_icons, _uM("type" to "flag", "size" to 22, "color" to "#0187F5"))
                                    )),
                                    _cE("text", _uM("class" to "auth-label"), "导游认证")
                                )),
                                _cE("view", _uM("class" to "auth-right"), _uA(
                                    _cE("text", _uM("class" to _nC(_uA(
                                        "auth-status",
                                        getStatusClass(guideAuthStatus.value)
                                    ))), _tD(getStatusText(guideAuthStatus.value)), 3),
                                    _cV(_component_uni_icons, _uM("type" to "right", "size" to 16, "color" to "#cccccc"))
                                ))
                            ), 8, _uA(
                                "onClick"
                            )),
                            _cE("view", _uM(
                                "class" to "auth-item",
                                "onClick" to fun(){
                                    // Driver-license row: opens driver, and its label comes from
                                    // driverAuthStatus (key driverAuthenticatStatu).
                                    navigateToDetail("driver")
                                }
                            ), _uA(
                                _cE("view", _uM("class" to "auth-left"), _uA(
                                    _cE("view", _uM("class" to "auth-icon-wrap"), _uA(
                                        _cV(_component_uni_icons, _uM("type" to "navigate", "size" to 22, "color" to "#0187F5"))
                                    )),
                                    _cE("text", _uM("class" to "auth-label"), "驾照认证")
                                )),
                                _cE("view", _uM("class" to "auth-right"), _uA(
                                    _cE("text", _uM("class" to _nC(_uA(
                                        "auth-status",
                                        getStatusClass(driverAuthStatus.value)
                                    ))), _tD(getStatusText(driverAuthStatus.value)), 3),
                                    _cV(_component_uni_icons, _uM("type" to "right", "size" to 16, "color" to "#cccccc"))
                                ))
                            ), 8, _uA(
                                "onClick"
                            ))
                        ))
                    ), 4)
                ))
            }
        }
    
        /**
         * Computed once on first access by combining this page's styles0 with GenApp.styles
         * through _nCS; later reads return the same map.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so every access builds a new map. The status-* classes here are the ones
         * getStatusClass returns, and their colors are the only visual difference between
         * statuses.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "auth-page" to _pS(_uM("flexDirection" to "column", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "#F5F5F5")),
                    "hear-bg" to _pS(_uM("width" to "750rpx", "height" to "392rpx", "position" to "absolute", "top" to 0, "left" to 0)),
                    "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")),
                    "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")),
                    "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")),
                    "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")),
                    "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "nav-placeholder" to _pS(_uM("width" to "80rpx")),
                    "content-area" to _pS(_uM("flexDirection" to "column", "position" to "relative", "zIndex" to 1)),
                    "auth-list" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to "20rpx", "flexDirection" to "column")),
                    "auth-item" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "32rpx", "paddingRight" to "28rpx", "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")),
                    "auth-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "auth-icon-wrap" to _pS(_uM("width" to "48rpx", "height" to "48rpx", "marginRight" to "20rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")),
                    "auth-label" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333")),
                    "auth-right" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")),
                    "auth-status" to _pS(_uM("fontSize" to "28rpx", "marginRight" to "12rpx")),
                    "status-none" to _pS(_uM("color" to "#999999")),
                    "status-pending" to _pS(_uM("color" to "#FFB43F")),
                    "status-success" to _pS(_uM("color" to "#2EAEF2")),
                    "status-failed" to _pS(_uM("color" to "#FF5C5C"))
                )
            }
        /**
         * Component options: attributes are inherited, and the page declares no injections,
         * events, props or locally registered components, since uni-icons is resolved at render
         * time.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
