/*
 * Builds the notification settings page. A setup closure holds reactive flags for four push
 * options, for the SMS and WeChat channels, and for whether each channel may be turned on. It
 * returns a render function that draws switches from those flags. Data comes in through
 * loadPushConfig, which runs on mount and on every show when checkUserLoginReliable passes, and
 * copies a 200 response into the refs. Data goes out through the switch handlers: the four push
 * toggles write their ref and resend all four flags together through savePushConfig, while the SMS
 * and WeChat toggles each send one flag and roll their ref back on failure.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.extapi.switchTab as uni_switchTab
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
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.console
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose whole behaviour lives in the companion's setup closure and style maps. The
 * class adds no members of its own beyond the constructor.
 */
open class GenPackageAMySettingNotification : Page {
    /**
     * Passes the component instance and the renderer straight to Page. The constructor does no
     * other setup.
     */
    constructor(__ins: ComponentInternalInstance, __renderer: String?): super(__ins, __renderer) {
    }
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPackageAMySettingNotification) -> Any? = fun(__props): Any? {
            // The non-null assertion requires setup to run inside a component setup context;
            // outside one it throws.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageAMySettingNotification
            val _cache = __ins.renderCache
            // The four push flags start true, so the switches show as on until a successful load
            // replaces them.
            val pushEnabled = ref(true)
            val chatPushEnabled = ref(true)
            val orderPushEnabled = ref(true)
            val systemPushEnabled = ref(true)
            // Both channel switches start off.
            val smsSwitch = ref(false)
            val wechatSwitch = ref(false)
            // Eligibility starts false, so the membership and bind buttons show until a load
            // reports otherwise.
            val canEnableSms = ref(false)
            val canEnableWechat = ref(false)
            // Default eligibility texts. Only a non-empty string from the server replaces them.
            val smsEligibilityMsg = ref("短信通知为会员专属功能")
            val wechatEligibilityMsg = ref("请先绑定微信公众号")
            // In-flight marker for loadPushConfig. It is set before the request and cleared on
            // both the resolve path and the reject path.
            val loading = ref(false)
            // Goes back one page. If navigateBack reports failure, it switches to the my tab
            // instead, so the back button still leaves this page.
            val navigateBack = fun() {
                uni_navigateBack(NavigateBackOptions(delta = 1, fail = fun(err: NavigateBackFail){
                    uni_switchTab(SwitchTabOptions(url = "/pages/my/index"))
                }
                ))
            }
            // Opens the membership page that the SMS row offers while canEnableSms is false. On
            // return, onShow reloads the config so the flag is read again.
            val goVipPage = fun() {
                uni_navigateTo(NavigateToOptions(url = "/packageA/my/vip/index"))
            }
            // Opens the WeChat binding page offered while canEnableWechat is false. Like
            // goVipPage, it relies on the onShow reload to pick up the new state.
            val goBindWechat = fun() {
                uni_navigateTo(NavigateToOptions(url = "/packageA/my/bindWechat/index"))
            }
            // Fetches the current settings and copies them into every ref. Both onMounted and
            // onShow call it, so it must tolerate being called again while a request is pending.
            val loadPushConfig = fun() {
                // If onShow fires while the load started by onMounted is still pending, this drops
                // the second call instead of sending a duplicate request.
                if (loading.value) {
                    return
                }
                loading.value = true
                getPushConfig().then(fun(res: Any?){
                    // Cleared before the response is inspected, so a non-200 reply or missing data
                    // still frees the guard for the next show.
                    loading.value = false
                    // Only code 200 is applied. Any other code leaves all refs at their current
                    // values and shows nothing to the user.
                    if (numberEquals(getResponseCode(res), 200)) {
                        val data = getResponseData(res)
                        if (data != null) {
                            // All four push flags are read first and then assigned. The render
                            // function picks up each assignment.
                            val pushEnabledValue = getBoolProp(data, "pushEnabled")
                            val chatPushEnabledValue = getBoolProp(data, "chatPushEnabled")
                            val orderPushEnabledValue = getBoolProp(data, "orderPushEnabled")
                            val systemPushEnabledValue = getBoolProp(data, "systemPushEnabled")
                            pushEnabled.value = pushEnabledValue
                            chatPushEnabled.value = chatPushEnabledValue
                            orderPushEnabled.value = orderPushEnabledValue
                            systemPushEnabled.value = systemPushEnabledValue
                            val smsSw = getBoolProp(data, "smsNotificationEnabled")
                            val wechatSw = getBoolProp(data, "wechatNotificationEnabled")
                            smsSwitch.value = smsSw
                            wechatSwitch.value = wechatSw
                            // These two flags decide, per channel, whether the row renders a
                            // switch or a membership or bind button.
                            val cSms = getBoolProp(data, "canEnableSms")
                            val cWechat = getBoolProp(data, "canEnableWechat")
                            canEnableSms.value = cSms
                            canEnableWechat.value = cWechat
                            val smsMsg = getStringProp(data, "smsEligibilityMsg")
                            val wechatMsg = getStringProp(data, "wechatEligibilityMsg")
                            // An empty string keeps the current message. For example, if the
                            // server sends an empty smsEligibilityMsg, the default text set above
                            // stays on screen.
                            if (smsMsg != "") {
                                smsEligibilityMsg.value = smsMsg
                            }
                            if (wechatMsg != "") {
                                wechatEligibilityMsg.value = wechatMsg
                            }
                        }
                    }
                }
                ).`catch`(fun(err: Any?){
                    // A rejected request also clears the guard, so the next show can retry. The
                    // refs keep their previous values and only the console records the error.
                    loading.value = false
                    console.error("加载推送配置失败:", err)
                }
                )
            }
            // Always sends all four push flags together, whichever switch changed. The SMS and
            // WeChat settings are not part of this payload; they go through their own calls.
            val savePushConfig = fun() {
                // Only the four push fields are filled in here. PushConfigData's other contents
                // are not touched.
                val data = PushConfigData()
                data.pushEnabled = pushEnabled.value
                data.chatPushEnabled = chatPushEnabled.value
                data.orderPushEnabled = orderPushEnabled.value
                data.systemPushEnabled = systemPushEnabled.value
                // A 200 reply shows a success toast. Any other code, and any rejection, shows the
                // same failure toast. Unlike the channel toggles, nothing is rolled back: the refs
                // keep the values the user picked.
                updatePushConfig(data).then(fun(res: Any?){
                    if (numberEquals(getResponseCode(res), 200)) {
                        uni_showToast(ShowToastOptions(title = "设置已保存", icon = "success"))
                    } else {
                        uni_showToast(ShowToastOptions(title = "保存失败", icon = "none"))
                    }
                }
                ).`catch`(fun(err: Any?){
                    console.error("保存推送配置失败:", err)
                    uni_showToast(ShowToastOptions(title = "保存失败", icon = "none"))
                }
                )
            }
            // Reads detail.value of a switch change event
            val isChecked = fun(e: Any?): Boolean {
                // A missing event reads as unchecked. The same holds if detail or value is absent,
                // so any malformed event turns the switch's ref off.
                if (e == null) {
                    return false
                }
                // Serializing the event and parsing it back yields a UTSJSONObject, so detail can
                // be read by key whatever the event's runtime type is. The same round trip is then
                // applied to detail itself.
                val detail = (JSON.parse(JSON.stringify(e)) as UTSJSONObject)["detail"]
                if (detail == null) {
                    return false
                }
                val value = (JSON.parse(JSON.stringify(detail)) as UTSJSONObject)["value"]
                if (value == null) {
                    return false
                }
                // The value is turned into text and compared with "true". A boolean true therefore
                // gives true, while a value whose text is "1" or "TRUE" gives false.
                return value.toString_number_nullable(10) == "true"
            }
            // Master switch. Turning it off hides the notification-type section in the render. The
            // three type flags keep their values and are still sent by savePushConfig.
            val onPushToggle = fun(e: Any?) {
                // The ref is written before the save. The save then reads this new value together
                // with the other three flags.
                pushEnabled.value = isChecked(e)
                savePushConfig()
            }
            val onChatToggle = fun(e: Any?) {
                chatPushEnabled.value = isChecked(e)
                savePushConfig()
            }
            val onOrderToggle = fun(e: Any?) {
                orderPushEnabled.value = isChecked(e)
                savePushConfig()
            }
            val onSystemToggle = fun(e: Any?) {
                systemPushEnabled.value = isChecked(e)
                savePushConfig()
            }
            // Like the four push toggles, smsSwitch is set to v before the request, so the bound
            // state matches the native switch and a failure can move it back.
            val onSmsToggle = fun(e: Any?) {
                val v = isChecked(e)
                smsSwitch.value = v
                // v is captured by both callbacks, so the rollback restores the opposite of what
                // this toggle set. This holds even if the ref changed again in the meantime.
                updateSmsNotificationEnabled(v).then(fun(res: Any?){
                    if (numberEquals(getResponseCode(res), 200)) {
                        uni_showToast(ShowToastOptions(title = "设置已保存", icon = "success"))
                    } else {
                        // Rollback example: the user turns SMS on (v = true) and the server
                        // answers with a code other than 200. smsSwitch becomes false again, and
                        // the toast shows the server's msg when it is non-empty.
                        smsSwitch.value = !v
                        val data = getResponseData(res)
                        // The toast text is the response's msg field when the data exists and msg
                        // is non-empty. Otherwise it falls back to the fixed failure title.
                        val msg = if (data != null) {
                            val msgInner = getStringProp(data, "msg")
                            if (msgInner != "") {
                                msgInner
                            } else {
                                "保存失败"
                            }
                        } else "保存失败"
                        uni_showToast(ShowToastOptions(title = msg, icon = "none"))
                    }
                }
                ).`catch`(fun(err: Any?){
                    // A rejected request rolls back the same way as a non-200 reply. Its toast
                    // always uses the fixed failure title, because no response data is available.
                    smsSwitch.value = !v
                    console.error("更新短信通知开关失败:", err)
                    uni_showToast(ShowToastOptions(title = "保存失败", icon = "none"))
                }
                )
            }
            // Mirrors onSmsToggle for the WeChat channel: state is set to v before the
            // request, and is flipped back to !v on a non-200 or a rejection.
            val onWechatToggle = fun(e: Any?) {
                val v = isChecked(e)
                wechatSwitch.value = v
                updateWechatNotificationEnabled(v).then(fun(res: Any?){
                    if (numberEquals(getResponseCode(res), 200)) {
                        uni_showToast(ShowToastOptions(title = "设置已保存", icon = "success"))
                    } else {
                        wechatSwitch.value = !v
                        // Same message choice as the SMS path: the server's non-empty msg,
                        // otherwise the fixed failure title.
                        val data = getResponseData(res)
                        val msg = if (data != null) {
                            val msgInner = getStringProp(data, "msg")
                            if (msgInner != "") {
                                msgInner
                            } else {
                                "保存失败"
                            }
                        } else "保存失败"
                        uni_showToast(ShowToastOptions(title = msg, icon = "none"))
                    }
                }
                ).`catch`(fun(err: Any?){
                    // Rejection path for WeChat. The ref rolls back and the fixed failure title is
                    // shown.
                    wechatSwitch.value = !v
                    console.error("更新公众号通知开关失败:", err)
                    uni_showToast(ShowToastOptions(title = "保存失败", icon = "none"))
                }
                )
            }
            // initPageLayout runs before the login check, so the layout is set up even for a user
            // who is not logged in. In that case no load happens and every ref keeps its initial
            // value.
            onMounted(fun(){
                initPageLayout()
                if (checkUserLoginReliable()) {
                    loadPushConfig()
                }
            }
            )
            // Reloads on each show, so eligibility and switch states are refreshed after returning
            // from the membership or binding page. It is skipped when checkUserLoginReliable
            // returns false.
            onShow(fun(){
                if (checkUserLoginReliable()) {
                    loadPushConfig()
                }
            }
            )
            // Render function. It reads the refs directly, so any assignment to them, including a
            // rollback, redraws the affected switches and rows.
            return fun(): Any? {
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                val _component_switch = resolveComponent("switch")
                // The fixed nav bar is padded by the status bar height, and the content is pushed
                // down by that height plus 44 px. For example, a 24 px status bar gives a 24px top
                // padding and a 68px content offset. The trailing 4 on both views marks only their
                // style as dynamic.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to navigateBack), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333")),
                            )),
                            _cE("text", _uM("class" to "nav-title"), "通知设置"),
                            _cE("view", _uM("class" to "nav-placeholder")),
                        )),
                    ), 4),
                    _cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px")))), _uA(
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "section-title"), "推送通知"),
                            )),
                            _cE("view", _uM("class" to "cell-item"), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "接收推送通知"),
                                    _cE("text", _uM("class" to "cell-desc"), "关闭后将无法收到任何推送消息"),
                                )),
                                _cV(_component_switch, _uM("checked" to pushEnabled.value, "onChange" to onPushToggle, "color" to "#0187F5"), null, 8, _uA(
                                    "checked"
                                )),
                            )),
                        )),
                        if (pushEnabled.value) {
                            // The notification-type section renders only while pushEnabled is
                            // true. Its key separates it from the placeholder drawn in the else
                            // branch.
                            _cE("view", _uM("key" to 0, "class" to "section"), _uA(
                                _cE("view", _uM("class" to "section-header"), _uA(
                                    _cE("text", _uM("class" to "section-title"), "通知类型"),
                                )),
                                _cE("view", _uM("class" to "cell-item"), _uA(
                                    _cE("view", _uM("class" to "cell-left"), _uA(
                                        _cE("text", _uM("class" to "cell-label"), "聊天消息"),
                                        _cE("text", _uM("class" to "cell-desc"), "新消息提醒"),
                                    )),
                                    _cV(_component_switch, _uM("checked" to chatPushEnabled.value, "onChange" to onChatToggle, "color" to "#0187F5"), null, 8, _uA(
                                        "checked"
                                    )),
                                )),
                                _cE("view", _uM("class" to "cell-item"), _uA(
                                    _cE("view", _uM("class" to "cell-left"), _uA(
                                        _cE("text", _uM("class" to "cell-label"), "订单通知"),
                                        _cE("text", _uM("class" to "cell-desc"), "订单状态变更提醒"),
                                    )),
                                    _cV(_component_switch, _uM("checked" to orderPushEnabled.value, "onChange" to onOrderToggle, "color" to "#0187F5"), null, 8, _uA(
                                        "checked"
                                    )),
                                )),
                                _cE("view", _uM("class" to "cell-item"), _uA(
                                    _cE("view", _uM("class" to "cell-left"), _uA(
                                        _cE("text", _uM("class" to "cell-label"), "系统通知"),
                                        _cE("text", _uM("class" to "cell-desc"), "活动、公告等系统消息"),
                                    )),
                                    _cV(_component_switch, _uM("checked" to systemPushEnabled.value, "onChange" to onSystemToggle, "color" to "#0187F5"), null, 8, _uA(
                                        "checked"
                                    )),
                                )),
                            ))
                        } else {
                            // When the section is hidden, a comment node keeps its slot, so the
                            // following sections keep their positions among the siblings.
                            _cC("v-if", true)
                        }
                        ,
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "section-title"), "其他通知渠道"),
                            )),
                            _cE("view", _uM("class" to "cell-item"), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "短信通知"),
                                    if (canEnableSms.value) {
                                        // Exactly one of the two description texts renders, chosen
                                        // by canEnableSms. Keys 0 and 1 keep the branches
                                        // distinct.
                                        _cE("text", _uM("key" to 0, "class" to "cell-desc"), "重要订单信息通过短信发送")
                                    } else {
                                        _cC("v-if", true)
                                    }
                                    ,
                                    if (!canEnableSms.value) {
                                        // The warning text shows smsEligibilityMsg. The trailing 1
                                        // marks only its text as dynamic.
                                        _cE("text", _uM("key" to 1, "class" to "cell-desc cell-desc-warn"), _tD(smsEligibilityMsg.value), 1)
                                    } else {
                                        _cC("v-if", true)
                                    }
                                    ,
                                )),
                                _cE("view", _uM("class" to "cell-right"), _uA(
                                    if (canEnableSms.value) {
                                        // The switch renders only when SMS may be enabled. The 8
                                        // flag with "checked" listed marks checked as its one
                                        // dynamic prop.
                                        _cV(_component_switch, _uM("key" to 0, "checked" to smsSwitch.value, "onChange" to onSmsToggle, "color" to "#0187F5"), null, 8, _uA(
                                            "checked"
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                    ,
                                    if (!canEnableSms.value) {
                                        // Shown instead of the switch while canEnableSms is false.
                                        // Tapping it runs goVipPage.
                                        _cE("view", _uM("key" to 1, "class" to "vip-btn", "onClick" to goVipPage), _uA(
                                            _cE("text", _uM("class" to "vip-btn-text"), "开通会员"),
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                    ,
                                )),
                            )),
                            _cE("view", _uM("class" to "cell-item"), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "公众号通知"),
                                    if (canEnableWechat.value) {
                                        // Same two-branch description as the SMS row, chosen by
                                        // canEnableWechat.
                                        _cE("text", _uM("key" to 0, "class" to "cell-desc"), "通过微信公众号接收订单通知")
                                    } else {
                                        _cC("v-if", true)
                                    }
                                    ,
                                    if (!canEnableWechat.value) {
                                        // Shows the WeChat eligibility message in the warning
                                        // style when the channel cannot be enabled.
                                        _cE("text", _uM("key" to 1, "class" to "cell-desc cell-desc-warn"), _tD(wechatEligibilityMsg.value), 1)
                                    } else {
                                        _cC("v-if", true)
                                    }
                                    ,
                                )),
                                _cE("view", _uM("class" to "cell-right"), _uA(
                                    if (canEnableWechat.value) {
                                        // The WeChat switch renders only when canEnableWechat is
                                        // true. Its changes go to onWechatToggle.
                                        _cV(_component_switch, _uM("key" to 0, "checked" to wechatSwitch.value, "onChange" to onWechatToggle, "color" to "#0187F5"), null, 8, _uA(
                                            "checked"
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                    ,
                                    if (!canEnableWechat.value) {
                                        // Shown instead of the WeChat switch while it cannot be
                                        // enabled. Tapping it runs goBindWechat.
                                        _cE("view", _uM("key" to 1, "class" to "bind-btn", "onClick" to goBindWechat), _uA(
                                            _cE("text", _uM("class" to "bind-btn-text"), "去绑定"),
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                    ,
                                )),
                            )),
                        )),
                        _cE("view", _uM("class" to "tips-section"), _uA(
                            _cE("text", _uM("class" to "tips-text"), "• 推送通知需要在系统设置中允许本应用发送通知"),
                            _cE("text", _uM("class" to "tips-text"), "• 关闭推送后，您可能会错过重要消息"),
                            _cE("text", _uM("class" to "tips-text"), "• 短信通知为会员专属功能"),
                            _cE("text", _uM("class" to "tips-text"), "• 公众号通知需要绑定微信并关注\"示例服务\"公众号"),
                        )),
                    ), 4),
                ))
            }
        }
        /**
         * Computed once on first access by passing this page's map and GenApp.styles to _nCS.
         * Later reads reuse the stored result.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * A getter, so each read builds a fresh map. The lazy styles above reads it during its one
         * computation.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Class names here match the class attributes used in the render function.
                // cell-desc-warn only changes the colour, and is applied together with cell-desc.
                return _uM("page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5", "flexDirection" to "column")), "nav-bar" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "backgroundColor" to "#ffffff", "zIndex" to 100, "flexDirection" to "column")), "nav-content" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "height" to "88rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "nav-back" to _pS(_uM("width" to "80rpx", "height" to "88rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "flex-start")), "nav-title" to _pS(_uM("fontSize" to "34rpx", "color" to "#333333", "fontWeight" to "bold")), "nav-placeholder" to _pS(_uM("width" to "80rpx")), "content-area" to _pS(_uM("flexDirection" to "column")), "section" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to "20rpx", "flexDirection" to "column")), "section-header" to _pS(_uM("paddingTop" to "24rpx", "paddingRight" to "28rpx", "paddingBottom" to "12rpx", "paddingLeft" to "28rpx", "flexDirection" to "row")), "section-title" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999")), "cell-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "borderBottomWidth" to "1rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0")), "cell-left" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "cell-right" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "cell-label" to _pS(_uM("fontSize" to "30rpx", "color" to "#333333")), "cell-desc" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "8rpx")), "cell-desc-warn" to _pS(_uM("color" to "#FF6B35")), "vip-btn" to _pS(_uM("paddingTop" to "12rpx", "paddingRight" to "24rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#FFD700", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "vip-btn-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#8B4513", "fontWeight" to "bold")), "bind-btn" to _pS(_uM("paddingTop" to "12rpx", "paddingRight" to "24rpx", "paddingBottom" to "12rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#07C160", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "bind-btn-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#ffffff", "fontWeight" to "bold")), "tips-section" to _pS(_uM("paddingTop" to "32rpx", "paddingRight" to "28rpx", "paddingBottom" to "32rpx", "paddingLeft" to "28rpx", "flexDirection" to "column")), "tips-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "lineHeight" to "40rpx")))
            }
        /**
         * Component options: attribute inheritance is on.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * No props are declared, so propsNeedCastKeys below is also empty.
         */
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        /**
         * No locally registered components. uni-icons and switch are resolved by name inside the
         * render function.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
