/*
 * Renders the screen shown after a successful payment, filled from the page's launch query
 * parameters. onLoad copies each non-empty parameter into a reactive ref, falling back through
 * alternate names and defaults, and the render function reads those refs to build the amount and
 * order details. Two timers run after loading: a 100 ms one flips the icon into its animated
 * class, and a 2 s one refreshes the user profile, but only when orderType is 30. The primary
 * button redirects to the order detail page using orderKid, or orderId when orderKid is empty.
 * Styles are built once by merging this page's class map with the app-wide styles.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.*
import io.dcloud.uniapp.framework.*
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * A Page whose behaviour lives entirely in the companion's setup closure and style maps; the
 * constructor only forwards the instance and renderer to Page.
 */
open class GenPagesTradePaymentPayOrderSuccessIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance: it declares state, registers the onLoad and onUnmounted
         * hooks, and returns the render closure that the framework calls on each re-render.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesTradePaymentPayOrderSuccessIndex) -> Any = fun(__props: GenPagesTradePaymentPayOrderSuccessIndex): Any {
            // The non-null assertion requires setup to run while a component instance is current;
            // called anywhere else it throws.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesTradePaymentPayOrderSuccessIndex
            val renderCache = __ins.renderCache
            // Shown verbatim after the currency sign, so a missing or empty payMoney parameter
            // displays 0.00.
            val payMoney = ref("0.00")
            val orderNo = ref("")
            val createTime = ref("")
            // Defaults to 0, which payMethodText maps to balance payment, so a page opened without
            // payMethod shows balance payment.
            val payMethod = ref<Number>(0)
            val orderId = ref("")
            val orderKid = ref("")
            val shortKid = ref("")
            // Stays 0 unless a numeric orderType arrives; only the value 30 triggers the delayed
            // profile refresh in onLoad.
            val orderType = ref<Number>(0)
            // Starts false so the icon first renders with the scale(0) class; the 100 ms timer in
            // onLoad sets it to true.
            val iconVisible = ref(false)
            // Maps the numeric method to its label: 0 is balance, 1 is WeChat Pay, 2 is Alipay,
            // and any other number, e.g. 5, falls to the generic online-payment label.
            val payMethodText = computed(fun(): String {
                val method = payMethod.value
                when {
                    numberEquals(method, 0) -> 
                        return "余额支付"
                    numberEquals(method, 1) -> 
                        return "微信支付"
                    numberEquals(method, 2) -> 
                        return "支付宝"
                    else -> 
                        return "在线支付"
                }
            }
            )
            val primaryColorStyle = computed(fun(): Map<String, Any> {
                val style = Map<String, Any>()
                style.set("color", getCurrentTheme().primaryColor)
                return style
            }
            )
            // Uses orderKid when non-empty, otherwise orderId, and passes it as the orderKid query
            // value. For example, orderKid "" and orderId "88" gives
            // /pagesTrade/orderDetails/index?orderKid=88. redirectTo replaces this page, so back
            // navigation does not return to the success screen.
            val goToOrderDetail = fun() {
                // 优先使用orderKid，如果没有则使用orderId
                var targetKid = orderKid.value
                if (targetKid == "") {
                    targetKid = orderId.value
                }
                if (targetKid != "") {
                    // 跳转到订单详情 - 使用 orderKid 参数
                    redirectTo(RedirectToOptions(url = "/pagesTrade/orderDetails/index?orderKid=" + targetKid))
                } else {
                    // Reached only when both orderKid and orderId are empty strings; the user
                    // stays on the page.
                    showToast(ShowToastOptions(title = "订单信息不完整", icon = "none"))
                }
            }
            // Options may be null, in which case every ref keeps its default, including
            // createTime, which stays empty because the current-time fallback is inside the null
            // check. The icon timer below still runs either way.
            onLoad(fun(options: OnLoadOptions?) {
                if (options != null) {
                    // The JSON round trip turns the options object into a UTSJSONObject so each
                    // key can be read by name with get.
                    var params = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                    // 适配不同的参数名
                    val payMoneyValue = params.get("payMoney")
                    // A value that is present but empty is treated the same as an absent one, so
                    // the previous value, here 0.00, is kept.
                    if (payMoneyValue != null && payMoneyValue.toString(10) != "") {
                        payMoney.value = payMoneyValue.toString(10)
                    }
                    // 支持shortKid和orderNo两种参数名
                    val shortKidValue = params.get("shortKid")
                    // shortKid takes precedence: it fills both shortKid and the displayed order
                    // number, and orderNo is read only when shortKid is missing or empty.
                    if (shortKidValue != null && shortKidValue.toString(10) != "") {
                        shortKid.value = shortKidValue.toString(10)
                        orderNo.value = shortKidValue.toString(10)
                    } else {
                        val orderNoValue = params.get("orderNo")
                        if (orderNoValue != null && orderNoValue.toString(10) != "") {
                            orderNo.value = orderNoValue.toString(10)
                        }
                    }
                    // 优先使用orderKid用于跳转订单详情
                    val orderKidValue = params.get("orderKid")
                    // Stored separately from orderId so that goToOrderDetail can prefer it.
                    if (orderKidValue != null && orderKidValue.toString(10) != "") {
                        orderKid.value = orderKidValue.toString(10)
                    }
                    // 保存orderId
                    val orderIdValue = params.get("orderId")
                    if (orderIdValue != null && orderIdValue.toString(10) != "") {
                        orderId.value = orderIdValue.toString(10)
                    }
                    // 适配creatTime参数
                    val creatTimeValue = params.get("creatTime")
                    // The misspelled key creatTime is checked first, then createTime; if both are
                    // missing or empty, the displayed time comes from getCurrentTimeString().
                    if (creatTimeValue != null && creatTimeValue.toString(10) != "") {
                        createTime.value = creatTimeValue.toString(10)
                    } else {
                        // 适配createTime参数
                        val createTimeValue = params.get("createTime")
                        if (createTimeValue != null && createTimeValue.toString(10) != "") {
                            createTime.value = createTimeValue.toString(10)
                        } else {
                            createTime.value = getCurrentTimeString()
                        }
                    }
                    val payMethodValue = params.get("payMethod")
                    if (payMethodValue != null && payMethodValue.toString(10) != "") {
                        // Non-numeric text such as "abc" parses to NaN and is ignored, so
                        // payMethod keeps 0; "1" becomes 1 and shows WeChat Pay.
                        val payMethodInt = parseInt(payMethodValue.toString(10))
                        if (!isNaN(payMethodInt)) {
                            payMethod.value = payMethodInt
                        }
                    }
                    // 接收订单类型，判断是否为会员订单
                    val orderTypeValue = params.get("orderType")
                    if (orderTypeValue != null && orderTypeValue.toString(10) != "") {
                        // Parsed the same way as payMethod; only a numeric result replaces the
                        // default 0.
                        val orderTypeInt = parseInt(orderTypeValue.toString(10))
                        if (!isNaN(orderTypeInt)) {
                            orderType.value = orderTypeInt
                        }
                    }
                }
                // 如果是会员订单支付成功，延迟刷新用户信息
                if (numberEquals(orderType.value, 30)) {
                    // Fires 2000 ms after load when orderType is 30. It calls
                    // invalidateCurrentUserProfile before refreshCurrentUserProfile. A null result
                    // is ignored. A rejection goes to handleSilentError and then to
                    // initUserInfoAction, so the user info is at least reinitialised.
                    setTimeout(fun() {
                        console.log("[PaySuccess] 会员订单支付成功，从服务器刷新用户信息")
                        invalidateCurrentUserProfile()
                        refreshCurrentUserProfile().then(fun(userInfo: Any?){
                            if (userInfo != null) {
                                try {
                                    // Converts the refreshed profile to a UTSJSONObject before
                                    // storing and emitting it; any exception from the conversion,
                                    // the update or the emit is caught and dropped silently.
                                    val userJson = JSON.parse(JSON.stringify(userInfo)) as UTSJSONObject
                                    updateUserInfoAction(userJson)
                                    // Emits user_info_update with the same JSON object that was
                                    // passed to updateUserInfoAction.
                                    `$emit`("user_info_update", userJson)
                                    console.log("[PaySuccess] 会员状态已更新")
                                }
                                catch (e: Throwable) {}
                            }
                        }
                        ).`catch`(fun(err: Any?){
                            handleSilentError(err as Any, "刷新用户信息")
                            // 如果刷新失败，至少重新初始化一次
                            initUserInfoAction()
                        }
                        )
                    }
                    , 2000) // 延迟2秒
                }
                // 触发图标动画
                setTimeout(fun() {
                    // Swapping to success-icon-animated changes transform from scale(0) to
                    // scale(1) with a 400 ms ease-out transition. The delay lets the initial class
                    // render first so that the change can animate.
                    iconVisible.value = true
                }
                , 100)
            }
            )
            // Calls destroyEventListeners when the page unmounts.
            onUnmounted(fun() {
                destroyEventListeners()
            }
            )
            // Reads payMoney, orderNo, createTime, payMethodText and iconVisible, so a change to
            // any of these re-renders the page.
            return fun(): Any? {
                // Layout is a gradient header, a centred icon and title over it, the amount and
                // info card, and two fixed footer buttons: one for order details and one that
                // calls goToHome.
                return _cE("view", _uM("class" to "success-page"), _uA(
                    _cE("view", _uM("class" to "header-bg", "style" to _nS(unref(headerGradientOuter)())), _uA(
                        _cE("view", _uM("class" to "header-bg-mask", "style" to _nS(unref(headerGradientMask)())), null, 4)
                    ), 4),
                    _cE("view", _uM("class" to "success-content"), _uA(
                        _cE("view", _uM("class" to _nC(if (iconVisible.value) "success-icon-wrapper success-icon-animated" else "success-icon-wrapper success-icon-initial")), _uA(
                            _cE("text", _uM("class" to "success-icon", "style" to _nS(unref(primaryText)())), "✓", 4)
                        ), 2),
                        _cE("text", _uM("class" to "success-title"), "支付成功"),
                        _cE("text", _uM("class" to "success-subtitle"), "感谢您的支持，欢迎再次光临")
                    )),
                    _cE("view", _uM("class" to "order-card"), _uA(
                        _cE("view", _uM("class" to "amount-section"), _uA(
                            _cE("text", _uM("class" to "amount-symbol", "style" to _nS(unref(primaryText)())), "¥", 4),
                            _cE("text", _uM("class" to "amount-value", "style" to _nS(unref(primaryText)())), _tD(payMoney.value), 5)
                        )),
                        _cE("view", _uM("class" to "divider")),
                        _cE("view", _uM("class" to "info-section"), _uA(
                            _cE("view", _uM("class" to "info-row"), _uA(
                                _cE("text", _uM("class" to "info-label"), "订单编号"),
                                _cE("text", _uM("class" to "info-value"), _tD(orderNo.value), 1)
                            )),
                            _cE("view", _uM("class" to "info-row"), _uA(
                                _cE("text", _uM("class" to "info-label"), "下单时间"),
                                _cE("text", _uM("class" to "info-value"), _tD(createTime.value), 1)
                            )),
                            _cE("view", _uM("class" to "info-row"), _uA(
                                _cE("text", _uM("class" to "info-label"), "支付方式"),
                                _cE("text", _uM("class" to "info-value"), _tD(payMethodText.value), 1)
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "footer-buttons"), _uA(
                        _cE("view", _uM("class" to "btn-primary", "style" to _nS(unref(buttonStyle)()), "onClick" to goToOrderDetail), _uA(
                            _cE("text", _uM("class" to "btn-primary-text"), "查看订单")
                        ), 4),
                        _cE("view", _uM("class" to "btn-outline", "style" to _nS(unref(buttonOutlineStyle)()), "onClick" to unref(goToHome)), _uA(
                            _cE("text", _uM("class" to "btn-outline-text", "style" to _nS(unref(primaryText)())), "返回首页", 4)
                        ), 12, _uA(
                            "onClick"
                        ))
                    ))
                ))
            }
        }
        /**
         * Built lazily on first access by combining this page's styles0 with GenApp.styles through
         * _nCS.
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
                return _uM(
                    "success-page" to _pS(_uM("width" to "750rpx", "minHeight" to "1334rpx", "backgroundColor" to "#f5f5f5", "position" to "relative")),
                    "header-bg" to _pS(_uM("width" to "750rpx", "height" to "420rpx", "position" to "absolute", "top" to 0, "left" to 0)),
                    "header-bg-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "width" to "750rpx", "height" to "420rpx")),
                    "success-content" to _pS(_uM("position" to "absolute", "top" to "90rpx", "left" to 0, "right" to 0, "flexDirection" to "column", "alignItems" to "center", "zIndex" to 10)),
                    "success-icon-wrapper" to _pS(_uM("width" to "140rpx", "height" to "140rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "70rpx", "borderTopRightRadius" to "70rpx", "borderBottomRightRadius" to "70rpx", "borderBottomLeftRadius" to "70rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "24rpx")),
                    "success-icon" to _pS(_uM("fontSize" to "80rpx", "fontWeight" to "bold")),
                    "success-icon-initial" to _pS(_uM("transform" to "scale(0)")),
                    "success-icon-animated" to _pS(_uM("transform" to "scale(1)", "transitionProperty" to "transform", "transitionDuration" to "400ms", "transitionTimingFunction" to "ease-out")),
                    "success-title" to _pS(_uM("fontSize" to "36rpx", "color" to "#ffffff", "fontWeight" to "bold", "marginBottom" to "16rpx")),
                    "success-subtitle" to _pS(_uM("fontSize" to "26rpx", "color" to "#ffffff", "opacity" to 0.8)),
                    "order-card" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to "360rpx", "marginLeft" to "30rpx", "marginRight" to "30rpx", "marginBottom" to "20rpx", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to "20rpx", "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to "20rpx", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "30rpx", "paddingRight" to "30rpx", "boxShadow" to "0 4rpx 20rpx rgba(0,0,0,0.06)", "position" to "relative", "zIndex" to 10)),
                    "amount-section" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-end", "justifyContent" to "center", "paddingTop" to "24rpx", "paddingBottom" to "24rpx")),
                    "amount-symbol" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold", "marginRight" to "8rpx")),
                    "amount-value" to _pS(_uM("fontSize" to "56rpx", "fontWeight" to "bold")),
                    "divider" to _pS(_uM("height" to "1rpx", "backgroundColor" to "#f0f0f0", "marginTop" to "24rpx", "marginBottom" to "24rpx")),
                    "info-section" to _pS(_uM("flexDirection" to "column", "paddingTop" to "16rpx", "paddingBottom" to "16rpx")),
                    "info-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "center", "paddingTop" to "12rpx", "paddingBottom" to "12rpx")),
                    "info-label" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999")),
                    "info-value" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333")),
                    "footer-buttons" to _pS(_uM("position" to "fixed", "bottom" to "60rpx", "left" to "30rpx", "right" to "30rpx", "flexDirection" to "row", "justifyContent" to "space-between")),
                    "btn-primary" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "12rpx")),
                    "btn-primary-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "30rpx", "fontWeight" to "bold")),
                    "btn-outline" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "80rpx", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginLeft" to "12rpx")),
                    "btn-outline-text" to _pS(_uM("fontSize" to "30rpx", "fontWeight" to "bold")),
                    "@TRANSITION" to _uM("success-icon-animated" to _uM("property" to "transform", "duration" to "400ms", "timingFunction" to "ease-out"))
                )
            }
        /**
         * The page declares no props, emits, injections or child components, so these are all
         * empty.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
