/*
 * Renders a certification overview page with five rows (membership, real-name, guide, driver
 * licence and merchant), each showing a coloured status label and opening a detail page when
 * tapped. A single reactive authInfo object holds five numeric codes. Five computed values each
 * read one key back out of it, falling back to 10. The render function maps those numbers to label
 * text and a style class. loadAuthInfo fills authInfo from the user home-page request for the
 * current user, and runs when the page mounts and again each time it is shown; styles combine this
 * page's class map with the app-wide one.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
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
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

/**
 * Page subclass whose behaviour lives in the companion's setup function and style maps; the
 * constructor only forwards the component instance and renderer to Page.
 */
open class GenPackageAMyProveDetailsIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * Runs once per page instance: it builds the reactive state, lifecycle hooks and helpers,
         * then returns the render function as its result, so every helper below is reached through
         * closures rather than stored on the page.
         */
        var setup: (__props: GenPackageAMyProveDetailsIndex) -> Any? = fun(__props: GenPackageAMyProveDetailsIndex): Any? {
            val currentInstance = getCurrentInstance()!!
            val _ctx = currentInstance.proxy as GenPackageAMyProveDetailsIndex
            val _cache = currentInstance.renderCache
            val userStore = useUserStore()
            // Each auth load reads the user id through this wrapper, so the id is fetched at call
            // time rather than captured once when setup runs.
            val getUserKidFromStore = fun(): String {
                return getCurrentUserIdReliable()
            }
            // Starts with all five codes at 10 so the rows show their default labels before any
            // response arrives; loadAuthInfo assigns a whole new object to this ref, and the
            // computed statuses below read from it.
            val authInfo = ref<UTSJSONObject>(object : UTSJSONObject() {
                var vip: Number = 10
                var enterpriseAuth: Number = 10
                var idAuth: Number = 10
                var guideAuth: Number = 10
                var driverAuth: Number = 10
            })
            // 会员状态
            val vipStatus = computed(fun(): Number {
                // Round-trips authInfo through JSON to get a plain object whose vip key can be
                // read with get. A string value is parsed, so "20" becomes 20; a number is
                // returned as is; null, an empty string or a failed read give 10. Any other value
                // type makes the Number cast throw, and the outer catch turns that into 10 as
                // well.
                try {
                    val authJson = JSON.stringify(authInfo.value)
                    if (authJson != null && authJson != "") {
                        val authObj = JSON.parse(authJson) as UTSJSONObject
                        var rawValue: Any? = ""
                        try {
                            rawValue = authObj.get("vip")
                        } catch (e: Throwable) {
                        }
                        return if (rawValue != null && rawValue != "") {
                            if (UTSAndroid.`typeof`(rawValue) === "string") {
                                parseInt((rawValue as String).toString())
                            } else {
                                rawValue as Number
                            }
                        } else {
                            10
                        }
                    }
                    return 10
                } catch (e: Throwable) {
                    return 10
                }
            
            })
            // 企业认证状态
            val enterpriseStatus = computed(fun(): Number {
                // Same read-and-default logic as the membership status, on the enterpriseAuth key;
                // this value drives the row labelled as merchant certification.
                try {
                    val authJson = JSON.stringify(authInfo.value)
                    if (authJson != null && authJson != "") {
                        val authObj = JSON.parse(authJson) as UTSJSONObject
                        var rawValue: Any? = ""
                        try {
                            rawValue = authObj.get("enterpriseAuth")
                        } catch (e: Throwable) {
                        }
                        return if (rawValue != null && rawValue != "") {
                            if (UTSAndroid.`typeof`(rawValue) === "string") {
                                parseInt((rawValue as String).toString())
                            } else {
                                rawValue as Number
                            }
                        } else {
                            10
                        }
                    }
                    return 10
                } catch (e: Throwable) {
                    return 10
                }
            
            })
            // 实名认证状态
            val idStatus = computed(fun(): Number {
                // Same read-and-default logic on the idAuth key; this value drives the real-name
                // certification row.
                try {
                    val authJson = JSON.stringify(authInfo.value)
                    if (authJson != null && authJson != "") {
                        val authObj = JSON.parse(authJson) as UTSJSONObject
                        var rawValue: Any? = ""
                        try {
                            rawValue = authObj.get("idAuth")
                        } catch (e: Throwable) {
                        }
                        return if (rawValue != null && rawValue != "") {
                            if (UTSAndroid.`typeof`(rawValue) === "string") {
                                parseInt((rawValue as String).toString())
                            } else {
                                rawValue as Number
                            }
                        } else {
                            10
                        }
                    }
                    return 10
                } catch (e: Throwable) {
                    return 10
                }
            
            })
            // 导游认证状态
            val guideStatus = computed(fun(): Number {
                // Same read-and-default logic on guideAuth, which loadAuthInfo fills from the
                // response's guideAuthenticatStatu key rather than a key named guideAuth.
                try {
                    val authJson = JSON.stringify(authInfo.value)
                    if (authJson != null && authJson != "") {
                        val authObj = JSON.parse(authJson) as UTSJSONObject
                        var rawValue: Any? = ""
                        try {
                            rawValue = authObj.get("guideAuth")
                        } catch (e: Throwable) {
                        }
                        return if (rawValue != null && rawValue != "") {
                            if (UTSAndroid.`typeof`(rawValue) === "string") {
                                parseInt((rawValue as String).toString())
                            } else {
                                rawValue as Number
                            }
                        } else {
                            10
                        }
                    }
                    return 10
                } catch (e: Throwable) {
                    return 10
                }
            
            })
            // 司机认证状态
            val driverStatus = computed(fun(): Number {
                // Same read-and-default logic on driverAuth, which loadAuthInfo fills from the
                // response's driverAuthenticatStatu key; it drives the row labelled as driving
                // licence certification.
                try {
                    val authJson = JSON.stringify(authInfo.value)
                    if (authJson != null && authJson != "") {
                        val authObj = JSON.parse(authJson) as UTSJSONObject
                        var rawValue: Any? = ""
                        try {
                            rawValue = authObj.get("driverAuth")
                        } catch (e: Throwable) {
                        }
                        return if (rawValue != null && rawValue != "") {
                            if (UTSAndroid.`typeof`(rawValue) === "string") {
                                parseInt((rawValue as String).toString())
                            } else {
                                rawValue as Number
                            }
                        } else {
                            10
                        }
                    }
                    return 10
                } catch (e: Throwable) {
                    return 10
                }
            
            })
            // 获取认证信息
            val loadAuthInfo = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        val kid = getUserKidFromStore()
                        // Without a user id no request is made, and every row falls back to its
                        // default label.
                        if (kid == null || kid == "") {
                            authInfo.value = object : UTSJSONObject() {
                                var vip: Number = 10
                                var enterpriseAuth: Number = 10
                                var idAuth: Number = 10
                                var guideAuth: Number = 10
                                var driverAuth: Number = 10
                            }
                            return@w
                        }
                        // The same id is sent as both kid and focusUserkid, so the request asks
                        // for the user's own home page; notLogin is sent as 0.
                        val paramsJson = JSON.stringify(_uO(
                            "kid" to kid,
                            "focusUserkid" to kid,
                            "notLogin" to 0
                        ))
                        // The parsed object is read as QueryUserHomePageParams through its JSON wrapper.
                        val paramsRaw: Any = if (paramsJson != null && paramsJson != "") {
                            // The parse result is assumed to be an object; the cast on the next
                            // line throws for anything else, and the outer catch logs it.
                            JSON.parse(paramsJson) as Any
                        } else {
                            UTSJSONObject()
                        }
                        val params = QueryUserHomePageParamsJson(paramsRaw as UTSJSONObject)
                        // Suspends until the request settles; a rejection is thrown here and
                        // handled by the outer catch.
                        val res = await(requestUserHomePage(params))
                        // The response is serialised and parsed again so its fields can be read
                        // with get whatever its concrete type is.
                        val resJson = JSON.stringify(res)
                        val img: UTSJSONObject? = if (resJson != null && resJson != "") {
                            JSON.parse(resJson) as UTSJSONObject
                        } else {
                            null
                        }
                        // A failed read yields an empty string, which the check below treats the
                        // same as a missing data field.
                        val data: Any? = if (img != null) {
                            try {
                                img.get("data")
                            } catch (e: Throwable) {
                                ""
                            }
                        } else {
                            null
                        }
                        if (data != null && data != "") {
                            val dataJson: String = try {
                                JSON.stringify(data)
                            } catch (e: Throwable) {
                                ""
                            }
                            // data is round-tripped again so a nested object can be read as a
                            // UTSJSONObject; a non-object data value makes this cast throw, and
                            // the outer catch logs it.
                            val target: UTSJSONObject? = if (dataJson != null && dataJson != "") {
                                JSON.parse(dataJson) as UTSJSONObject
                            } else {
                                null
                            }
                            // The five reads use the response keys vip, enterpriseAuth, idAuth,
                            // guideAuthenticatStatu and driverAuthenticatStatu in turn; each gives
                            // an empty string when get throws.
                            val uid: Any? = if (target != null) {
                                try {
                                    target.get("vip")
                                } catch (e: Throwable) {
                                    ""
                                }
                            } else {
                                null
                            }
                            val pid: Any? = if (target != null) {
                                try {
                                    target.get("enterpriseAuth")
                                } catch (e: Throwable) {
                                    ""
                                }
                            } else {
                                null
                            }
                            val id: Any? = if (target != null) {
                                try {
                                    target.get("idAuth")
                                } catch (e: Throwable) {
                                    ""
                                }
                            } else {
                                null
                            }
                            val gid: Any? = if (target != null) {
                                try {
                                    target.get("guideAuthenticatStatu")
                                } catch (e: Throwable) {
                                    ""
                                }
                            } else {
                                null
                            }
                            val did: Any? = if (target != null) {
                                try {
                                    target.get("driverAuthenticatStatu")
                                } catch (e: Throwable) {
                                    ""
                                }
                            } else {
                                null
                            }
                            // Each raw value is turned into text and parsed, so both 30 and "30"
                            // end up as 30; null or an empty string gives the default 10.
                            val vipValue: Number = if (uid != null && uid != "") {
                                parseInt(uid.toString(10))
                            } else {
                                10
                            }
                            val peValue: Number = if (pid != null && pid != "") {
                                parseInt(pid.toString(10))
                            } else {
                                10
                            }
                            val idValue: Number = if (id != null && id != "") {
                                parseInt(id.toString(10))
                            } else {
                                10
                            }
                            val guideValue: Number = if (gid != null && gid != "") {
                                parseInt(gid.toString(10))
                            } else {
                                10
                            }
                            val driverValue: Number = if (did != null && did != "") {
                                parseInt(did.toString(10))
                            } else {
                                10
                            }
                            // Assigning a fresh object to the ref makes the five computed statuses
                            // re-evaluate, which in turn re-renders the status labels and colours.
                            authInfo.value = object : UTSJSONObject() {
                                var vip: Number = vipValue
                                var enterpriseAuth: Number = peValue
                                var idAuth: Number = idValue
                                var guideAuth: Number = guideValue
                                var driverAuth: Number = driverValue
                            }
                        } else {
                            // A response whose data field is missing or empty resets every code to
                            // 10, so stale statuses from an earlier load are cleared.
                            authInfo.value = object : UTSJSONObject() {
                                var vip: Number = 10
                                var enterpriseAuth: Number = 10
                                var idAuth: Number = 10
                                var guideAuth: Number = 10
                                var driverAuth: Number = 10
                            }
                            return@w
                        }
                    } catch (e: Throwable) {
                        // Errors are only logged: authInfo keeps its earlier value and the
                        // returned promise still resolves normally.
                        console.error("Load auth info failed:", e)
                    }
                })
            }
            // Layout and user-info setup are started before the first auth load; the load itself
            // runs without being awaited.
            onMounted(fun() {
                initPageLayout()
                initUserInfoAction()
                loadAuthInfo()
            })
            // Reloads on every show, so coming back from a detail page picks up a changed status.
            // On first display this hook and the mount hook can each start a load.
            onShow(fun() {
                console.log("[ProveDetails] 页面显示，刷新认证状态")
                loadAuthInfo()
            })
            // Membership codes: 20 reads as active (已开通), 30 as expired (已过期), and any other
            // value, including the default 10, as not active (未开通).
            val getVipStatusText = fun(status: Number): String {
                return when {
                    numberEquals(
                        status,
                        20
                    ) -> 
                        "已开通"
                    numberEquals(
                        status,
                        30
                    ) -> 
                        "已过期"
                
                    else -> 
                        "未开通"
                }
            }
            // Certification codes: 20 reads as under review (审核中), 30 as approved (已通过), 40 as
            // rejected (未通过); 10 or any other value shows as not certified (未认证).
            val getAuthStatusText = fun(status: Number): String {
                return when {
                    numberEquals(
                        status,
                        20
                    ) -> 
                        "审核中"
                    numberEquals(
                        status,
                        30
                    ) -> 
                        "已通过"
                    numberEquals(
                        status,
                        40
                    ) -> 
                        "未通过"
                
                    else -> 
                        "未认证"
                }
            }
            // Chooses the colour class for the same codes as getAuthStatusText. Per styles0,
            // pending is amber #FFB43F, success blue #2EAEF2, failed red #FF5C5C and anything else
            // grey #999999.
            val getAuthStatusClass = fun(status: Number): String {
                return when {
                    numberEquals(
                        status,
                        20
                    ) -> 
                        "status-pending"
                    numberEquals(
                        status,
                        30
                    ) -> 
                        "status-success"
                    numberEquals(
                        status,
                        40
                    ) -> 
                        "status-failed"
                
                    else -> 
                        "status-none"
                }
            }
            // Membership uses different codes from certification: active (20) gets the success
            // class and expired (30) the failed class, so an expired membership is shown in red
            // and 10 in grey.
            val getVipClass = fun(status: Number): String {
                return when {
                    numberEquals(
                        status,
                        20
                    ) -> 
                        "status-success"
                    numberEquals(
                        status,
                        30
                    ) -> 
                        "status-failed"
                
                    else -> 
                        "status-none"
                }
            }
            // Builds the detail route from a row key; for example "vip" gives
            // /packageA/my/proveDetails/vip. The key is appended as is, without any encoding.
            val goTo = fun(type: String): Unit {
                navigateTo(NavigateToOptions(url = "/packageA/my/proveDetails/" + type))
            }
            // Re-runs whenever a computed status it reads changes; the uni-icons component is
            // resolved here by name instead of through the components map.
            val result = fun(): Any? {
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                // The root's top padding follows pageStatusBarHeight, for example 24 becomes
                // "24px", so the list starts below the status bar. The trailing 4 marks this style
                // as dynamic, just as each status text's 3 marks its text and class as dynamic.
                return _cE("view", _uM("class" to "auth-page", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                    _cE("view", _uM("class" to "auth-list"), _uA(
                        _cE("view", _uM("class" to "auth-item", "onClick" to fun(){
                            // Route keys differ from the row labels: this membership row opens
                            // vip, while the later rows open realNameAuth, guide, driver and
                            // merchant.
                            goTo("vip")
                        }), _uA(
                            _cE("view", _uM("class" to "auth-left"), _uA(
                                _cE("view", _uM("class" to "auth-icon-wrap"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to "vip", "size" to 22, "color" to "#0187F5"))
                                )),
                                _cE("text", _uM("class" to "auth-label"), "会员认证")
                            )),
                            _cE("view", _uM("class" to "auth-right"), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "auth-status",
                                    getVipClass(vipStatus.value)
                                ))), _tD(getVipStatusText(vipStatus.value)), 3),
                                _cV(_component_uni_icons, _uM("type" to "right", "size" to 16, "color" to "#cccccc"))
                            ))
                        ), 8, _uA(
                            "onClick"
                        )),
                        _cE("view", _uM("class" to "auth-item", "onClick" to fun(){
                            // Opens the real-name detail page; its status comes from idStatus
                            // through the certification mapping, not the membership one.
                            goTo("realNameAuth")
                        }), _uA(
                            _cE("view", _uM("class" to "auth-left"), _uA(
                                _cE("view", _uM("class" to "auth-icon-wrap"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to "auth", "size" to 22, "color" to "#0187F5"))
                                )),
                                _cE("text", _uM("class" to "auth-label"), "实名认证")
                            )),
                            _cE("view", _uM("class" to "auth-right"), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "auth-status",
                                    getAuthStatusClass(idStatus.value)
                                ))), _tD(getAuthStatusText(idStatus.value)), 3),
                                _cV(_component_uni_icons, _uM("type" to "right", "size" to 16, "color" to "#cccccc"))
                            ))
                        ), 8, _uA(
                            "onClick"
                        )),
                        _cE("view", _uM("class" to "auth-item", "onClick" to fun(){
                            goTo("guide")
                        }), _uA(
                            _cE("view", _uM("class" to "auth-left"), _uA(
                                _cE("view", _uM("class" to "auth-icon-wrap"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to "flag", "size" to 22, "color" to "#0187F5"))
                                )),
                                _cE("text", _uM("class" to "auth-label"), "导游认证")
                            )),
                            _cE("view", _uM("class" to "auth-right"), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "auth-status",
                                    getAuthStatusClass(guideStatus.value)
                                ))), _tD(getAuthStatusText(guideStatus.value)), 3),
                                _cV(_component_uni_icons, _uM("type" to "right", "size" to 16, "color" to "#cccccc"))
                            ))
                        ), 8, _uA(
                            "onClick"
                        )),
                        _cE("view", _uM("class" to "auth-item", "onClick" to fun(){
                            goTo("driver")
                        }), _uA(
                            _cE("view", _uM("class" to "auth-left"), _uA(
                                _cE("view", _uM("class" to "auth-icon-wrap"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to "navigate", "size" to 22, "color" to "#0187F5"))
                                )),
                                _cE("text", _uM("class" to "auth-label"), "驾照认证")
                            )),
                            _cE("view", _uM("class" to "auth-right"), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "auth-status",
                                    getAuthStatusClass(driverStatus.value)
                                ))), _tD(getAuthStatusText(driverStatus.value)), 3),
                                _cV(_component_uni_icons, _uM("type" to "right", "size" to 16, "color" to "#cccccc"))
                            ))
                        ), 8, _uA(
                            "onClick"
                        )),
                        _cE("view", _uM("class" to "auth-item", "onClick" to fun(){
                            // The merchant row shows enterpriseStatus, so its label and colour
                            // come from the enterpriseAuth code.
                            goTo("merchant")
                        }), _uA(
                            _cE("view", _uM("class" to "auth-left"), _uA(
                                _cE("view", _uM("class" to "auth-icon-wrap"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to "shop", "size" to 22, "color" to "#0187F5"))
                                )),
                                _cE("text", _uM("class" to "auth-label"), "商家认证")
                            )),
                            _cE("view", _uM("class" to "auth-right"), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "auth-status",
                                    getAuthStatusClass(enterpriseStatus.value)
                                ))), _tD(getAuthStatusText(enterpriseStatus.value)), 3),
                                _cV(_component_uni_icons, _uM("type" to "right", "size" to 16, "color" to "#cccccc"))
                            ))
                        ), 8, _uA(
                            "onClick"
                        ))
                    ))
                ), 4)
            }
            return result
        }
        /**
         * Built once, on first access, by merging this page's class map with the app-wide styles
         * from GenApp.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * Rebuilds the map on every read, but the lazy styles above read it only once. Class names
         * here must match those used in the render function and returned by the status-class
         * helpers.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("auth-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5", "paddingLeft" to 0, "paddingRight" to 0, "paddingBottom" to "20rpx", "flexDirection" to "column")), "auth-list" to _pS(_uM("backgroundColor" to "#ffffff", "flexDirection" to "column")), "auth-item" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "32rpx", "paddingRight" to "28rpx", "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "auth-left" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "auth-icon-wrap" to _pS(_uM("width" to "48rpx", "height" to "48rpx", "marginRight" to "20rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "auth-label" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333")), "auth-right" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "auth-status" to _pS(_uM("fontSize" to "28rpx", "marginRight" to "12rpx")), "status-none" to _pS(_uM("color" to "#999999")), "status-pending" to _pS(_uM("color" to "#FFB43F")), "status-success" to _pS(_uM("color" to "#2EAEF2")), "status-failed" to _pS(_uM("color" to "#FF5C5C")))
            }
        /**
         * The page declares no props, emits, injections or local components, so these stay empty.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
