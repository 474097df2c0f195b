/*
 * Builds a payment-success page that reads order details from the page's load options into
 * reactive refs and renders them. The page shows a check mark, the amount, and rows for order
 * number, time and payment method. The setup function creates the refs, registers an onLoad
 * handler that fills them, and returns a render function that reads them, so values set during
 * load appear on screen. Two click handlers leave the page: one redirects to order details keyed
 * by an order identifier, the other relaunches the app at the home page.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose configuration lives in the companion object; the constructor only passes
 * the instance and renderer on to Page.
 */
open class GenPackageCPaymentPayOrderSuccessIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        // Merged once, on first access, from this page's own rules and the app-wide GenApp styles
        // via _nCS.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
         }
        // Page-local style rules keyed by class name; the getter builds a fresh map on every read,
        // and styles holds the cached merged result. The layout numbers depend on each other:
        // header-bg is 380rpx tall and order-card starts 280rpx down, so the card overlaps the
        // blue header by 100rpx. footer-button sits at left 235rpx with width 280rpx, which leaves
        // 235rpx on the right of the 750rpx page, so the button is centered.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("success-page" to _pS(_uM("width" to "750rpx", "minHeight" to "1334rpx", "backgroundColor" to "#f5f5f5", "position" to "relative")), "header-bg" to _pS(_uM("width" to "750rpx", "height" to "380rpx", "backgroundColor" to "#2EAEF2", "borderTopLeftRadius" to 0, "borderTopRightRadius" to 0, "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx")), "success-content" to _pS(_uM("position" to "absolute", "top" to "116rpx", "left" to 0, "right" to 0, "flexDirection" to "column", "alignItems" to "center")), "success-icon-wrapper" to _pS(_uM("width" to "120rpx", "height" to "120rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "60rpx", "borderTopRightRadius" to "60rpx", "borderBottomRightRadius" to "60rpx", "borderBottomLeftRadius" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "24rpx")), "success-icon" to _pS(_uM("fontSize" to "80rpx", "color" to "#2EAEF2", "fontWeight" to "bold")), "success-title" to _pS(_uM("fontSize" to "40rpx", "color" to "#ffffff", "fontWeight" to "bold", "marginBottom" to "16rpx")), "success-subtitle" to _pS(_uM("fontSize" to "28rpx", "color" to "#ffffff")), "order-card" to _pS(_uM("backgroundColor" to "#ffffff", "marginTop" to "280rpx", "marginLeft" to "28rpx", "marginRight" to "28rpx", "marginBottom" to "20rpx", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")), "amount-section" to _pS(_uM("flexDirection" to "row", "alignItems" to "flex-end", "justifyContent" to "center", "paddingTop" to "24rpx", "paddingBottom" to "24rpx")), "amount-symbol" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold", "marginRight" to "8rpx")), "amount-value" to _pS(_uM("fontSize" to "64rpx", "color" to "#333333", "fontWeight" to "bold")), "divider" to _pS(_uM("height" to "2rpx", "backgroundColor" to "#f0f0f0", "marginTop" to "24rpx", "marginBottom" to "24rpx")), "info-section" to _pS(_uM("flexDirection" to "column", "paddingTop" to "16rpx", "paddingBottom" to "16rpx")), "info-item" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "lineHeight" to "60rpx")), "action-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "flex-end", "alignItems" to "center", "paddingTop" to "16rpx")), "action-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "marginRight" to "8rpx")), "arrow" to _pS(_uM("fontSize" to "40rpx", "color" to "#cccccc")), "footer-button" to _pS(_uM("position" to "fixed", "bottom" to "60rpx", "left" to "235rpx", "width" to "280rpx")), "primary-btn" to _pS(_uM("width" to "280rpx", "height" to "80rpx", "backgroundColor" to "#2EAEF2", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "primary-btn-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "32rpx", "fontWeight" to "bold")))
            }
        // Empty inject, emits, props and components: the page takes no props, emits nothing and
        // registers no child components.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
        // Runs once per page instance; the refs created here are shared by the computed label, the
        // onLoad handler and the returned render closure.
        var setup = fun(__props: GenPackageCPaymentPayOrderSuccessIndex): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageCPaymentPayOrderSuccessIndex
            val _cache = __ins.renderCache
            // Defaults shown until onLoad overwrites them: amount "0.00", empty strings elsewhere,
            // and method 0, which the label maps to balance payment.
            val payMoney = ref("0.00")
            val orderNo = ref("")
            val createTime = ref("")
            val payMethod = ref<Number>(0)
            val orderId = ref("")
            val orderKid = ref("")
            val shortKid = ref("")
            // Maps the numeric method to a display label: 0 is balance payment, 1 WeChat Pay, 2
            // Alipay, and any other value, for example 5, gets the generic online-payment label.
            val payMethodText = computed<String>(fun(): String {
                if (numberEquals(payMethod.value, 0)) {
                    return "余额支付"
                } else if (numberEquals(payMethod.value, 1)) {
                    return "微信支付"
                } else if (numberEquals(payMethod.value, 2)) {
                    return "支付宝"
                } else {
                    return "在线支付"
                }
            }
            )
            // Picks the identifier for the order-details route, preferring orderKid and falling
            // back to orderId.
            val onOrderDetailClick = fun(){
                var kid = orderKid.value
                if (kid == "") {
                    kid = orderId.value
                }
                // Both empty means neither key arrived in the load options, so a toast is shown
                // instead of navigating.
                if (kid != "") {
                    // redirectTo replaces this page, so going back from the details page does not
                    // return to the success screen. The query key stays orderKid even when the
                    // value came from orderId: orderKid "" with orderId "A1" gives
                    // ...?orderKid=A1.
                    redirectTo(RedirectToOptions(url = "/packageC/orderDetails/index?orderKid=" + kid))
                } else {
                    showToast(ShowToastOptions(title = "订单信息不完整", icon = "none"))
                }
            }
            val onBackHomeClick = fun(){
                // reLaunch closes every open page and opens the home page, so the navigation stack
                // is reset.
                reLaunch(ReLaunchOptions(url = "/pages/index/index"))
            }
            // Each field is overwritten only when its key is present and converts to a non-empty
            // string; otherwise the default from setup stays.
            onLoad(fun(option: OnLoadOptions){
                // Round-trips the options through JSON to get a UTSJSONObject whose keys can be
                // read by string index. When data is null nothing below runs, so even the creation
                // time stays empty.
                val data = option?.let(fun(it: OnLoadOptions): UTSJSONObject {
                    return JSON.parse(JSON.stringify(it)) as UTSJSONObject
                }
                )
                if (data != null) {
                    // The amount is shown exactly as passed, with no rounding or formatting, so
                    // "12.5" displays as ¥12.5.
                    if (data["payMoney"] != null && toString_number_nullable(data["payMoney"], 10) != "") {
                        payMoney.value = toString_number_nullable(data["payMoney"], 10)
                    }
                    // shortKid wins over orderNo for the displayed order number; orderNo is read
                    // only when shortKid is absent or empty.
                    if (data["shortKid"] != null && toString_number_nullable(data["shortKid"], 10) != "") {
                        shortKid.value = toString_number_nullable(data["shortKid"], 10)
                        orderNo.value = toString_number_nullable(data["shortKid"], 10)
                    } else if (data["orderNo"] != null && toString_number_nullable(data["orderNo"], 10) != "") {
                        orderNo.value = toString_number_nullable(data["orderNo"], 10)
                    }
                    if (data["orderKid"] != null && toString_number_nullable(data["orderKid"], 10) != "") {
                        orderKid.value = toString_number_nullable(data["orderKid"], 10)
                    }
                    if (data["orderId"] != null && toString_number_nullable(data["orderId"], 10) != "") {
                        orderId.value = toString_number_nullable(data["orderId"], 10)
                    }
                    // creatTime is checked before createTime; with neither present, the value from
                    // getCurrentTimeString is shown instead.
                    if (data["creatTime"] != null && toString_number_nullable(data["creatTime"], 10) != "") {
                        createTime.value = toString_number_nullable(data["creatTime"], 10)
                    } else if (data["createTime"] != null && toString_number_nullable(data["createTime"], 10) != "") {
                        createTime.value = toString_number_nullable(data["createTime"], 10)
                    } else {
                        createTime.value = getCurrentTimeString()
                    }
                    if (data["payMethod"] != null && toString_number_nullable(data["payMethod"], 10) != "") {
                        // The value is turned into a string and then parsed as an integer, so "2"
                        // gives 2 and the Alipay label.
                        val method = parseInt(toString_number_nullable(data["payMethod"], 10))
                        // A non-numeric value such as "abc" parses to NaN and is ignored, leaving
                        // method 0.
                        if (!isNaN(method)) {
                            payMethod.value = method
                        }
                    }
                }
            }
            )
            // Render closure re-run by the framework; it reads payMoney, orderNo, createTime and
            // payMethodText, so changes made in onLoad appear in the output.
            return fun(): Any? {
                // Layers the page: a blue header strip, the success text positioned absolutely
                // over it at 116rpx from the top, the order card with amount, info rows and a
                // tappable details row, and a fixed back-to-home button near the bottom.
                return _cE("view", _uM("class" to "success-page"), _uA(
                    _cE("view", _uM("class" to "header-bg")),
                    _cE("view", _uM("class" to "success-content"), _uA(
                        _cE("view", _uM("class" to "success-icon-wrapper"), _uA(
                            _cE("text", _uM("class" to "success-icon"), "✓")
                        )),
                        _cE("text", _uM("class" to "success-title"), "支付成功！"),
                        _cE("text", _uM("class" to "success-subtitle"), "欢迎再次光临")
                    )),
                    _cE("view", _uM("class" to "order-card"), _uA(
                        _cE("view", _uM("class" to "amount-section"), _uA(
                            _cE("text", _uM("class" to "amount-symbol"), "¥"),
                            _cE("text", _uM("class" to "amount-value"), _tD(payMoney.value), 1)
                        )),
                        _cE("view", _uM("class" to "divider")),
                        _cE("view", _uM("class" to "info-section"), _uA(
                            _cE("text", _uM("class" to "info-item"), "订单编号：" + _tD(orderNo.value), 1),
                            _cE("text", _uM("class" to "info-item"), "下单时间：" + _tD(createTime.value), 1),
                            _cE("text", _uM("class" to "info-item"), "支付方式：" + _tD(payMethodText.value), 1)
                        )),
                        _cE("view", _uM("class" to "divider")),
                        _cE("view", _uM("class" to "action-row", "onClick" to onOrderDetailClick), _uA(
                            _cE("text", _uM("class" to "action-text"), "订单详情"),
                            _cE("text", _uM("class" to "arrow"), "›")
                        ))
                    )),
                    _cE("view", _uM("class" to "footer-button"), _uA(
                        _cE("view", _uM("class" to "primary-btn", "onClick" to onBackHomeClick), _uA(
                            _cE("text", _uM("class" to "primary-btn-text"), "返回首页")
                        ))
                    ))
                ))
            }
        }
    }
}
