/*
 * Shows the outcome of a payment. onLoad reads the page's query options and fills six reactive
 * refs, which the render function returned by setup reads. When the pay method is 2, either given
 * outright or implied by trade_no or out_trade_no, a non-empty trade_no means success and anything
 * else shows a still-confirming message. Every other case reads success, orderNo, amount and
 * orderId or orderKid. The "view order" button works only after onLoad has set orderKidText, and
 * the page styles are merged with the app-wide table.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.redirectTo as uni_redirectTo
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.Date
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Page component whose whole behaviour lives in the companion's setup closure, styles and option
 * fields; the constructor only forwards the instance and renderer.
 */
open class GenPagesTradePaymentPayResultIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance: it creates the refs, registers the load hook and returns
         * the render closure that reads those refs on every re-render.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesTradePaymentPayResultIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesTradePaymentPayResultIndex
            val _cache = __ins.renderCache
            // Starts as true, so until onLoad runs, or if options are null, the page renders as a
            // success with empty order number and time and amount "0.00".
            val paid = ref(true)
            val resultDesc = ref("您的订单已支付成功")
            val orderNoText = ref("")
            val amountText = ref("0.00")
            val payTime = ref("")
            val orderKidText = ref("")
            // Opens order details for orderKidText. That field is filled from out_trade_no,
            // orderId or orderKid depending on the branch, and if it stays empty only a toast is
            // shown.
            val goToOrderList = fun(){
                if (orderKidText.value != "") {
                    // redirectTo replaces this page, so going back from the details page does not
                    // return to this result screen.
                    uni_redirectTo(RedirectToOptions(url = "/pagesTrade/orderDetails/index?orderKid=" + orderKidText.value))
                } else {
                    uni_showToast(ShowToastOptions(title = "订单信息不完整", icon = "none"))
                }
            }
            onLoad(fun(options: OnLoadOptions){
                // Returning here leaves every ref at its initial value.
                if (options == null) {
                    return
                }
                // The stringify/parse round trip turns the typed options into a UTSJSONObject, so
                // each key can be read with get as a loosely typed value.
                val parsedOptions = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                val payMethodParam: Any? = parsedOptions.get("payMethod")
                var paySubType: Number = 0
                // Each parameter is turned to text in base 10, and an empty string counts the same
                // as a missing key; the same test guards every field below.
                if (payMethodParam != null && toString_number_nullable(payMethodParam, 10) != "") {
                    // For example payMethod "2" gives 2, while "abc" parses to NaN and paySubType
                    // stays 0.
                    val payMethodNum: Number = parseInt(toString_number_nullable(payMethodParam, 10))
                    if (!isNaN(payMethodNum)) {
                        paySubType = payMethodNum
                    }
                }
                // Without an explicit pay method, trade_no / out_trade_no imply method 2
                if (numberEquals(paySubType, 0)) {
                    val tradeNoParam = parsedOptions.get("trade_no")
                    val outTradeNoParam = parsedOptions.get("out_trade_no")
                    if ((tradeNoParam != null && toString_number_nullable(tradeNoParam, 10) != "") || (outTradeNoParam != null && toString_number_nullable(outTradeNoParam, 10) != "")) {
                        paySubType = 2
                    }
                }
                // Handles method 2 on its own and returns at the end, so none of the
                // success/orderNo/amount handling below applies to it.
                if (numberEquals(paySubType, 2)) {
                    val outTradeNo = parsedOptions.get("out_trade_no")
                    val orderKidParam = parsedOptions.get("trade_no")
                    val totalAmount = parsedOptions.get("total_amount")
                    // Success is judged only by a non-empty trade_no. Its value is never shown;
                    // out_trade_no fills both the displayed number and the details key.
                    if (orderKidParam != null && toString_number_nullable(orderKidParam, 10) != "") {
                        paid.value = true
                        resultDesc.value = "您的订单已支付成功"
                        if (outTradeNo != null && toString_number_nullable(outTradeNo, 10) != "") {
                            orderNoText.value = toString_number_nullable(outTradeNo, 10)
                            // The same out_trade_no text becomes the orderKid used by
                            // goToOrderList, so without it the button only toasts.
                            orderKidText.value = toString_number_nullable(outTradeNo, 10)
                        }
                        if (totalAmount != null && toString_number_nullable(totalAmount, 10) != "") {
                            amountText.value = toString_number_nullable(totalAmount, 10)
                        }
                        // Mark orders as changed so order lists reload
                        try {
                            // Stores the current timestamp as JSON under "order:dirty". The catch
                            // swallows any storage error so the result still displays.
                            uni_setStorageSync("order:dirty", JSON.stringify(object : UTSJSONObject() {
                                var ts = Date.now()
                            }))
                        }
                         catch (e: Throwable) {}
                        // The time shown is when this page loaded, not a time taken from the
                        // payment parameters.
                        payTime.value = getCurrentTimeString()
                    } else {
                        // With no trade_no, orderKid is the only source for both the displayed
                        // number and the details key.
                        val orderKidFromOrderKid = parsedOptions.get("orderKid")
                        if (orderKidFromOrderKid != null && toString_number_nullable(orderKidFromOrderKid, 10) != "") {
                            orderKidText.value = toString_number_nullable(orderKidFromOrderKid, 10)
                            orderNoText.value = toString_number_nullable(orderKidFromOrderKid, 10)
                        }
                        // Because paid is false, the title reads as a failure and the order-info
                        // block is hidden, while resultDesc says the result is still being
                        // confirmed.
                        paid.value = false
                        resultDesc.value = "支付结果确认中，请稍后查看订单状态"
                        payTime.value = getCurrentTimeString()
                    }
                    // Skips the generic handling so refs set above are not overwritten with
                    // defaults.
                    return
                }
                // Only the exact text "true" counts as success; "1", "TRUE" or a missing key all
                // show the failure message.
                val successParam: Any? = parsedOptions.get("success")
                if (successParam != null && toString_number_nullable(successParam, 10) == "true") {
                    paid.value = true
                    resultDesc.value = "您的订单已支付成功"
                } else {
                    paid.value = false
                    resultDesc.value = "支付失败，请重试"
                }
                // Unlike the method-2 branch, absent values here reset the refs to their defaults:
                // an empty order number and "0.00" for the amount.
                val orderNoParam: Any? = parsedOptions.get("orderNo")
                if (orderNoParam != null && toString_number_nullable(orderNoParam, 10) != "") {
                    orderNoText.value = toString_number_nullable(orderNoParam, 10)
                } else {
                    orderNoText.value = ""
                }
                val amountParam: Any? = parsedOptions.get("amount")
                if (amountParam != null && toString_number_nullable(amountParam, 10) != "") {
                    amountText.value = toString_number_nullable(amountParam, 10)
                } else {
                    amountText.value = "0.00"
                }
                // orderId takes priority; orderKid is read only when orderId is missing or empty.
                // If both are absent, orderKidText keeps its previous value.
                val orderIdParam: Any? = parsedOptions.get("orderId")
                if (orderIdParam != null && toString_number_nullable(orderIdParam, 10) != "") {
                    orderKidText.value = toString_number_nullable(orderIdParam, 10)
                } else {
                    val defaultOrderKidAlt = parsedOptions.get("orderKid")
                    if (defaultOrderKidAlt != null && toString_number_nullable(defaultOrderKidAlt, 10) != "") {
                        orderKidText.value = toString_number_nullable(defaultOrderKidAlt, 10)
                    }
                }
                payTime.value = getCurrentTimeString()
            })
            return fun(): Any? {
                // Rebuilds the node tree from the current ref values, so any ref change in onLoad
                // shows up on the next render.
                return _cE("view", _uM("class" to "result-page"), _uA(
                    _cE("view", _uM("class" to "result-icon"), _uA(
                        if (paid.value) {
                            _cV(unref(GenComponentsBaseUniIconsClass), _uM("key" to 0, "type" to "checkbox-filled", "size" to 120, "color" to "#4CAF50"))
                        } else {
                            _cV(unref(GenComponentsBaseUniIconsClass), _uM("key" to 1, "type" to "close", "size" to 120, "color" to "#FF4757"))
                        }
                    )),
                    _cE("text", _uM("class" to "result-title"), _tD(if (paid.value) "支付成功" else "支付失败"), 1),
                    _cE("text", _uM("class" to "result-desc"), _tD(resultDesc.value), 1),
                    if (paid.value) {
                        _cE("view", _uM("key" to 0, "class" to "order-info"), _uA(
                            _cE("view", _uM("class" to "info-row"), _uA(
                                _cE("text", _uM("class" to "info-label"), "订单号"),
                                _cE("text", _uM("class" to "info-value"), _tD(orderNoText.value), 1)
                            )),
                            _cE("view", _uM("class" to "info-row"), _uA(
                                _cE("text", _uM("class" to "info-label"), "支付金额"),
                                _cE("text", _uM("class" to "info-value-amount"), "¥" + _tD(amountText.value), 1)
                            )),
                            _cE("view", _uM("class" to "info-row"), _uA(
                                _cE("text", _uM("class" to "info-label"), "支付时间"),
                                _cE("text", _uM("class" to "info-value"), _tD(payTime.value), 1)
                            ))
                        ))
                    } else {
                        // Comment node that holds the v-if position when the info block is not
                        // rendered.
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "action-buttons"), _uA(
                        _cE("view", _uM("class" to "default-btn", "onClick" to unref(goToHome)), _uA(
                            _cE("text", _uM("class" to "default-btn-text"), "返回首页")
                        ), 8, _uA("onClick")),
                        _cE("view", _uM("class" to "primary-btn", "onClick" to goToOrderList), _uA(
                            _cE("text", _uM("class" to "primary-btn-text"), "查看订单")
                        ))
                    ))
                ))
            }
        }
        /**
         * Merged once on first access: this page's table comes first and GenApp.styles is passed
         * as the app-level layer.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0), _uA(GenApp.styles))
        }
        /**
         * A getter, so each read builds a fresh map; in practice it is read through the lazy
         * styles above.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("result-page" to _pS(_uM("width" to "750rpx", "minHeight" to "1334rpx", "backgroundColor" to "#ffffff", "paddingTop" to "120rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "60rpx", "flexDirection" to "column", "alignItems" to "center")), "result-icon" to _pS(_uM("marginBottom" to "40rpx")), "icon-text" to _pS(_uM("fontSize" to "160rpx")), "result-title" to _pS(_uM("fontSize" to "40rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "16rpx")), "result-desc" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999", "marginBottom" to "60rpx")), "order-info" to _pS(_uM("width" to "100%", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginBottom" to "60rpx")), "info-row" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "paddingTop" to "16rpx", "paddingBottom" to "16rpx")), "info-label" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666")), "info-value" to _pS(_uM("fontSize" to "26rpx", "color" to "#333333")), "info-value-amount" to _pS(_uM("fontSize" to "32rpx", "color" to "#FF6B6B", "fontWeight" to "bold")), "action-buttons" to _pS(_uM("width" to "100%", "flexDirection" to "row", "justifyContent" to "space-between", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "default-btn" to _pS(_uM("width" to "300rpx", "height" to "80rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "default-btn-text" to _pS(_uM("color" to "#333333", "fontSize" to "28rpx")), "primary-btn" to _pS(_uM("width" to "300rpx", "height" to "80rpx", "backgroundColor" to "#37B1F2", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "primary-btn-text" to _pS(_uM("color" to "#ffffff", "fontSize" to "28rpx")))
            }
        /**
         * Lets attributes not declared as props fall through to the root view.
         */
        var inheritAttrs = true
        /**
         * The remaining option fields are empty: the page declares no injections, events, props or
         * locally registered components.
         */
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
