/*
 * Shows one order and lets the user submit a refund request for it. onLoad takes an order id from
 * the page options, loads the order details with getGuiderOrderInfo__1 and copies chosen fields
 * into reactive refs, which the returned render function displays. A textarea writes into
 * refundReason. handleSubmit checks the reason and the id, then sends the id, the trimmed reason
 * and the parsed totalMoney to applyOrderRefound; on success it waits 1.5 seconds and navigates
 * back. Each server reply passes through a JSON round trip and is read with helpers that fall back
 * to "" or 0, so missing fields never throw.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.setClipboardData as uni_setClipboardData
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseFloat
import io.dcloud.uts.parseInt
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataOptions
import uts.sdk.modules.DCloudUniClipboard.SetClipboardDataSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * A Page subclass whose behaviour lives in the companion's setup function; the constructor only
 * forwards the instance and renderer to Page.
 */
open class GenPackageCPaymentApplyRefoundIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        /**
         * Runs once per page instance: it declares the state refs and handlers, registers onLoad,
         * and returns the render function that rebuilds the node tree from the current ref values
         * on every render.
         */
        var setup: (__props: GenPackageCPaymentApplyRefoundIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPackageCPaymentApplyRefoundIndex
            val _cache = __ins.renderCache
            // Turns a value of unknown type into a key-readable object by stringifying it and
            // parsing it back. A null input gives null. So does any throw from stringify, parse or
            // the cast, for example when the value serializes to a bare number or an array rather
            // than an object.
            fun toJsonObj(value: Any?): UTSJSONObject? {
                if (value == null) {
                    return null
                }
                try {
                    return JSON.parse(JSON.stringify(value)) as UTSJSONObject
                }
                 catch (e: Throwable) {
                    return null
                }
            }
            // Reads a key as text using toString_number_nullable(10), so numeric fields come back
            // in base-10 string form. A null object, a missing or null key, or an empty value all
            // give "", so callers test for "" instead of null.
            fun getObjString(obj: UTSJSONObject?, key: String): String {
                if (obj == null) {
                    return ""
                }
                val value = obj[key]
                if (value != null && value.toString_number_nullable(10) != "") {
                    return value.toString_number_nullable(10)
                }
                return ""
            }
            // Reads a key as text and applies parseInt, which keeps only the leading integer:
            // "200" gives 200, "200.5" gives 200, and "abc" gives NaN, which becomes 0. A null
            // object or a missing key also gives 0, so a reply without a code never matches 200.
            fun getObjNumber(obj: UTSJSONObject?, key: String): Number {
                if (obj == null) {
                    return 0
                }
                val value = obj[key]
                if (value != null) {
                    val num = parseInt(value.toString_number_nullable(10))
                    if (!isNaN(num)) {
                        return num
                    }
                }
                return 0
            }
            // Bound two-way to the textarea; it stays untrimmed until handleSubmit trims it.
            val refundReason = ref("")
            // Drives the submit button's loading state; handleSubmit sets it true only after
            // validation passes, and its finally block resets it.
            val submitting = ref(false)
            // Set only in onLoad; handleSubmit refuses to send while it is still "".
            val orderId = ref("")
            val orderImage = ref("")
            val orderTitle = ref("")
            val travelDate = ref("")
            // Display default until the order loads; at submit it is parsed with parseFloat to get
            // the refund amount.
            val totalMoney = ref("0.00")
            val orderNo = ref("")
            // Placeholder remark shown when the server gives none; loadOrderInfo restores it for
            // an empty remark.
            val orderRemark = ref("无")
            val createTime = ref("")
            val payTime = ref("")
            // Resolves with the timer id once ms milliseconds have passed
            val delay = fun(ms: Number): UTSPromise<Number> {
                // setTimeout assigns timerId inside the executor before the callback can fire, so
                // the value resolved is the real id, not the initial 0.
                var timerId: Number = 0
                return UTSPromise<Number>(fun(resolve, _reject){
                    timerId = setTimeout(fun(){
                        resolve(timerId)
                    }
                    , ms)
                }
                )
            }
            // Awaits the order lookup keyed by orderKid. On code 200 with a data object it fills
            // the display refs. On any other code it toasts the server msg or a fallback text.
            // Exceptions are caught, logged and toasted, so onLoad can call this without awaiting
            // it.
            val loadOrderInfo = fun(orderKid: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    try {
                        val res = await(getGuiderOrderInfo__1(_uO("orderKid" to orderKid) as Any))
                        val data = toJsonObj(res)
                        if (data == null) {
                            uni_showToast(ShowToastOptions(title = "获取订单信息失败", icon = "none"))
                            return@w
                        }
                        // numberEquals on the parsed code accepts both 200 and "200" from the
                        // server.
                        if (numberEquals(getObjNumber(data, "code"), 200)) {
                            val order = data["data"]
                            if (order != null) {
                                val orderData = toJsonObj(order)
                                if (orderData != null) {
                                    // An empty picture field falls back to the bundled default
                                    // image, so the image element never gets an empty src.
                                    orderImage.value = getObjString(orderData, "touristOrderDetailsPic")
                                    if (orderImage.value == "") {
                                        orderImage.value = "/static/iconimages/default_avatar.png"
                                    }
                                    orderTitle.value = getObjString(orderData, "orderTitle")
                                    travelDate.value = getObjString(orderData, "travelDate")
                                    // If the key is missing this becomes "", not "0.00";
                                    // handleSubmit then parses "" to NaN and sends 0.
                                    totalMoney.value = getObjString(orderData, "totalMoney")
                                    // The number shown and copied is shortKid, which is separate
                                    // from the orderId used for the requests.
                                    orderNo.value = getObjString(orderData, "shortKid")
                                    val remark = getObjString(orderData, "orderRemarks")
                                    orderRemark.value = if (remark != "") {
                                        remark
                                    } else {
                                        "无"
                                    }
                                    createTime.value = getObjString(orderData, "createTime")
                                    payTime.value = getObjString(orderData, "payTime")
                                    // With no pay time the creation time is shown instead; this
                                    // reads createTime, so it must come after the assignment
                                    // above.
                                    if (payTime.value == "") {
                                        payTime.value = createTime.value
                                    }
                                }
                            }
                        } else {
                            // A failed lookup shows the server's own message when present,
                            // otherwise the generic failure text.
                            val msg = getObjString(data, "msg")
                            uni_showToast(ShowToastOptions(title = if (msg != "") {
                                msg
                            } else {
                                "获取订单信息失败"
                            }
                            , icon = "none"))
                        }
                    }
                     catch (e: Throwable) {
                        console.error("加载订单信息失败:", e)
                        uni_showToast(ShowToastOptions(title = "加载订单信息失败", icon = "none"))
                    }
                })
            }
            // An empty order number gets a toast and no clipboard call; the success toast appears
            // only from the clipboard success callback.
            val copyOrderNo = fun(){
                val orderNoValue = orderNo.value
                if (orderNoValue == "") {
                    uni_showToast(ShowToastOptions(title = "订单号为空", icon = "none"))
                    return
                }
                uni_setClipboardData(SetClipboardDataOptions(data = orderNoValue, success = fun(_: SetClipboardDataSuccess){
                    uni_showToast(ShowToastOptions(title = "订单号已复制", icon = "success"))
                }
                ))
            }
            // Steps run in a fixed order: check the trimmed reason (so a reason of only spaces is
            // rejected), check orderId, then set submitting and send. The early returns happen
            // before submitting is set, so a failed check never puts the button into its loading
            // state.
            val handleSubmit = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val reason = refundReason.value.trim()
                    if (reason == "") {
                        uni_showToast(ShowToastOptions(title = "请输入退款原因", icon = "none"))
                        return@w
                    }
                    if (orderId.value == "") {
                        uni_showToast(ShowToastOptions(title = "订单信息错误", icon = "none"))
                        return@w
                    }
                    submitting.value = true
                    try {
                        // parseFloat turns "128.50" into 128.5; an empty or non-numeric total
                        // gives NaN, which is sent as 0.
                        var refundAmount = parseFloat(totalMoney.value)
                        if (isNaN(refundAmount)) {
                            refundAmount = 0
                        }
                        // The id is sent under the key orderKid, whether onLoad took it from the
                        // orderId or the orderKid query parameter.
                        val response = await(applyOrderRefound(_uO("orderKid" to orderId.value, "refundReason" to reason, "refundAmount" to refundAmount) as Any))
                        val data = toJsonObj(response)
                        if (data == null) {
                            uni_showToast(ShowToastOptions(title = "申请失败", icon = "none"))
                            // This return sits inside try, so the finally block still clears
                            // submitting.
                            return@w
                        }
                        val code = getObjNumber(data, "code")
                        if (numberEquals(code, 200)) {
                            uni_showToast(ShowToastOptions(title = "申请成功", icon = "success"))
                            // The 1.5 s pause keeps the success toast visible before leaving the
                            // page; submitting stays true meanwhile, so the button keeps showing
                            // loading.
                            await(delay(1500))
                            uni_navigateBack(null)
                        } else {
                            val msg = getObjString(data, "msg")
                            uni_showToast(ShowToastOptions(title = if (msg != "") {
                                msg
                            } else {
                                "申请失败"
                            }
                            , icon = "none"))
                        }
                    }
                     catch (e: Throwable) {
                        console.error("申请退款失败:", e)
                        // The thrown value goes through the same JSON round trip; if the
                        // serialized form has a message field, that text is shown, otherwise the
                        // generic failure text.
                        val errorObj = toJsonObj(e)
                        val errorMsg = if (errorObj != null) {
                            getObjString(errorObj, "message")
                        } else {
                            ""
                        }
                        uni_showToast(ShowToastOptions(title = if (errorMsg != "") {
                            errorMsg
                        } else {
                            "申请失败"
                        }
                        , icon = "none"))
                    }
                     finally {
                        // Runs on every exit from the try, including the early return and caught
                        // exceptions, so the button cannot stay stuck in loading.
                        submitting.value = false
                    }
                })
            }
            // Takes the id from the page query: for example {orderKid: "A1"} with no orderId sets
            // orderId to "A1" and starts loadOrderInfo("A1"). The load is not awaited, so the page
            // first renders the defaults and fills in when the reply arrives.
            onLoad(fun(options: OnLoadOptions){
                if (options == null) {
                    uni_showToast(ShowToastOptions(title = "参数错误", icon = "error"))
                    return
                }
                // The round trip turns the options into a UTSJSONObject so query keys can be read
                // by name.
                val query = JSON.parse(JSON.stringify(options)) as UTSJSONObject
                // Fall back to orderKid when orderId is missing or empty
                var id = query["orderId"]
                if (id == null || id.toString_number_nullable(10) == "") {
                    id = query["orderKid"]
                }
                // If both keys are missing or empty, orderId stays "" and handleSubmit will later
                // refuse with its own error toast.
                if (id != null && id.toString_number_nullable(10) != "") {
                    orderId.value = id.toString_number_nullable(10)
                    loadOrderInfo(orderId.value)
                } else {
                    uni_showToast(ShowToastOptions(title = "订单ID不能为空", icon = "error"))
                }
            }
            )
            // Each call reads the refs again, so any change to a ref (order data, reason text,
            // submitting) shows in the next render. The trailing string arrays name the props that
            // may change between renders.
            return fun(): Any? {
                return _cE("view", _uM("class" to "refund-page"), _uA(
                    _cE("view", _uM("class" to "order-card"), _uA(
                        _cE("view", _uM("class" to "order-content"), _uA(
                            _cE("image", _uM("class" to "order-image", "src" to orderImage.value, "mode" to "aspectFill"), null, 8, _uA(
                                "src"
                            )),
                            _cE("view", _uM("class" to "order-info"), _uA(
                                _cE("text", _uM("class" to "order-title"), _tD(orderTitle.value), 1),
                                _cE("text", _uM("class" to "order-date"), "出发时间：" + _tD(travelDate.value), 1),
                                _cE("text", _uM("class" to "order-price"), "¥" + _tD(totalMoney.value), 1)
                            ))
                        )),
                        _cE("view", _uM("class" to "order-total"), _uA(
                            _cE("text", _uM("class" to "total-label"), "实付款："),
                            _cE("text", _uM("class" to "total-value"), "¥" + _tD(totalMoney.value), 1)
                        ))
                    )),
                    _cE("view", _uM("class" to "section-card"), _uA(
                        _cE("view", _uM("class" to "section-header"), _uA(
                            _cE("view", _uM("class" to "title-indicator")),
                            _cE("text", _uM("class" to "section-title"), "退款原因")
                        )),
                        _cE("textarea", _uM("modelValue" to refundReason.value, "onInput" to fun(event: UniInputEvent){
                            // Copies each keystroke back into refundReason so the value the
                            // textarea shows and the value later submitted stay the same;
                            // maxlength caps the input at 120 characters.
                            refundReason.value = event.detail.value
                        }
                        , "placeholder" to "请输入退款原因", "maxlength" to "120", "class" to "textarea"), null, 40, _uA(
                            "modelValue",
                            "onInput"
                        ))
                    )),
                    _cE("view", _uM("class" to "section-card"), _uA(
                        _cE("view", _uM("class" to "section-header"), _uA(
                            _cE("view", _uM("class" to "title-indicator")),
                            _cE("text", _uM("class" to "section-title"), "订单信息")
                        )),
                        _cE("view", _uM("class" to "info-list"), _uA(
                            _cE("view", _uM("class" to "info-item"), _uA(
                                _cE("text", _uM("class" to "info-label"), "订单编号"),
                                _cE("text", _uM("class" to "info-value"), _tD(orderNo.value), 1),
                                _cE("text", _uM("class" to "copy-btn", "onClick" to copyOrderNo), "复制")
                            )),
                            _cE("view", _uM("class" to "info-item"), _uA(
                                _cE("text", _uM("class" to "info-label"), "订单备注"),
                                _cE("text", _uM("class" to "info-value"), _tD(orderRemark.value), 1)
                            )),
                            _cE("view", _uM("class" to "info-item"), _uA(
                                _cE("text", _uM("class" to "info-label"), "创建时间"),
                                _cE("text", _uM("class" to "info-value"), _tD(createTime.value), 1)
                            )),
                            _cE("view", _uM("class" to "info-item"), _uA(
                                _cE("text", _uM("class" to "info-label"), "支付时间"),
                                _cE("text", _uM("class" to "info-value"), _tD(payTime.value), 1)
                            ))
                        ))
                    )),
                    _cE("view", _uM("class" to "footer-bar"), _uA(
                        _cV(unref(GenComponentsBaseButtonClass), _uM("type" to "primary", "block" to "", "loading" to submitting.value, "onClick" to handleSubmit), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                            // Default slot content giving the submit button its label.
                            return _uA(
                                " 提交 "
                            )
                        }
                        ), "_" to 1), 8, _uA(
                            "loading"
                        ))
                    ))
                ))
            }
        }
        /**
         * Page styles merged with the app-wide GenApp styles; the lazy delegate builds the merged
         * map once on first use.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ), _uA(
                GenApp.styles
            ))
        }
        /**
         * Each access builds a new map; the lazy styles above reads it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // refund-page's bottom padding of 120rpx leaves room below the content for
                // footer-bar, which is fixed to the bottom edge.
                return _uM("refund-page" to _pS(_uM("minHeight" to "2000rpx", "backgroundColor" to "#f5f5f5", "paddingBottom" to "120rpx")), "order-card" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "marginBottom" to "20rpx")), "order-content" to _pS(_uM("flexDirection" to "row", "marginBottom" to "32rpx")), "order-image" to _pS(_uM("width" to "122rpx", "height" to "122rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "marginRight" to "24rpx")), "order-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "justifyContent" to "space-between")), "order-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "order-date" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666")), "order-price" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")), "order-total" to _pS(_uM("flexDirection" to "row", "justifyContent" to "flex-end", "alignItems" to "center", "paddingTop" to "24rpx", "borderTopWidth" to "2rpx", "borderTopStyle" to "solid", "borderTopColor" to "#f0f0f0")), "total-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "marginRight" to "16rpx")), "total-value" to _pS(_uM("fontSize" to "36rpx", "color" to "#FF6B35", "fontWeight" to "bold")), "section-card" to _pS(_uM("backgroundColor" to "#ffffff", "paddingTop" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "marginBottom" to "20rpx")), "section-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "24rpx")), "title-indicator" to _pS(_uM("width" to "6rpx", "height" to "28rpx", "backgroundColor" to "#2EAEF2", "borderTopLeftRadius" to "3rpx", "borderTopRightRadius" to "3rpx", "borderBottomRightRadius" to "3rpx", "borderBottomLeftRadius" to "3rpx", "marginRight" to "12rpx")), "section-title" to _pS(_uM("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")), "textarea" to _pS(_uM("width" to "100%", "minHeight" to "196rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "backgroundColor" to "#f8f9fa", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "fontSize" to "26rpx", "lineHeight" to 1.6, "borderTopWidth" to "2rpx", "borderRightWidth" to "2rpx", "borderBottomWidth" to "2rpx", "borderLeftWidth" to "2rpx", "borderTopStyle" to "solid", "borderRightStyle" to "solid", "borderBottomStyle" to "solid", "borderLeftStyle" to "solid", "borderTopColor" to "#e0e0e0", "borderRightColor" to "#e0e0e0", "borderBottomColor" to "#e0e0e0", "borderLeftColor" to "#e0e0e0")), "info-list" to _pS(_uM("flexDirection" to "column")), "info-item" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "24rpx", "paddingRight" to 0, "paddingBottom" to "24rpx", "paddingLeft" to 0, "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "#f0f0f0", "borderBottomWidth:last-child" to 0)), "info-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "width" to "160rpx")), "info-value" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "fontSize" to "28rpx", "color" to "#333333")), "copy-btn" to _pS(_uM("paddingTop" to "8rpx", "paddingBottom" to "8rpx", "paddingLeft" to "20rpx", "paddingRight" to "20rpx", "backgroundColor" to "#f8f9fa", "color" to "#2EAEF2", "fontSize" to "24rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "marginLeft" to "20rpx")), "footer-bar" to _pS(_uM("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "paddingTop" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "48rpx", "paddingRight" to "48rpx", "backgroundColor" to "#ffffff")))
            }
        /**
         * Component options: the page takes no props, emits or injections and registers no child
         * components; the render function reaches the button component directly through _cV.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = _uA()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
