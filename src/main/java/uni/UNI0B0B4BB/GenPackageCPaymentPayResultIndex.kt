/*
 * Shows the outcome of a payment and lets the user go home or open the order. The page's state
 * lives in reactive refs that are created in setup. The onLoad callback fills those refs from the
 * page options. The render closure returned by setup reads the refs, so the view redraws when
 * onLoad changes them. The goHome and viewOrder handlers are bound to the two buttons, and
 * viewOrder depends on orderKid having been filled during load.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.redirectTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.extapi.RedirectToOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._createElementVNode
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._toDisplayString
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenPackageCPaymentPayResultIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * setup builds the state and handlers once, then returns the render closure, which keeps
         * references to them for every later render.
         */
        var setup = fun(__props: GenPackageCPaymentPayResultIndex, ): Any? {
    val __ins = getCurrentInstance()!!;
    val _ctx = __ins.proxy as GenPackageCPaymentPayResultIndex;
    val _cache = __ins.renderCache;
    // 页面状态：success/fail
    val isSuccess = ref<Boolean>(true);
    val resultDesc = ref<String>("您的订单已支付成功");
    // 订单信息
    val orderNo = ref<String>("");
    val amount = ref<String>("0.00");
    val payTime = ref<String>("");
    // This stays "" unless onLoad finds a non-empty orderId or orderKid. An empty value makes
    // viewOrder show a toast instead of navigating.
    val orderKid = ref<String>("");
    // 页面加载参数
    onLoad(fun(options: OnLoadOptions){
        if (options != null) {
            // 安全解析参数
            val jsonStr = JSON.stringify(options as Any);
            val params = JSON.parse(jsonStr) as UTSJSONObject;
            // 1. 状态（支付成功/失败）
            val successParam = params.get("success");
            // Only a value whose string form is exactly "true" counts as success. A missing
            // success key, "false", "1" or any other value leads to the failure state.
            if (successParam != null && toString_number_nullable(successParam, 10) == "true") {
                isSuccess.value = true;
                resultDesc.value = "您的订单已支付成功";
            } else {
                isSuccess.value = false;
                resultDesc.value = "支付失败，请重试";
            }
            // 2. 订单号
            val orderNoParam = params.get("orderNo");
            // An empty string is handled the same as a missing key, so orderNo is reset to "".
            if (orderNoParam != null && (toString_number_nullable(orderNoParam, 10) != "")) {
                orderNo.value = toString_number_nullable(orderNoParam, 10);
            } else {
                orderNo.value = "";
            }
            // 3. 支付金额
            val amountParam = params.get("amount");
            if (amountParam != null && (toString_number_nullable(amountParam, 10) != "")) {
                amount.value = toString_number_nullable(amountParam, 10);
            } else {
                // The amount is not checked as a number. It is shown as given, so "12.5" renders
                // as "¥12.5", and a missing or empty value renders as "¥0.00".
                amount.value = "0.00";
            }
            // 4. 订单ID（用于跳转订单详情）
            val orderIdParam = params.get("orderId");
            // orderId takes priority over orderKid. With orderId=A and orderKid=B the result is A.
            // If both are missing or empty, orderKid keeps its current value, which is "" on first
            // load.
            if (orderIdParam != null && (toString_number_nullable(orderIdParam, 10) != "")) {
                orderKid.value = toString_number_nullable(orderIdParam, 10);
            } else {
                val orderKidParam = params.get("orderKid");
                if (orderKidParam != null && (toString_number_nullable(orderKidParam, 10) != "")) {
                    orderKid.value = toString_number_nullable(orderKidParam, 10);
                }
            }
            // 5. 设置支付时间（当前时间）
            payTime.value = getCurrentTimeString();
        }
    }
    );
    // 按钮点击事件 - 返回首页
    val goHome = fun(){
        // reLaunch closes every open page and opens the home page, so back navigation cannot
        // return to this result page.
        reLaunch(ReLaunchOptions(url = "/pages/index/index"));
    }
    ;
    // 按钮点击事件 - 查看订单
    val viewOrder = fun(){
        if (orderKid.value != "") {
            // redirectTo replaces this page with the order details page. The id is joined into the
            // query string as is, without encoding.
            redirectTo(RedirectToOptions(url = "/packageC/orderDetails/index?orderKid=" + orderKid.value));
        } else {
            showToast(ShowToastOptions(title = "订单信息不完整", icon = "none"));
        }
    }
    ;
    // The render closure runs again whenever one of the refs it reads changes. The order-info
    // block appears only on success. On failure a v-if comment node takes its place, so the
    // sibling nodes keep their positions.
    return fun(): Any {
        return _createElementVNode("view", utsMapOf("class" to "result-page"), _uA(
            _createElementVNode("view", utsMapOf("class" to "result-icon"), _uA(
                _createElementVNode("text", utsMapOf("class" to "icon-text"), _toDisplayString(if (isSuccess.value) {
                    "✅";
                } else {
                    "❌";
                }), 1)
            )),
            _createElementVNode("text", utsMapOf("class" to "result-title"), _toDisplayString(if (isSuccess.value) {
                "支付成功";
            } else {
                "支付失败";
            }), 1),
            _createElementVNode("text", utsMapOf("class" to "result-desc"), _toDisplayString(resultDesc.value), 1),
            if (isSuccess.value) {
                // Key 0 marks this as the first branch of the v-if, so the renderer can tell it
                // apart from the comment placeholder.
                _createElementVNode("view", utsMapOf("key" to 0, "class" to "order-info"), _uA(
                    _createElementVNode("view", utsMapOf("class" to "info-row"), _uA(
                        _createElementVNode("text", utsMapOf("class" to "info-label"), "订单号"),
                        _createElementVNode("text", utsMapOf("class" to "info-value"), _toDisplayString(orderNo.value), 1)
                    )),
                    _createElementVNode("view", utsMapOf("class" to "info-row"), _uA(
                        _createElementVNode("text", utsMapOf("class" to "info-label"), "支付金额"),
                        _createElementVNode("text", utsMapOf("class" to "info-value-amount"), "¥" + _toDisplayString(amount.value), 1)
                    )),
                    _createElementVNode("view", utsMapOf("class" to "info-row"), _uA(
                        _createElementVNode("text", utsMapOf("class" to "info-label"), "支付时间"),
                        _createElementVNode("text", utsMapOf("class" to "info-value"), _toDisplayString(payTime.value), 1)
                    ))
                ))
            } else {
                _cC("v-if", true)
            },
            _createElementVNode("view", utsMapOf("class" to "action-buttons"), _uA(
                _createElementVNode("view", utsMapOf("class" to "default-btn", "onClick" to goHome), _uA(
                    _createElementVNode("text", utsMapOf("class" to "default-btn-text"), "返回首页")
                )),
                _createElementVNode("view", utsMapOf("class" to "primary-btn", "onClick" to viewOrder), _uA(
                    _createElementVNode("text", utsMapOf("class" to "primary-btn-text"), "查看订单")
                ))
            ))
        ));
    }
    ;
}
;
        /**
         * These component options are empty or default because the page declares no props, emits,
         * injections or child components.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = utsMapOf();
        var emits: Map<String, Any?> = utsMapOf();
        var props = normalizePropsOptions(utsMapOf());
        var propsNeedCastKeys: UTSArray<String> = UTSArray();
        var components: Map<String, CreateVueComponent> = utsMapOf();
        /**
         * The styles are merged lazily on first access, combining this page's class rules with the
         * app-wide GenApp styles.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy { normalizeCssStyles(_uA(styles0), _uA(GenApp.styles)) }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                // This getter builds a new map on each call. Each key matches a class name used in
                // the render closure, such as "info-value-amount" for the red, bold price.
                return utsMapOf("result-page" to padStyleMapOf(utsMapOf("width" to "750rpx", "minHeight" to "1334rpx", "backgroundColor" to "#ffffff", "paddingTop" to "120rpx", "paddingLeft" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "60rpx", "flexDirection" to "column", "alignItems" to "center")), "result-icon" to padStyleMapOf(utsMapOf("marginBottom" to "40rpx")), "icon-text" to padStyleMapOf(utsMapOf("fontSize" to "160rpx")), "result-title" to padStyleMapOf(utsMapOf("fontSize" to "40rpx", "color" to "#333333", "fontWeight" to "bold", "marginBottom" to "16rpx")), "result-desc" to padStyleMapOf(utsMapOf("fontSize" to "26rpx", "color" to "#999999", "marginBottom" to "60rpx")), "order-info" to padStyleMapOf(utsMapOf("width" to "100%", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "28rpx", "paddingRight" to "28rpx", "paddingBottom" to "28rpx", "paddingLeft" to "28rpx", "marginBottom" to "60rpx")), "info-row" to padStyleMapOf(utsMapOf("flexDirection" to "row", "justifyContent" to "space-between", "paddingTop" to "16rpx", "paddingBottom" to "16rpx")), "info-label" to padStyleMapOf(utsMapOf("fontSize" to "26rpx", "color" to "#666666")), "info-value" to padStyleMapOf(utsMapOf("fontSize" to "26rpx", "color" to "#333333")), "info-value-amount" to padStyleMapOf(utsMapOf("fontSize" to "32rpx", "color" to "#FF6B6B", "fontWeight" to "bold")), "action-buttons" to padStyleMapOf(utsMapOf("width" to "100%", "flexDirection" to "row", "justifyContent" to "space-between", "paddingLeft" to "20rpx", "paddingRight" to "20rpx")), "default-btn" to padStyleMapOf(utsMapOf("width" to "300rpx", "height" to "80rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "default-btn-text" to padStyleMapOf(utsMapOf("color" to "#333333", "fontSize" to "28rpx")), "primary-btn" to padStyleMapOf(utsMapOf("width" to "300rpx", "height" to "80rpx", "backgroundColor" to "#2EAEF2", "borderTopLeftRadius" to "40rpx", "borderTopRightRadius" to "40rpx", "borderBottomRightRadius" to "40rpx", "borderBottomLeftRadius" to "40rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "primary-btn-text" to padStyleMapOf(utsMapOf("color" to "#ffffff", "fontSize" to "28rpx")));
            }
    }
}
