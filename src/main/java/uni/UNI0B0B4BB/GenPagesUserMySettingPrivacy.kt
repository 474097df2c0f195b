/*
 * Builds a privacy-settings page as a uni-app Vue page: a back bar, a permissions row, two data
 * rows and two agreement rows. The companion's `setup` runs once per page instance. It defines the
 * click handlers as local functions and returns a render closure that wires those handlers into
 * the element tree. The two data actions follow the same path: a confirmation modal, then a login
 * check through `getCurrentUserIdReliable`, then a `post`, then the response `code` is read into a
 * number, where 200 means success. The page's style table comes from `styles`, which lazily merges
 * the page's own `styles0` rules with `GenApp.styles`.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose behaviour lives entirely in its companion: `setup`, the style tables and
 * the empty component options are read from there rather than from instance members.
 */
open class GenPagesUserMySettingPrivacy : Page {
    /**
     * Only forwards the component instance and renderer name to `Page`; no state is kept on the
     * instance itself.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Runs during page creation and returns the render function, which is re-invoked on every
        // render. The handlers declared here are closed over by that render function and
        // referenced with `::name` as click listeners.
        var setup = fun(__props: GenPagesUserMySettingPrivacy): Any {
            // The `!!` requires `setup` to run while a component instance is current; called
            // anywhere else it throws instead of returning.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserMySettingPrivacy
            val _cache = __ins.renderCache
            ref(false)
            // Pops one page. If the back navigation reports failure, the fail callback falls back
            // to switching to the `/pages/my/index` tab, so the user is never left on this page
            // with a dead back button.
            fun navigateBackAction() {
                navigateBack(NavigateBackOptions(delta = 1, fail = fun(err: NavigateBackFail){
                    switchTab(SwitchTabOptions(url = "/pages/my/index"))
                }
                ))
            }
            // Shows only an informational toast and opens nothing; the permissions row has no
            // other effect.
            fun systemPermissionAction() {
                showToast(ShowToastOptions(title = "请在系统设置中管理权限", icon = "none"))
            }
            // Destructive flow guarded by a modal whose confirm button takes the theme's accent
            // colour. Nothing happens unless the user confirms; a cancel or dismissal leaves both
            // storage and the server untouched.
            fun clearBrowseAction() {
                showModal(ShowModalOptions(title = "确认清除", content = "确定要清除所有浏览记录和搜索历史吗？此操作不可恢复。", confirmText = "确定清除", confirmColor = currentTheme.accentColor,
                    success = fun(res: UniShowModalResult){
                        if (res.confirm) {
                            // The user id is read at confirm time, not at mount, so logging in or
                            // out while the page is open is reflected. An empty id stops the flow
                            // with a login toast before any request is sent.
                            val userKid = getCurrentUserIdReliable()
                            if (userKid == "") {
                                showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                                return
                            }
                            post("/user/privacy/clearHistory", _uO("userKid" to userKid), false)
                                .then(fun(res: UTSJSONObject){
                                    // Rebuilds the response from its JSON text, then reads `code`
                                    // inside a try, so a missing or unreadable field leaves `code`
                                    // null rather than aborting the callback.
                                    val data = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                                    var code: Any? = null
                                    try {
                                        code = data.get("code")
                                    }
                                     catch (e: Throwable) {}
                                    // Defaults to 0 so that a null code, or a failure while
                                    // converting it, falls through to the failure toast. For
                                    // example, `code` of 200 or "200" becomes 200 and counts as
                                    // success, while an absent `code` stays 0 and shows the
                                    // failure message.
                                    var codeNum: Number = 0
                                    if (code != null) {
                                        try {
                                            codeNum = parseInt(code.toString(10))
                                        }
                                         catch (e: Throwable) {}
                                    }
                                    // Local history is removed only after the server confirms with
                                    // 200, so a rejected request keeps the device copy intact.
                                    if (numberEquals(codeNum, 200)) {
                                        try {
                                            // Each key is removed in its own try, so a failure
                                            // removing the search history does not skip removing
                                            // the browse history.
                                            removeStorageSync("searchHistory")
                                        }
                                         catch (e: Throwable) {}
                                        try {
                                            removeStorageSync("browseHistory")
                                        }
                                         catch (e: Throwable) {}
                                        showToast(ShowToastOptions(title = "已清除", icon = "success"))
                                    } else {
                                        showToast(ShowToastOptions(title = "清除失败", icon = "none"))
                                    }
                                }
                            ).catch(fun(err: Any?) {
                                // Network or promise rejections bypass the code check entirely and
                                // go to `handlePageError`, labelled with this operation's name.
                                handlePageError(err as Any, "清除浏览记录", null)
                            }
                            )
                        }
                    }
                ))
            }
            // Same confirm, user-id check and code parsing as the clear action, but success only
            // shows a toast. No local storage is touched, and the outcome is decided solely by
            // `code` equal to 200.
            fun exportDataAction() {
                showModal(ShowModalOptions(title = "导出个人数据", content = "我们将整理您的个人数据并发送到您的注册邮箱/手机，请耐心等待。", confirmText = "申请导出",
                    success = fun(res: UniShowModalResult){
                        if (res.confirm) {
                            // As in the clear flow, an empty user id ends here with a login prompt
                            // and no request.
                            val userKid = getCurrentUserIdReliable()
                            if (userKid == "") {
                                showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                                return
                            }
                            post("/user/privacy/exportData", _uO("userKid" to userKid), false)
                                .then(fun(res: UTSJSONObject){
                                    // Identical defensive read: an absent or non-convertible
                                    // `code` leaves `codeNum` at 0, which reports the request as
                                    // failed.
                                    val data = JSON.parse(JSON.stringify(res)) as UTSJSONObject
                                    var code: Any? = null
                                    try {
                                        code = data.get("code")
                                    }
                                     catch (e: Throwable) {}
                                    var codeNum: Number = 0
                                    if (code != null) {
                                        try {
                                            codeNum = parseInt(code.toString(10))
                                        }
                                         catch (e: Throwable) {}
                                    }
                                    if (numberEquals(codeNum, 200)) {
                                        showToast(ShowToastOptions(title = "申请已提交", icon = "success"))
                                    } else {
                                        showToast(ShowToastOptions(title = "申请失败", icon = "none"))
                                    }
                                }
                            ).catch(fun(err: Any?) {
                                // Rejected requests are routed to the shared page error handler,
                                // labelled with this operation's name.
                                handlePageError(err as Any, "导出个人数据", null)
                            }
                            )
                        }
                    }
                ))
            }
            // Opens the shared webview page, passing the document address and page title as query
            // parameters. Both are `encodeURIComponent`-encoded so that characters such as `:`,
            // `/`, `?` and `&` in the address cannot be read as part of the outer route's query
            // string.
            fun privacyPolicyAction() {
                navigateTo(NavigateToOptions(url = "/pagesTrade/webview/webview/index?url=" + encodeURIComponent("https://www.app.example/doc/secret.html") + "&title=" + encodeURIComponent("隐私政策")))
            }
            // Same webview route as the privacy policy, differing only in the document address and
            // title passed.
            fun userAgreementAction() {
                navigateTo(NavigateToOptions(url = "/pagesTrade/webview/webview/index?url=" + encodeURIComponent("https://www.app.example/doc/treaty.html") + "&title=" + encodeURIComponent("用户协议")))
            }
            // `initPageLayout` is called once the page is mounted, after the first render.
            onMounted(fun(){
                initPageLayout()
            }
            )
            onShow(fun(){
            }
            )
            return fun(): Any? {
                // Resolves `uni-icons` by tag, with the generated component class as the fallback;
                // every arrow and the back icon render through this one reference.
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                // Layout layers: an absolutely positioned gradient header, a fixed nav bar whose
                // top padding equals the status-bar height, and a content column pushed down by
                // status bar + 44px so that it starts below the bar. With a 375px-wide screen, the
                // 88rpx `nav-content` height is 44px. With a 24px status bar, the content margin
                // then becomes 68px. The trailing `4` on those elements is the Vue patch flag
                // marking only the style binding as dynamic.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to ::navigateBackAction), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "隐私设置"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4),
                    _cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to ((unref(pageStatusBarHeight) + 44) + "px")))), _uA(
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "section-title"), "权限管理")
                            )),
                            _cE("view", _uM("class" to "cell-item", "onClick" to ::systemPermissionAction), _uA(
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
                            _cE("view", _uM("class" to "cell-item", "onClick" to ::clearBrowseAction), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "清除浏览记录"),
                                    _cE("text", _uM("class" to "cell-desc"), "清除您的浏览历史和搜索记录")
                                )),
                                _cE("view", _uM("class" to "cell-arrow"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to "right", "size" to "16", "color" to "#cccccc"))
                                ))
                            )),
                            _cE("view", _uM("class" to "cell-item", "onClick" to ::exportDataAction), _uA(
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
                            _cE("view", _uM("class" to "cell-item", "onClick" to ::privacyPolicyAction), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "隐私政策"),
                                    _cE("text", _uM("class" to "cell-desc"), "了解我们如何收集和使用您的信息")
                                )),
                                _cE("view", _uM("class" to "cell-arrow"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to "right", "size" to "16", "color" to "#cccccc"))
                                ))
                            )),
                            _cE("view", _uM("class" to "cell-item", "onClick" to ::userAgreementAction), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "用户协议"),
                                    _cE("text", _uM("class" to "cell-desc"), "查看平台服务条款")
                                )),
                                _cE("view", _uM("class" to "cell-arrow"), _uA(
                                    _cV(_component_uni_icons, _uM("type" to "right", "size" to "16", "color" to "#cccccc"))
                                ))
                            ))
                        ))
                    ), 4)
                ))
            }
        }
        ;
        // Built on first access and cached. It combines `styles0` with `GenApp.styles` via `_nCS`,
        // so the rebuilding getter below is evaluated only once through this property.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(_uA(
            styles0
        ), _uA(
            GenApp.styles
        )) }
        // A getter, so each direct access builds a new map; reading it through `styles` avoids
        // that. Widths such as 750rpx span the full screen width, and `nav-bar` uses `zIndex` 100
        // to stay above `content-area` at 1.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#F5F5F5", "flexDirection" to "column")), "hear-bg" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")), "hear-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "392rpx")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-placeholder" to _pS(_uM("width" to "80rpx")), "content-area" to _pS(_uM("flexDirection" to "column", "position" to "relative", "zIndex" to 1)), "section" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to "20rpx", "flexDirection" to "column")), "section-header" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to "28rpx", "paddingBottom" to "12rpx", "paddingLeft" to "28rpx", "flexDirection" to "row")), "section-title" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999")), "cell-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "cell-left" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "cell-label" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "cell-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "8rpx")), "cell-arrow" to _pS(_uM("width" to "40rpx", "height" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")))
            }
        // The page declares no props, injections, emitted events or local components. The icon
        // component is resolved at render time instead of being registered here.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
