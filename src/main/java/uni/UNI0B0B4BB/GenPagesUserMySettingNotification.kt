/*
 * Renders a notification settings page and keeps its switches in step with a server-side push
 * configuration. On mount, and again each time the page is shown, it runs a login check and then
 * loads the configuration into reactive refs, which the returned render function reads. Each
 * switch change reads the new on/off value from the event and writes it to its ref. The two push
 * switches then save through one shared request. The SMS, wechat and mini-program switches each
 * send their own request and set their ref from the reply. The SMS and wechat switches first check
 * eligibility flags taken from the loaded configuration. A QR-code modal shares the qrcodeVisible
 * flag with the wechat handler and the inline follow button.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NavigateBackFail
import io.dcloud.uniapp.framework.extapi.NavigateBackOptions
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onShow
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page whose whole behaviour is built in the companion's setup closure; the class itself only
 * forwards the component instance and renderer to Page.
 */
open class GenPagesUserMySettingNotification : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Creates the page state as refs, defines the handlers that read and write them, registers
         * the mount and show hooks, and returns the render closure that reads the same refs. All
         * of these closures share those refs for the page's lifetime.
         */
        var setup = fun(__props: GenPagesUserMySettingNotification): Any {
            // The non-null assertion throws if setup runs with no current component instance.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesUserMySettingNotification
            val _cache = __ins.renderCache
            // 页面状态
            val pushEnabled = ref<Boolean>(true)
            // Initial values hold only until a successful load replaces them: push and chat start
            // on, every channel starts off.
            val chatPushEnabled = ref<Boolean>(true)
            val smsEnabled = ref<Boolean>(false)
            val wechatEnabled = ref<Boolean>(false)
            val miniProgramEnabled = ref<Boolean>(false)
            // Gates onSmsSwitchChange. It stays false until a load with code 200 sets it, so
            // before that any attempt to turn SMS on is refused locally.
            val canEnableSms = ref<Boolean>(false)
            val canEnableWechat = ref<Boolean>(false)
            // Default prompt texts. loadPushConfig overwrites them only when the server sends a
            // non-empty string.
            val smsEligibilityMsg = ref<String>("短信通知为会员专属功能")
            val wechatEligibilityMsg = ref<String>("公众号通知需要绑定微信")
            // onWechatSwitchChange reads these two flags in order, bound before subscribed, before
            // it sends any wechat request.
            val wechatBound = ref<Boolean>(false)
            val wechatSubscribed = ref<Boolean>(false)
            val qrcodeUrl = ref<String>("https://www.site.example/images/erweima.jpg") // 二维码图片URL
            val qrcodeVisible = ref<Boolean>(false) // 二维码弹窗显示状态
            // Guards loadPushConfig against overlapping requests, since both onMounted and onShow
            // can start a load close together.
            val loading = ref<Boolean>(false)
            // 返回上一页
            val goBack = fun(){
                // Goes back one page. If that navigation fails, the fail callback opens the tab
                // page /pages/my/index instead, so the user still lands somewhere.
                navigateBack(NavigateBackOptions(
                    delta = 1,
                    fail = fun(err: NavigateBackFail){
                        switchTab(SwitchTabOptions(url = "/pages/my/index"))
                    }
                ));
            }
            // 跳转会员页面，会员功能未开放时提示
            val vipClick = fun(){
                // When the member check returns false, only a toast is shown and no navigation
                // happens; otherwise the VIP page is opened.
                if (!isMemberFeatureEnabled()) {
                    showToast(ShowToastOptions(
                        title = "会员功能暂未开放",
                        icon = "none"
                    ))
                    return
                }
                navigateTo(NavigateToOptions(
                    url = "/pagesUser/my/proveDetails/vip"
                ));
            }
            // 显示二维码弹窗
            val showQrcode = fun(){
                // Used both by the inline follow button in the wechat row and by
                // onWechatSwitchChange when the user is bound but not subscribed.
                qrcodeVisible.value = true;
            }
            // 隐藏二维码弹窗
            val hideQrcode = fun(){
                // Bound to the modal's close event.
                qrcodeVisible.value = false;
            }
            // 处理二维码弹窗关闭
            val setQrcodeVisible = fun(visible: Boolean){
                // Bound to the modal's update:visible event, so the modal can set the flag to
                // either value.
                qrcodeVisible.value = visible;
            }
            // 加载推送配置
            val loadPushConfig = fun(){
                // A second call while a request is in flight returns at once and does not queue
                // another load.
                if (loading.value) {
                    return
                }
                // The flag is set before the request starts, and both the success and the error
                // path clear it, so a later load can run after either outcome.
                loading.value = true;
                getPushConfig().then(fun(response: UTSJSONObject){
                    loading.value = false;
                    // Only code 200 changes page state. Any other code leaves every ref as it was,
                    // apart from clearing loading.
                    if (numberEquals(getResponseCode(response), 200)) {
                        // With no data object the refs keep their current values.
                        val data = getResponseData(response)
                        if (data != null) {
							// 以服务器返回值为准
                            val pushEnabledValue = getBoolProp(data, "pushEnabled")
                            val chatPushEnabledValue = getBoolProp(data, "chatPushEnabled")
							// 设置值
                            pushEnabled.value = pushEnabledValue;
                            chatPushEnabled.value = chatPushEnabledValue;
                            // 通知渠道状态
                            val smsEnabledValue = getBoolProp(data, "smsNotificationEnabled")
                            val wechatEnabledValue = getBoolProp(data, "wechatNotificationEnabled")
                            val miniProgramEnabledValue = getBoolProp(data, "miniProgramNotificationEnabled")
                            // Each channel switch shows the server's value.
                            smsEnabled.value = smsEnabledValue;
                            wechatEnabled.value = wechatEnabledValue;
                            miniProgramEnabled.value = miniProgramEnabledValue;
                            // 资格字段
                            val canEnableSmsValue = getBoolProp(data, "canEnableSms")
                            val canEnableWechatValue = getBoolProp(data, "canEnableWechat")
                            // These flags decide later whether a switch-on request is sent at all.
                            canEnableSms.value = canEnableSmsValue;
                            canEnableWechat.value = canEnableWechatValue;
                            // 微信绑定/关注状态
                            val wechatBoundValue = getBoolProp(data, "wechatBound")
                            val wechatSubscribedValue = getBoolProp(data, "wechatSubscribed")
                            // Stored so the wechat handler can check them without another request.
                            wechatBound.value = wechatBoundValue;
                            wechatSubscribed.value = wechatSubscribedValue;
                            // Logs the two wechat flags to the console each time a load succeeds.
                            console.log("微信绑定状态 - wechatBound:", wechatBoundValue, "wechatSubscribed:", wechatSubscribedValue);
                            // 资格提示
                            val smsMsg = getStringProp(data, "smsEligibilityMsg")
                            val wechatMsg = getStringProp(data, "wechatEligibilityMsg")
                            // An empty string keeps the current text, so the default prompt
                            // survives a reply that omits the field.
                            if (smsMsg != "") {
                                smsEligibilityMsg.value = smsMsg;
                            }
							// 微信提示语：根据绑定和关注状态决定
                            if (wechatMsg != "") {
                                // Worked case: with wechatMsg "x", bound true and subscribed
                                // false, the prompt becomes "请先关注公众号". With bound false, the bind
                                // prompt wins whatever subscribed says. With wechatMsg empty,
                                // nothing changes, even when the user is unbound.
                                if (!wechatBoundValue) {
                                    wechatEligibilityMsg.value = "请先绑定微信公众号";
                                } else if (!wechatSubscribedValue) {
                                    wechatEligibilityMsg.value = "请先关注公众号";
                                } else {
                                    wechatEligibilityMsg.value = wechatMsg;
                                }
                            }
                        }
                    }
                }).`catch` { error ->
                    loading.value = false;
                    // loading is cleared first, so the error handler runs with the guard already
                    // released. It gets the action label and null as its third argument.
                    handlePageError(error as Any, "加载推送配置", null);
                };
            }
            // 保存推送配置
            val savePushConfig = fun(){
                // Only the two push flags are sent. The channel switches go through their own
                // update calls and are not part of this payload.
                val data = PushConfigData()
                data.pushEnabled = pushEnabled.value
                data.chatPushEnabled = chatPushEnabled.value
                // On a reply other than 200, or on an error, the refs keep the value already set
                // by the change handler; the user sees only a failure toast, or nothing at all
                // when the silent error handler runs.
                updatePushConfig(data).then(fun(response: UTSJSONObject){
                    if (numberEquals(getResponseCode(response), 200)) {
                        showToast(ShowToastOptions(
                            title = "设置已保存",
                            icon = "success"
                        ))
                    } else {
                        // Any code other than 200 counts as a failure and shows a fixed text,
                        // without reading a message from the reply.
                        showToast(ShowToastOptions(
                            title = "保存失败",
                            icon = "none"
                        ))
                    }
                }).`catch` { error ->
                    handleSilentError(error as Any, "保存推送配置");
                };
            }
			// Switch change：兼容 e 两层 detail.value 的形态
            val parseSwitchValue = fun(e: UTSJSONObject?): Boolean {
                // A missing event is treated as off.
                if (e == null) {
                    return false;
                }
                // Stringifying and parsing the event gives a plain UTSJSONObject whatever concrete
                // type it had, so detail can be read by key. The same is done for detail below.
                val eObj = (JSON.parse(JSON.stringify(e))) as UTSJSONObject
                val detail = eObj["detail"] ?: return false
                val detailObj = (JSON.parse(JSON.stringify(detail))) as UTSJSONObject
                // A missing detail or value key returns false rather than throwing.
                val value = detailObj["value"] ?: return false
                // Only a value whose text is "true" yields true. For example,
                // {detail:{value:true}} gives true, while {detail:{value:false}} or {detail:{}}
                // gives false.
                return (value.toString(10) == "true");
            }
			// 推送总开关变化
            val onPushSwitchChange = fun(e: UTSJSONObject?){
                // The ref is set before saving because savePushConfig builds its payload from the
                // refs, not from the event.
                pushEnabled.value = parseSwitchValue(e);
                savePushConfig();
            }
			// 聊天推送变化
            val onChatSwitchChange = fun(e: UTSJSONObject?){
                // Same flow as the push switch: the chat flag goes out together with the current
                // push flag in one request.
                chatPushEnabled.value = parseSwitchValue(e);
                savePushConfig();
            }
			// 短信通知开关：开启时先检查会员权限
            val onSmsSwitchChange = fun(e: UTSJSONObject?){
                // The switch is treated as its own request. smsEnabled is set only after the
                // server answers, or reset by the eligibility branch below.
                val isOn = parseSwitchValue(e)
                // In this branch no request is sent. smsEnabled first follows the switch to true
                // and is set back to false after that render, so the switch turns off again.
                if (isOn && !canEnableSms.value) {
                    smsEnabled.value = true;
                    nextTick(fun(){
                        smsEnabled.value = false;
                    });
                    showToast(ShowToastOptions(
                        title = "短信通知为会员专属功能",
                        icon = "none"
                    ))
                    // The VIP navigation is delayed by 1500 ms so the toast can be seen first.
                    // vipClick may itself show only another toast when member features are off.
                    setTimeout(fun(){
                        vipClick();
                    }, 1500);
                    return
                }
                // On code 200 the ref takes the requested value. On any other code, or on an
                // error, it is set to the opposite value, which puts the switch back where it was
                // before the user touched it.
                updateSmsNotificationEnabled(isOn).then(fun(result: UTSJSONObject){
                    if (numberEquals(getResponseCode(result), 200)) {
                        smsEnabled.value = isOn;
                        showToast(ShowToastOptions(
                            title = "设置已保存",
                            icon = "success"
                        ))
                    } else {
                        // Worked case: turning SMS on with a reply of code 500 and msg "" sets
                        // smsEnabled to false and shows "保存失败".
                        smsEnabled.value = !isOn;
                        val data = getResponseData(result)
                        // Falls back to the default text both when the reply has no data object
                        // and when its msg is empty.
                        val msgText = if (data != null) {
                            val msg = getStringProp(data, "msg")
							// 如果msg为空字符串，使用默认消息
                            if (msg == "") {
                                "保存失败"
                            } else {
                                msg
                            }
                        } else {
                            "保存失败"
                        }
                        showToast(ShowToastOptions(
                            title = msgText,
                            icon = "none"
                        ))
                    }
                }).`catch` { error ->
                    smsEnabled.value = !isOn;
                };
            }
			// 微信通知开关：根据绑定和关注状态判断
            val onWechatSwitchChange = fun(e: UTSJSONObject?){
                val isOn = parseSwitchValue(e)
                // Both eligibility checks run only when turning on. Turning off always goes
                // straight to the request.
                if (isOn) {
                    // Unbound users get only a toast. Writing false puts the switch back off
                    // because no request follows.
                    if (!wechatBound.value) {
                        wechatEnabled.value = false;
						// 显示提示，不打开二维码
                        showToast(ShowToastOptions(
                            title = "请先绑定微信公众号",
                            icon = "none"
                        ))
                        return
                    }
                    // A user who is bound but not subscribed is refused the same way, and the QR
                    // modal is opened so they can follow.
                    if (!wechatSubscribed.value) {
                        wechatEnabled.value = false;
						// 提示用户先关注
                        showToast(ShowToastOptions(
                            title = "请先关注公众号",
                            icon = "none"
                        ))
						// 直接显示二维码
                        showQrcode();
                        return
                    }
                }
                // Same reply handling as the SMS switch: 200 keeps the requested value, anything
                // else or an error sets the opposite value, and a non-empty server msg replaces
                // the default failure text.
                updateWechatNotificationEnabled(isOn).then(fun(result: UTSJSONObject){
                    if (numberEquals(getResponseCode(result), 200)) {
                        wechatEnabled.value = isOn;
                        showToast(ShowToastOptions(
                            title = "设置已保存",
                            icon = "success"
                        ))
                    } else {
                        // Worked case: turning wechat off with a non-200 reply sets wechatEnabled
                        // back to true.
                        wechatEnabled.value = !isOn;
                        val data = getResponseData(result)
                        val msgText = if (data != null) {
                            val msg = getStringProp(data, "msg")
							// 如果msg为空字符串，使用默认消息
                            if (msg == "") {
                                "保存失败"
                            } else {
                                msg
                            }
                        } else {
                            "保存失败"
                        }
                        showToast(ShowToastOptions(
                            title = msgText,
                            icon = "none"
                        ))
                    }
                }).`catch` { error ->
                    wechatEnabled.value = !isOn;
                };
            }
			// 小程序通知开关
            val onMiniSwitchChange = fun(e: UTSJSONObject?){
                // The mini-program switch has no eligibility check, so every change sends a
                // request.
                val isOn = parseSwitchValue(e)
                // Shares the reply pattern of the other channel switches, including setting the
                // opposite value on failure or error.
                updateMiniProgramNotificationEnabled(isOn).then(fun(result: UTSJSONObject){
                    if (numberEquals(getResponseCode(result), 200)) {
                        miniProgramEnabled.value = isOn;
                        showToast(ShowToastOptions(
                            title = "设置已保存",
                            icon = "success"
                        ))
                    } else {
                        // Worked case: turning on with a non-200 reply whose data carries msg "x"
                        // sets the ref to false and shows "x".
                        miniProgramEnabled.value = !isOn;
                        val data = getResponseData(result)
                        val msgText = if (data != null) {
                            val msg = getStringProp(data, "msg")
							// 如果msg为空字符串，使用默认消息
                            if (msg == "") {
                                "保存失败"
                            } else {
                                msg
                            }
                        } else {
                            "保存失败"
                        }
                        showToast(ShowToastOptions(
                            title = msgText,
                            icon = "none"
                        ))
                    }
                }).`catch` { error ->
                    miniProgramEnabled.value = !isOn;
                };
            }
            // 页面生命周期
            onMounted(fun(){
                // Layout set-up runs before the login check, so the page is laid out even when no
                // configuration is loaded.
                initPageLayout();
                // With the login check failing, the refs keep their defaults, and every channel
                // switch shows off.
                if (checkUserLoginReliable()) {
                    loadPushConfig();
                }
            })
            // Reloads on every show, so settings changed elsewhere appear on return. The loading
            // guard drops a show-time load that overlaps the one started at mount.
            onShow(fun(){
                if (checkUserLoginReliable()) {
                    loadPushConfig();
                }
            })
            // Render closure. Reading each ref's value here makes a change to that ref re-render
            // the page, which is how the reverts in the handlers reach the switches.
            return fun(): Any? {
                // uni-icons is resolved with its generated class; switch is resolved by tag name.
                val _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                val _component_switch = resolveComponent("switch")
                // Builds the page in this order: a header background with a mask, a fixed nav bar
                // padded by the status-bar height, and a content area pushed down by that height
                // plus 44 px (a status bar of 24 gives "68px"). The content area holds the push
                // section, then the channel section, and the QR modal comes last. Flag 4 marks
                // nodes whose style is dynamic. Flag 8 with the list ["checked","color"] marks
                // those two props as the ones to compare on update.
                return _cE("view", _uM("class" to "page"), _uA(
                    _cE("view", _uM("class" to "hear-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "hear-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4 /* STYLE */
                        )
                    ), 4 /* STYLE */),
                    _cE("view", _uM("class" to "nav-bar", "style" to _nS(_uM("paddingTop" to (unref(pageStatusBarHeight) + "px")))), _uA(
                        _cE("view", _uM("class" to "nav-content"), _uA(
                            _cE("view", _uM("class" to "nav-back", "onClick" to goBack), _uA(
                                _cV(_component_uni_icons, _uM("type" to "left", "size" to "22", "color" to "#333333"))
                            )),
                            _cE("text", _uM("class" to "nav-title"), "通知设置"),
                            _cE("view", _uM("class" to "nav-placeholder"))
                        ))
                    ), 4 /* STYLE */),
                    _cE("view", _uM("class" to "content-area", "style" to _nS(_uM("marginTop" to (unref(pageStatusBarHeight) + 44 + "px")))), _uA(
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "section-title"), "推送通知")
                            )),
                            _cE("view", _uM("class" to "cell-item"), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "接收推送通知"),
                                    _cE("text", _uM("class" to "cell-desc"), "关闭后将无法收到任何推送消息")
                                )),
                                _cV(_component_switch, _uM("checked" to pushEnabled.value, "onChange" to onPushSwitchChange, "color" to unref(currentTheme).primaryColor), null, 8, _uA(
                                    "checked",
                                    "color"
                                ))
                            ))
                        )),
                        _cE("view", _uM("class" to "section"), _uA(
                            _cE("view", _uM("class" to "section-header"), _uA(
                                _cE("text", _uM("class" to "section-title"), "通知渠道")
                            )),
                            _cE("view", _uM("class" to "cell-item"), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "聊天通知"),
                                    _cE("text", _uM("class" to "cell-desc"), "通过官方聊天账户发送消息提醒")
                                )),
                                _cV(_component_switch, _uM("checked" to chatPushEnabled.value, "onChange" to onChatSwitchChange, "color" to unref(currentTheme).primaryColor), null, 8, _uA(
                                    "checked",
                                    "color"
                                ))
                            )),
                            _cE("view", _uM("class" to "cell-item"), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("view", _uM("class" to "label-row"), _uA(
                                        _cE("text", _uM("class" to "cell-label"), "短信通知"),
                                        _cE("view", _uM("class" to "vip-badge"), _uA(
                                            _cE("text", _uM("class" to "vip-badge-text"), "会员专属")
                                        ))
                                    )),
                                    _cE("text", _uM("class" to "cell-desc"), "重要订单信息通过短信发送")
                                )),
                                _cE("view", _uM("class" to "cell-right"), _uA(
                                    _cV(_component_switch, _uM("checked" to smsEnabled.value, "onChange" to onSmsSwitchChange, "color" to unref(currentTheme).primaryColor), null, 8, _uA(
                                        "checked",
                                        "color"
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "cell-item"), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("view", _uM("class" to "label-row"), _uA(
                                        _cE("text", _uM("class" to "cell-label"), "公众号通知"),
                                        _cE("view", _uM("class" to "follow-btn-inline", "onClick" to showQrcode), _uA(
                                            _cE("text", _uM("class" to "follow-btn-text-inline"), "去关注")
                                        ))
                                    )),
                                    _cE("text", _uM("class" to "cell-desc"), "通过微信公众号接收订单通知")
                                )),
                                _cE("view", _uM("class" to "cell-right"), _uA(
                                    _cV(_component_switch, _uM("checked" to wechatEnabled.value, "onChange" to onWechatSwitchChange, "color" to unref(currentTheme).primaryColor), null, 8, _uA(
                                        "checked",
                                        "color"
                                    ))
                                ))
                            )),
                            _cE("view", _uM("class" to "cell-item"), _uA(
                                _cE("view", _uM("class" to "cell-left"), _uA(
                                    _cE("text", _uM("class" to "cell-label"), "小程序通知"),
                                    _cE("text", _uM("class" to "cell-desc"), "通过微信小程序发送订阅消息")
                                )),
                                _cE("view", _uM("class" to "cell-right"), _uA(
                                    _cV(_component_switch, _uM("checked" to miniProgramEnabled.value, "onChange" to onMiniSwitchChange, "color" to unref(currentTheme).primaryColor), null, 8, _uA(
                                        "checked",
                                        "color"
                                    ))
                                ))
                            ))
                        ))
                    ), 4 /* STYLE */),
                    _cV(unref(GenComponentsWechatQRCodeModalClass), _uM("visible" to qrcodeVisible.value, "qrcodeUrl" to qrcodeUrl.value, "onClose" to hideQrcode, "onUpdate:visible" to setQrcodeVisible), null, 8, _uA(
                        "visible",
                        "qrcodeUrl"
                    ))
                ))
            }
        }
        /**
         * No props, inject entries, emits or child components are declared, so the page takes no
         * input from a parent.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var components: Map<String, CreateVueComponent> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        /**
         * Built once on first access, combining this page's styles with the app-wide
         * GenApp.styles.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * A getter, so each access builds a new map. The lazy styles property above reads it only
         * once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are class names. A class name used in the render closure takes its style
                // from the entry with the same key here.
                return _uM(
                    "page" to _pS(_uM(
                        "minHeight" to "2000rpx",
                        "backgroundColor" to "#F5F5F5",
                        "flexDirection" to "column"
                    )),
                    "hear-bg" to _pS(_uM(
                        "position" to "absolute",
                        "top" to 0,
                        "left" to 0,
                        "width" to "750rpx",
                        "height" to "392rpx"
                    )),
                    "hear-bg-mask" to _pS(_uM(
                        "position" to "absolute",
                        "top" to 0,
                        "left" to 0,
                        "width" to "750rpx",
                        "height" to "392rpx"
                    )),
                    "nav-bar" to _pS(_uM(
                        "position" to "fixed",
                        "top" to 0,
                        "left" to 0,
                        "right" to 0,
                        "backgroundColor" to "#ffffff",
                        "zIndex" to 100,
                        "flexDirection" to "column"
                    )),
                    "nav-content" to _pS(_uM(
                        "flexDirection" to "row",
                        "alignItems" to "center",
                        "justifyContent" to "space-between",
                        "height" to "88rpx",
                        "paddingLeft" to "20rpx",
                        "paddingRight" to "20rpx"
                    )),
                    "nav-back" to _pS(_uM(
                        "width" to "80rpx",
                        "height" to "88rpx",
                        "flexDirection" to "row",
                        "alignItems" to "center",
                        "justifyContent" to "flex-start"
                    )),
                    "nav-title" to _pS(_uM(
                        "fontSize" to "34rpx",
                        "color" to "#333333",
                        "fontWeight" to "bold"
                    )),
                    "nav-placeholder" to _pS(_uM("width" to "80rpx")),
                    "content-area" to _pS(_uM(
                        "flexDirection" to "column",
                        "position" to "relative",
                        "zIndex" to 1
                    )),
                    "section" to _pS(_uM(
                        "backgroundColor" to "#ffffff",
                        "marginTop" to "20rpx",
                        "flexDirection" to "column"
                    )),
                    "section-header" to _pS(_uM(
                        "paddingTop" to "24rpx",
                        "paddingRight" to "28rpx",
                        "paddingBottom" to "12rpx",
                        "paddingLeft" to "28rpx",
                        "flexDirection" to "row"
                    )),
                    "section-title" to _pS(_uM(
                        "fontSize" to "26rpx",
                        "color" to "#999999"
                    )),
                    "cell-item" to _pS(_uM(
                        "flexDirection" to "row",
                        "alignItems" to "center",
                        "justifyContent" to "space-between",
                        "paddingTop" to "28rpx",
                        "paddingRight" to "28rpx",
                        "paddingBottom" to "28rpx",
                        "paddingLeft" to "28rpx",
                        "borderBottomWidth" to "1rpx",
                        "borderBottomStyle" to "solid",
                        "borderBottomColor" to "#f0f0f0"
                    )),
                    "cell-left" to _pS(_uM(
                        "flexGrow" to 1,
                        "flexShrink" to 1,
                        "flexBasis" to "0%",
                        "flexDirection" to "column"
                    )),
                    "label-row" to _pS(_uM(
                        "flexDirection" to "row",
                        "alignItems" to "center"
                    )),
                    "cell-right" to _pS(_uM(
                        "flexDirection" to "row",
                        "alignItems" to "center"
                    )),
                    "cell-label" to _pS(_uM(
                        "fontSize" to "30rpx",
                        "color" to "#333333"
                    )),
                    "cell-desc" to _pS(_uM(
                        "fontSize" to "24rpx",
                        "color" to "#999999",
                        "marginTop" to "8rpx"
                    )),
                    "cell-desc-warn" to _pS(_uM("color" to "#FF6B35")),
                    "vip-btn" to _pS(_uM(
                        "paddingTop" to "12rpx",
                        "paddingRight" to "24rpx",
                        "paddingBottom" to "12rpx",
                        "paddingLeft" to "24rpx",
                        "backgroundColor" to "#FFD700",
                        "borderTopLeftRadius" to "24rpx",
                        "borderTopRightRadius" to "24rpx",
                        "borderBottomRightRadius" to "24rpx",
                        "borderBottomLeftRadius" to "24rpx",
                        "flexDirection" to "row",
                        "alignItems" to "center",
                        "justifyContent" to "center"
                    )),
                    "vip-btn-text" to _pS(_uM(
                        "fontSize" to "24rpx",
                        "color" to "#8B4513",
                        "fontWeight" to "bold"
                    )),
                    "bind-btn" to _pS(_uM(
                        "paddingTop" to "12rpx",
                        "paddingRight" to "24rpx",
                        "paddingBottom" to "12rpx",
                        "paddingLeft" to "24rpx",
                        "backgroundColor" to "#07C160",
                        "borderTopLeftRadius" to "24rpx",
                        "borderTopRightRadius" to "24rpx",
                        "borderBottomRightRadius" to "24rpx",
                        "borderBottomLeftRadius" to "24rpx",
                        "flexDirection" to "row",
                        "alignItems" to "center",
                        "justifyContent" to "center"
                    )),
                    "bind-btn-text" to _pS(_uM(
                        "fontSize" to "24rpx",
                        "color" to "#ffffff",
                        "fontWeight" to "bold"
                    )),
                    "qrcode-btn" to _pS(_uM(
                        "paddingTop" to "12rpx",
                        "paddingRight" to "24rpx",
                        "paddingBottom" to "12rpx",
                        "paddingLeft" to "24rpx",
                        "backgroundColor" to "#37B1F2",
                        "borderTopLeftRadius" to "24rpx",
                        "borderTopRightRadius" to "24rpx",
                        "borderBottomRightRadius" to "24rpx",
                        "borderBottomLeftRadius" to "24rpx",
                        "flexDirection" to "row",
                        "alignItems" to "center",
                        "justifyContent" to "center"
                    )),
                    "qrcode-btn-text" to _pS(_uM(
                        "fontSize" to "24rpx",
                        "color" to "#ffffff",
                        "fontWeight" to "bold"
                    )),
                    "follow-btn" to _pS(_uM(
                        "paddingTop" to "12rpx",
                        "paddingRight" to "24rpx",
                        "paddingBottom" to "12rpx",
                        "paddingLeft" to "24rpx",
                        "backgroundColor" to "#07C160",
                        "borderTopLeftRadius" to "24rpx",
                        "borderTopRightRadius" to "24rpx",
                        "borderBottomRightRadius" to "24rpx",
                        "borderBottomLeftRadius" to "24rpx",
                        "flexDirection" to "row",
                        "alignItems" to "center",
                        "justifyContent" to "center",
                        "marginLeft" to "16rpx"
                    )),
                    "follow-btn-text" to _pS(_uM(
                        "fontSize" to "24rpx",
                        "color" to "#ffffff",
                        "fontWeight" to "bold"
                    )),
                    "follow-btn-inline" to _pS(_uM(
                        "paddingTop" to "4rpx",
                        "paddingRight" to "16rpx",
                        "paddingBottom" to "4rpx",
                        "paddingLeft" to "16rpx",
                        "backgroundColor" to "#07C160",
                        "borderTopLeftRadius" to "20rpx",
                        "borderTopRightRadius" to "20rpx",
                        "borderBottomRightRadius" to "20rpx",
                        "borderBottomLeftRadius" to "20rpx",
                        "flexDirection" to "row",
                        "alignItems" to "center",
                        "justifyContent" to "center",
                        "marginLeft" to "12rpx"
                    )),
                    "follow-btn-text-inline" to _pS(_uM(
                        "fontSize" to "22rpx",
                        "color" to "#ffffff"
                    )),
                    "vip-badge" to _pS(_uM(
                        "paddingTop" to "4rpx",
                        "paddingRight" to "16rpx",
                        "paddingBottom" to "4rpx",
                        "paddingLeft" to "16rpx",
                        "backgroundColor" to "#FFD700",
                        "borderTopLeftRadius" to "20rpx",
                        "borderTopRightRadius" to "20rpx",
                        "borderBottomRightRadius" to "20rpx",
                        "borderBottomLeftRadius" to "20rpx",
                        "flexDirection" to "row",
                        "alignItems" to "center",
                        "justifyContent" to "center",
                        "marginLeft" to "12rpx"
                    )),
                    "vip-badge-text" to _pS(_uM(
                        "fontSize" to "22rpx",
                        "color" to "#8B4513",
                        "fontWeight" to "bold"
                    ))
                )
            }
    }
}
