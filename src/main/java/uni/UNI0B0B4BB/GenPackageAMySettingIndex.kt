/*
 * Builds the settings page, with a fixed top bar holding a back button, a list of six tappable
 * rows and a fixed logout button at the bottom. The static setup function creates the page state
 * and handlers, then returns a render function that draws the page. Each row is a UTSJSONObject
 * subclass. Its action string picks the page that handleCellClick opens, while iconOf and labelOf
 * read its icon name and title for display. Login is checked twice: once asynchronously after
 * mounting and again synchronously each time the page is shown, and both pass this page's path to
 * requireLoginReliable. Logout asks for confirmation, calls closeWebSocketAction and logoutAction,
 * then relaunches the login page after a second.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uts.*
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * All of the page's behaviour lives in the companion object; the constructor only forwards the
 * component instance and renderer to Page.
 */
open class GenPackageAMySettingIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs during the component setup phase, where getCurrentInstance returns the page being
         * created; the !! would throw if this function were called outside setup.
         */
        var setup: (__props: GenPackageAMySettingIndex) -> Any? = fun(__props: GenPackageAMySettingIndex): Any? {
            val _currentInstance = getCurrentInstance()!!
            val _instance = _currentInstance.proxy as GenPackageAMySettingIndex
            val _instanceCache = _currentInstance.renderCache
            val chatStore = useChatStore()
            // 页面跳转
            val goBack = fun() {
                // Pops one page, and if navigateBack fails (as when nothing lies beneath this
                // page), switchTab opens the my tab instead.
                navigateBack(NavigateBackOptions(delta = 1, fail = fun(err: NavigateBackFail) {
                    switchTab(SwitchTabOptions(url = "/pages/my/index"))
                }))
            }
            // 获取当前用户 ID（响应式）
            val currentUserId = computed s@{
                try {
                    val uid = getUserId()
                    if (uid == "") {
                        return@s UTSJSONObject()
                    }
                    val result = UTSJSONObject()
                    result.set("kid", uid)
                    return@s result
                } catch (error: Throwable) {
                    return@s UTSJSONObject()
                }
            }
            // Cell 数据与渲染，不包含角标属性
            val cellList = ref<UTSArray<UTSJSONObject>>(_uA(
                ProfileCellItem(),
                SecurityCellItem(),
                PrivacyCellItem(),
                NotificationCellItem(),
                AgreementCellItem(),
                FeedbackCellItem()
            ))
            // 页面加载：初始化页面布局和用户信息，并检查登录状态
            onMounted(fun() {
                console.log("[Setting] 页面加载")
                // Layout and user info are initialised before the login wait starts, so both run
                // even when the user is then redirected to login.
                initPageLayout()
                initUserInfoAction()
                // waitForLoginStatus(2000) resolves with a number, and only a value equal to 0
                // triggers the redirect; any other value leaves the user on this page.
                waitForLoginStatus(2000).then(fun(success: Number) {
                    if (numberEquals(success, 0)) {
                        console.log("[Setting] 用户未登录，跳转到登录页面")
                        requireLoginReliable(true, "/packageA/my/setting/index")
                    }
                })
            })
            // 页面显示：检查登录状态
            onShow(fun() {
                // Unlike the onMounted check, this one is synchronous and repeats every time the
                // page becomes visible again, not just on first load.
                val isLoggedIn = checkUserLoginReliable()
                if (!isLoggedIn) {
                    console.log("[Setting] onShow - 用户未登录")
                    requireLoginReliable(true, "/packageA/my/setting/index")
                }
            })
            // Resolves a tapped row to a navigation target. A null item, an empty serialisation, a
            // missing action and an unknown action string all return without navigating, and any
            // exception is logged instead of escaping the click handler.
            val handleCellClick = fun(item: Any?) {
                try {
                    if (item == null) {
                        return
                    }
                    // The item is round-tripped through JSON.stringify and JSON.parse so it can be
                    // read with get as a plain UTSJSONObject, whatever concrete row class it is.
                    val raw = JSON.stringify(item)
                    if (raw == null || raw == "") {
                        return
                    }
                    // If the item serialises to something other than an object, this cast throws
                    // and the catch at the end logs it.
                    val json = JSON.parse(raw) as UTSJSONObject
                    val action = json.get("action")
                    if (action == null) {
                        return
                    }
                    // For example, a row whose action is "privacy" opens
                    // /packageA/my/setting/privacy; in every branch a failed navigateTo only logs
                    // the error.
                    when (action.toString(10)) {
                        "profile" -> {
                            navigateTo(NavigateToOptions(url = "/packageA/my/profile/index", fail = fun(error: Any) {
                                console.error("跳转失败:", error)
                            }))
                        }
                        "security" -> {
                            navigateTo(NavigateToOptions(url = "/packageA/my/security/index", fail = fun(error: Any) {
                                console.error("跳转失败:", error)
                            }))
                        }
                        "privacy" -> {
                            navigateTo(NavigateToOptions(url = "/packageA/my/setting/privacy", fail = fun(error: Any) {
                                console.error("跳转失败:", error)
                            }))
                        }
                        "notification" -> {
                            navigateTo(NavigateToOptions(url = "/packageA/my/setting/notification", fail = fun(error: Any) {
                                console.error("跳转失败:", error)
                            }))
                        }
                        "agreement" -> {
                            // 协议声明页面
                            navigateTo(NavigateToOptions(url = "/packageA/my/agreement/index", fail = fun(error: Any) {
                                console.error("跳转失败:", error)
                            }))
                        }
                        "feedback" -> {
                            // 联系反馈页面
                            navigateTo(NavigateToOptions(url = "/packageA/my/feedback/index", fail = fun(error: Any) {
                                console.error("跳转失败:", error)
                            }))
                        }
                    }
                } catch (e: Throwable) {
                    console.error("handleCellClick error:", e)
                }
            }
            // 获取图标类型
            val iconOf = fun(item: Any?): String {
                try {
                    // Uses the same JSON round trip as handleCellClick, and a null item yields "",
                    // which skips parsing and leaves json null.
                    val raw = if (item != null) { JSON.stringify(item) } else { "" }
                    val json = if (raw != null && raw != "") { JSON.parse(raw) as UTSJSONObject } else { null }
                    val value = json?.get("iconType")
                    if (value != null && value != "") {
                        return value.toString(10)
                    }
                } catch (e: Throwable) {}
                // Fallback icon name used when the item is null, has no iconType, has an empty
                // one, or parsing throws.
                return "gear"
            }
            // 获取标题
            val labelOf = fun(item: Any?): String {
                try {
                    val raw = if (item != null) { JSON.stringify(item) } else { "" }
                    val json = if (raw != null && raw != "") { JSON.parse(raw) as UTSJSONObject } else { null }
                    val value = json?.get("label")
                    if (value != null && value != "") {
                        return value.toString(10)
                    }
                } catch (e: Throwable) {}
                // Returns an empty title under the same conditions that give iconOf its gear
                // fallback.
                return ""
            }
            // 退出登录
            val logout = fun() {
                // The success callback runs for either modal button, so res.confirm is checked and
                // cancelling does nothing.
                showModal(ShowModalOptions(title = "提示", content = "确认退出登录？", success = fun(res: UniShowModalResult) {
                    if (res.confirm) {
                        // 关闭 WebSocket 连接
                        try {
                            // Each call sits in its own try, so a throw from closeWebSocketAction
                            // does not skip logoutAction, and neither one can stop the toast and
                            // redirect.
                            closeWebSocketAction()
                        }
                         catch (e: Throwable) {}
                        // 执行登出操作
                        try {
                            logoutAction()
                        }
                         catch (e: Throwable) {}
                        // 显示提示
                        showToast(ShowToastOptions(title = "已退出登录", icon = "success"))
                        // 返回登录页
                        setTimeout(fun(){
                            // Waits 1000 ms so the success toast stays on screen before reLaunch
                            // replaces the whole page stack with the login page, leaving no way
                            // back to this page.
                            reLaunch(ReLaunchOptions(url = "/packageA/login/index"))
                        }, 1000)
                    }
                }
                ))
            }
            // Render function returned from setup; it reads pageStatusBarHeight through unref, so
            // the bar padding and content offset follow that value when it changes.
            return fun(): Any? {
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                // The nav bar is fixed, so the content area gets a top margin of the status bar
                // height plus 44px; with a 24px status bar that is 68px. 44px equals the 88rpx
                // nav-content height on a 375px-wide screen, where 750rpx spans the full width.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to goBack), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "设置"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4 /* STYLE */),
                    _cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px")))), _uA(
                        _cE("view", _uM("class" to "cell-group"), _uA(
                            _cE(Fragment, null, RenderHelpers.renderList(cellList.value, fun(item, __key, __index, _cached): Any {
                                // Each row's click closure captures its own item, and patch flag 8
                                // with "onClick" marks that prop as dynamic, just as "type" is
                                // marked on the icon, since both come from the item.
                                return _cE("view", _uM("key" to __key, "class" to "cell-item", "onClick" to fun(){handleCellClick(item)}), _uA(
                                    _cE("view", _uM("class" to "cell-icon"), _uA(
                                        _cV(_component_uni_icons, _uM("type" to iconOf(item), "size" to 22, "color" to "#0187F5"), null, 8, _uA(
                                            "type"
                                        ))
                                    )),
                                    _cE("text", _uM("class" to "cell-label"), _tD(labelOf(item)), 1 /* TEXT */),
                                    _cE("view", _uM("class" to "cell-arrow-box"), _uA(
                                        _cV(_component_uni_icons, _uM("type" to "right", "size" to 16, "color" to "#cccccc"))
                                    ))
                                ), 8, _uA(
                                    "onClick"
                                ))
                            }
                            ), 128 /* KEYED_FRAGMENT */)
                        ))
                    ), 4 /* STYLE */),
                    _cE("view", _uM("class" to "footer-box"), _uA(
                        _cE("view", _uM("class" to "submit-btn", "onClick" to logout), _uA(
                            _cE("text", _uM("class" to "btn-text"), "退出登录")
                        ))
                    ))
                ));
            }
            ;
        }
        ;
        /**
         * Computed once on first access by combining this page's styles0 with the app-wide
         * GenApp.styles through _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * Written as a getter, so each read builds a new map, but the lazy styles above reads it
         * only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // page reserves 160rpx at the bottom so the last rows can scroll clear of the
                // 108rpx fixed footer, and the :last-child keys on cell-item remove the divider
                // under the final row.
                return _uM("page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5", "paddingBottom" to "160rpx", "flexDirection" to "column")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-placeholder" to _pS(_uM("width" to "80rpx")), "content-area" to _pS(_uM("flexDirection" to "column")), "cell-group" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to "20rpx")), "cell-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "position" to "relative", "borderBottomWidth:last-child" to "medium", "borderBottomStyle:last-child" to "none", "borderBottomColor:last-child" to "#000000")), "cell-icon" to _pS(_uM("width" to "48rpx", "height" to "48rpx", "marginRight" to "20rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "cell-label" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#333333")), "cell-arrow-box" to _pS(_uM("width" to "40rpx", "height" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "footer-box" to _pS(_uM("width" to "750rpx", "height" to "108rpx", "position" to "fixed", "bottom" to 0, "left" to 0, "paddingLeft" to "48rpx", "paddingRight" to "48rpx", "backgroundColor" to "#ffffff", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "submit-btn" to _pS(_uM("width" to "100%", "height" to "80rpx", "backgroundColor" to "#0187F5", "borderTopLeftRadius" to "52rpx", "borderTopRightRadius" to "52rpx", "borderBottomRightRadius" to "52rpx", "borderBottomLeftRadius" to "52rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "normal")))
            }
        /**
         * Static component options: the page declares no props, emits, injections or local
         * components.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
