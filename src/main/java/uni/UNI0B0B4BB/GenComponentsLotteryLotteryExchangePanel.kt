/*
 * Renders a lucky-points exchange panel with a row of six tiers and a modal for choosing a reward
 * kind. Each tier is enabled or dimmed by comparing the luckyPoints prop with that tier's points.
 * Tapping an affordable tier stores its points and value in refs and opens the modal. Choosing
 * gift or cash sends the user id, the stored points and a numeric reward type to
 * exchangeLuckyPoints. A response code of 200 closes the modal and emits refresh then
 * exchangeSuccess, while the loading ref keeps a second request from starting until the first
 * settles.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.setRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.wrapUTSPromise

import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenComponentsLotteryLotteryExchangePanel : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Declared required in the props map below; an empty string is treated as not logged in, and
     * handleExchangeReward then shows a login toast and sends nothing.
     */
    var userKid: String by `$props`
    /**
     * Defaults to 0 when the parent omits it and is listed in propsNeedCastKeys; at 0 only tiers
     * whose points read as 0 or less are shown as available.
     */
    var luckyPoints: Number by `$props`
    /**
     * Reads and writes the "refresh" entry of the exposed object; setup exposes an empty function
     * there, so calling it from outside changes nothing.
     */
    open var refresh: () -> Unit
        get() {
            return unref(`$exposed`["refresh"]) as (() -> Unit)
        }
        set(value) {
            setRefValue(`$exposed`, "refresh", value)
        }
    companion object {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var setup: (__props: GenComponentsLotteryLotteryExchangePanel, __ctx: SetupContext) -> Any? = fun(__props, __ctx): Any? {
            val __expose = __ctx.expose
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsLotteryLotteryExchangePanel
            val _cache = __ins.renderCache
            val props = __props
            // Forwards to the instance's emit; the two events used here are the ones declared in
            // the emits map.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Controls whether the modal subtree is rendered at all, not only whether it is
            // visible.
            val showExchangeModal = ref<Boolean>(false)
            // Holds the points of the last tier that passed the check in openExchangeModal;
            // closing the modal does not reset it, so it is simply overwritten on the next open.
            val selectedPoints = ref<Number>(0)
            val selectedValue = ref<Number>(0)
            // True from just before the request starts until the finally block, and used as a
            // re-entry guard.
            val loading = ref<Boolean>(false)
            // 兑换档位配置
            val exchangeConfigs = ref<UTSArray<Any>>(_uA(object : UTSJSONObject() {
                // For the first five tiers the value is a tenth of the points (50 gives 5, 500
                // gives 50), but 800 gives 188; the label fields are never read, because labelOf
                // derives the text from points.
                var points: Number = 50
                var value: Number = 5
                var label = "兑换"
            }, object : UTSJSONObject() {
                var points: Number = 100
                var value: Number = 10
                var label = "兑换"
            }, object : UTSJSONObject() {
                var points: Number = 200
                var value: Number = 20
                var label = "兑换"
            }, object : UTSJSONObject() {
                var points: Number = 300
                var value: Number = 30
                var label = "兑换"
            }, object : UTSJSONObject() {
                var points: Number = 500
                var value: Number = 50
                var label = "兑换"
            }, object : UTSJSONObject() {
                var points: Number = 800
                var value: Number = 188
                var label = "188元"
            }))
            // Serializes the item, parses it back into a UTSJSONObject and reads "points" as a
            // decimal string through parseInt, so 200 gives 200. A missing key, an empty
            // serialization or a failed parse or cast gives 0.
            val pointsOf = fun(item: Any?): Number {
                try {
                    val _val = JSON.stringify(item)
                    if (_val != null && _val != "") {
                        val obj = JSON.parse(_val) as UTSJSONObject
                        val pRaw = obj["points"]
                        return if (pRaw != null) {
                            // Converting to a string before parseInt lets this accept a number or
                            // a numeric string stored under the key.
                            parseInt(toString_number_nullable(pRaw, 10))
                        } else {
                            0
                        }
                    }
                } catch (e: Throwable) {
                    return 0
                }
                return 0
            }
            // Only a tier whose points read as exactly 800 shows "188元"; every other tier,
            // including one whose points fall back to 0, shows "兑换".
            val labelOf = fun(item: Any?): String {
                return if (numberEquals(pointsOf(item), 800)) {
                    "188元"
                } else {
                    "兑换"
                }
            }
            // Same round trip as pointsOf but for the "value" key; for the 800-point tier this
            // gives 188, and any failure gives 0.
            val valueOfItem = fun(item: Any?): Number {
                try {
                    val _val = JSON.stringify(item)
                    if (_val != null && _val != "") {
                        val obj = JSON.parse(_val) as UTSJSONObject
                        val vRaw = obj["value"]
                        return if (vRaw != null) {
                            parseInt(toString_number_nullable(vRaw, 10))
                        } else {
                            0
                        }
                    }
                } catch (e: Throwable) {
                    return 0
                }
                return 0
            }
            // 关闭兑换弹窗
            val closeExchangeModal = fun(){
                showExchangeModal.value = false
            }
            // 打开兑换弹窗
            val openExchangeModal = fun(item: Any?){
                val points = pointsOf(item)
                val vVal = valueOfItem(item)
                // A strict less-than, so having exactly the tier's points is enough. The tier
                // buttons keep their click handler even when dimmed, so this check is what stops
                // them.
                if (props.luckyPoints < points) {
                    showToast(ShowToastOptions(title = "幸运值不足，需要" + toString(points, 10) + "点", icon = "none"))
                    return
                }
                selectedPoints.value = points
                selectedValue.value = vVal
                showExchangeModal.value = true
            }
            // 选择奖励类型并兑换
            val handleExchangeReward = fun(rewardKind: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    // Drops taps that arrive while a request is in flight, such as a fast tap on
                    // both options.
                    if (loading.value) {
                        return@w
                    }
                    val kid = props.userKid
                    if (kid.isEmpty()) {
                        showToast(ShowToastOptions(title = "请先登录", icon = "none"))
                        return@w
                    }
                    // Set before the first suspension point, so a repeated call sees it at the
                    // guard above; the finally block clears it on every path that gets this far.
                    loading.value = true
                    try {
                        showLoading(ShowLoadingOptions(title = "兑换中..."))
                        // rewardType: 10-虚拟礼物, 20-现金红包
                        val rewardType = if (rewardKind == "gift") 10 else 20
                        // The body carries userKid, the selected points and the reward type;
                        // selectedValue is only displayed and is not sent. A rejected promise
                        // lands in the outer catch.
                        val res = exchangeLuckyPoints(object : UTSJSONObject() {
                            var userKid = kid
                            var points = selectedPoints.value
                            var rewardType = rewardType
                        }).await()
                        // These defaults are what remain when res is null or lacks fields, so such
                        // a response takes the failure branch and shows "兑换失败".
                        var codeVal: Number = 0
                        var msg = "兑换失败"
                        if (res != null) {
                            try {
                                // Reads code and message fields through the same
                                // stringify-and-parse round trip, whatever concrete type res has.
                                val resStr = JSON.stringify(res)
                                if (resStr != null && resStr != "") {
                                    val parsed = JSON.parse(resStr) as UTSJSONObject
                                    val codeRaw = parsed["code"]
                                    // A missing code becomes 0, which counts as failure below.
                                    codeVal = if (codeRaw != null) {
                                        parseInt(toString_number_nullable(codeRaw, 10))
                                    } else {
                                        0
                                    }
                                    val msgRaw = parsed["msg"]
                                    if (msgRaw != null && toString_number_nullable(msgRaw, 10) != "") {
                                        msg = toString_number_nullable(msgRaw, 10)
                                    }
                                    // Checked after msg, so it wins when both are non-empty:
                                    // {code: 500, msg: "A", message: "B"} shows "B".
                                    val messageRaw = parsed["message"]
                                    if (messageRaw != null && toString_number_nullable(messageRaw, 10) != "") {
                                        msg = toString_number_nullable(messageRaw, 10)
                                    }
                                }
                            } catch (e: Throwable) {
                                // Any failure inside the parse is only logged, and codeVal keeps
                                // whatever it held when the error happened.
                                console.error("解析兑换响应失败:", e)
                            }
                        }
                        // Only a code equal to 200 counts as success; any other code shows the
                        // server text, or the default failure text.
                        if (numberEquals(codeVal, 200)) {
                            showToast(ShowToastOptions(title = "兑换成功", icon = "success"))
                            showExchangeModal.value = false
                            // luckyPoints is a prop, so the tiers here only change state once the
                            // parent passes a new value.
                            emit("refresh")
                            emit("exchangeSuccess")
                        } else {
                            showToast(ShowToastOptions(title = msg, icon = "none"))
                        }
                    } catch (e: Throwable) {
                        console.error("兑换失败:", e)
                        showToast(ShowToastOptions(title = "兑换失败，请重试", icon = "none"))
                    } finally {
                        // Runs after success, a failure code or a thrown error, so the guard is
                        // released and the loading overlay is hidden every time.
                        loading.value = false
                        hideLoading()
                    }
                })
            }
            // Gives the refresh getter above an entry to read; the exposed function does nothing.
            __expose(_uM("refresh" to fun(){}))
            return fun(): Any? {
                // The header subtitle lists the thresholds as fixed text, so it has to be edited
                // by hand whenever the tiers in exchangeConfigs change.
                return _cE("view", _uM("class" to "exchange-panel"), _uA(
                    _cE("view", _uM("class" to "panel-header"), _uA(
                        _cE("text", _uM("class" to "header-title"), "幸运值兑换"),
                        _cE("text", _uM("class" to "header-subtitle"), "满50/100/200/300/500/800点可兑换")
                    )),
                    _cE("view", _uM("class" to "exchange-buttons"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(exchangeConfigs.value, fun(item, index, __index, _cached): Any {
                            // The disabled and available classes are exact opposites for each
                            // tier, and pointsOf runs twice per tier on each render. Every tap
                            // goes through openExchangeModal regardless of the class.
                            return _cE("view", _uM("key" to index, "class" to _nC(_uA("exchange-btn", _uM("disabled" to (props.luckyPoints < pointsOf(item)), "available" to (props.luckyPoints >= pointsOf(item))))), "onClick" to fun(){
                                openExchangeModal(item)
                            }), _uA(
                                _cE("text", _uM("class" to "exchange-point"), _tD(pointsOf(item)) + "点", 1),
                                _cE("text", _uM("class" to "exchange-label"), _tD(labelOf(item)), 1)
                            ), 10, _uA("onClick"))
                        }), 128)
                    )),
                    if (showExchangeModal.value) {
                        // Tapping the dim overlay closes the modal; the inner panel's empty
                        // handler with the stop modifier keeps taps inside the panel from reaching
                        // the overlay.
                        _cE("view", _uM("key" to 0, "class" to "exchange-modal-overlay", "onClick" to closeExchangeModal), _uA(
                            _cE("view", _uM("class" to "exchange-modal", "onClick" to withModifiers(fun(){}, _uA("stop"))), _uA(
                                _cE("view", _uM("class" to "exchange-modal-header"), _uA(
                                    _cE("text", _uM("class" to "exchange-modal-title"), "幸运值兑换"),
                                    _cE("view", _uM("class" to "exchange-modal-close", "onClick" to closeExchangeModal), _uA(
                                        _cE("text", _uM("class" to "close-icon"), "✕")
                                    ))
                                )),
                                _cE("view", _uM("class" to "exchange-modal-content"), _uA(
                                    _cE("text", _uM("class" to "exchange-modal-desc"), "使用 " + _tD(selectedPoints.value) + " 点幸运值兑换奖励", 1),
                                    _cE("text", _uM("class" to "exchange-modal-value"), "可兑换价值 " + _tD(selectedValue.value) + " 元的奖励", 1),
                                    _cE("view", _uM("class" to "exchange-options"), _uA(
                                        _cE("view", _uM("class" to "exchange-option", "onClick" to fun(){
                                            // Passes "gift", which becomes reward type 10.
                                            handleExchangeReward("gift")
                                        }), _uA(
                                            _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "gift", "size" to 36, "color" to "#FF6B6B")),
                                            _cE("text", _uM("class" to "option-label"), "虚拟礼物")
                                        ), 8, _uA("onClick")),
                                        _cE("view", _uM("class" to "exchange-option", "onClick" to fun(){
                                            // Passes "cash", which becomes reward type 20.
                                            handleExchangeReward("cash")
                                        }), _uA(
                                            _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "wallet", "size" to 36, "color" to "#FFB800")),
                                            _cE("text", _uM("class" to "option-label"), "现金红包")
                                        ), 8, _uA("onClick"))
                                    ))
                                ))
                            ), 8, _uA("onClick"))
                        ))
                    } else {
                        // A comment placeholder keeps the child count stable when the modal is not
                        // rendered.
                        _cC("v-if", true)
                    }
                ))
            }
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the two events that handleExchangeReward emits after a successful exchange.
         */
        var emits: Map<String, Any?> = _uM("refresh" to null, "exchangeSuccess" to null)
        /**
         * userKid is a required string; luckyPoints is a number that defaults to 0.
         */
        var props = _nP(_uM("userKid" to _uM("type" to "String", "required" to true), "luckyPoints" to _uM("type" to "Number", "default" to 0)))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "luckyPoints"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Built on first access from styles0 and then reused for every instance.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Builds a new map on each read, but it is only read through the lazy styles above. The
         * ".available" entry of exchange-btn turns the button purple and its nested text white,
         * ".disabled" halves its opacity, and the fixed overlay with zIndex 10000 covers the whole
         * screen above the panel.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("exchange-panel" to _pS(_uM("width" to "686rpx", "marginLeft" to "32rpx", "marginRight" to "32rpx", "marginBottom" to "32rpx", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "flexDirection" to "column", "position" to "relative", "zIndex" to 1)), "panel-header" to _pS(_uM("marginBottom" to "24rpx", "flexDirection" to "column", "alignItems" to "flex-start")), "header-title" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "8rpx")), "header-subtitle" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "exchange-buttons" to _pS(_uM("flexDirection" to "row", "flexWrap" to "wrap", "alignItems" to "center", "justifyContent" to "space-between")), "exchange-btn" to _uM("" to _uM("width" to "200rpx", "paddingTop" to "24rpx", "paddingRight" to "16rpx", "paddingBottom" to "24rpx", "paddingLeft" to "16rpx", "backgroundColor" to "#F5F5F5", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "marginBottom" to "16rpx"), ".available" to _uM("backgroundColor" to "#9C27B0"), ".disabled" to _uM("opacity" to 0.5)), "exchange-point" to _uM("" to _uM("fontSize" to "28rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "8rpx"), ".exchange-btn.available " to _uM("color" to "#FFFFFF")), "exchange-label" to _uM("" to _uM("fontSize" to "24rpx", "color" to "#666666"), ".exchange-btn.available " to _uM("color" to "rgba(255,255,255,0.9)")), "exchange-modal-overlay" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.6)", "zIndex" to 10000, "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "exchange-modal" to _pS(_uM("width" to "600rpx", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "paddingTop" to "48rpx", "paddingRight" to "48rpx", "paddingBottom" to "48rpx", "paddingLeft" to "48rpx", "flexDirection" to "column")), "exchange-modal-header" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-between", "marginBottom" to "32rpx")), "exchange-modal-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#333333")), "exchange-modal-close" to _pS(_uM("width" to "60rpx", "height" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "close-icon" to _pS(_uM("fontSize" to "40rpx", "color" to "#999999")), "exchange-modal-content" to _pS(_uM("flexDirection" to "column", "alignItems" to "center")), "exchange-modal-desc" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "marginBottom" to "16rpx", "textAlign" to "center")), "exchange-modal-value" to _pS(_uM("fontSize" to "32rpx", "color" to "#9C27B0", "fontWeight" to "bold", "marginBottom" to "32rpx", "textAlign" to "center")), "exchange-options" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "space-around", "width" to "100%")), "exchange-option" to _pS(_uM("width" to "200rpx", "paddingTop" to "32rpx", "paddingRight" to "32rpx", "paddingBottom" to "32rpx", "paddingLeft" to "32rpx", "backgroundColor" to "#F5F5F5", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center")), "option-icon" to _pS(_uM("fontSize" to "80rpx", "marginBottom" to "16rpx")), "option-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333")));
            }
    }
}
