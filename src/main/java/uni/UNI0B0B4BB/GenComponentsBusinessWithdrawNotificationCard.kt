/*
 * Renders one withdrawal notification as a card. Setup turns the props from the parent into
 * computed display values: the formatted amount, the payout-method label, the status label and
 * badge class, and whether to show the reason. The returned render function reads those values
 * each time it rebuilds the view tree. Tapping the card emits "click", and the ✕ button emits
 * "delete" without the tap reaching the card. The companion object holds the declared props with
 * their defaults, the two emitted events, and a style table keyed by the class names the render
 * function uses.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.numberEquals
import io.dcloud.uts.rem
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.unaryMinus

/**
 * Each prop field delegates to `$props`, so a read returns the value the parent passed, or the
 * default declared in props below when the prop is optional and omitted.
 */
open class GenComponentsBusinessWithdrawNotificationCard : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    var title: String by `$props`
    var content: String by `$props`
    var time: String by `$props`
    var amount: Number by `$props`
    var cashoutType: Number by `$props`
    var status: String by `$props`
    var reason: String by `$props`
    /**
     * False gives the card the extra "unread" class, which sets a tinted background, and also
     * draws the red dot on the icon.
     */
    var read: Boolean by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsBusinessWithdrawNotificationCard) -> Any? = fun(__props: GenComponentsBusinessWithdrawNotificationCard): Any? {
            // The !! throws if there is no current instance, so this setup only works when the
            // component framework runs it during component setup.
            val __instance = getCurrentInstance()!!
            val _ctx = __instance.proxy as GenComponentsBusinessWithdrawNotificationCard
            val _cache = __instance.renderCache
            // Forwards the event name and any arguments to the instance's emit; _click and
            // _handleDelete are the only callers.
            fun emitEvent(eventName: String, vararg args: Any?) {
                __instance.emit(eventName, *args)
            }
            // Formats amount as yuan with two decimal places and a leading ¥, for example 12.5
            // becomes "¥12.50".
            val amountText = computed(fun(): String {
                // Zero exits early with the same text the general path would produce.
                if (numberEquals(__props.amount, 0)) {
                    return "¥0.00"
                }
                // Work in whole cents to avoid floating-point rounding
                var amountInCents = Math.round((__props.amount * 100))
                // The sign is stripped first so that floor and % below work on a non-negative
                // count; for example, -150 is flagged and becomes 150.
                val isNegative = amountInCents < 0
                if (isNegative) {
                    amountInCents = -amountInCents
                }
                // Splits the cent total into yuan and cents: 1250 gives yuan 12 and cents 50, and
                // 105 gives yuan 1 and cents 5.
                val yuan = Math.floor((amountInCents / 100))
                val cents = amountInCents % 100
                // Pads a single-digit cent value, so 105 cents reads "1.05" rather than "1.5".
                val centsStr = if (cents < 10) "0" + cents.toString(10) else cents.toString(10)
                val displayText = yuan.toString(10) + "." + centsStr
                // The minus sign goes after the currency symbol: -1.5 gives "¥-1.50".
                return "¥" + (if (isNegative) "-" + displayText else displayText)
            })
            // Only the values 10 and 20 get a specific payout label; any other number falls
            // through to the fallback label. The prop's default is 10.
            val cashoutTypeText = computed(fun(): String {
                if (numberEquals(__props.cashoutType, 10)) {
                    return "微信"
                }
                if (numberEquals(__props.cashoutType, 20)) {
                    return "支付宝"
                }
                return "未知"
            })
            // Recognises exactly three status strings; any other value, including an empty string,
            // gets the fallback label. The prop's default is "success".
            val statusText = computed(fun(): String {
                when (__props.status) {
                    "success" -> return "成功"
                    "rejected" -> return "已拒绝"
                    "failed" -> return "失败"
                }
                return "未知"
            })
            // Unrecognised statuses get an empty class, so the badge keeps only "status-badge" and
            // its text stays the default #333333. Rejected and failed share the same colours in
            // the style table.
            val statusClass = computed(fun(): String {
                when (__props.status) {
                    "success" -> return "status-success"
                    "rejected" -> return "status-rejected"
                    "failed" -> return "status-failed"
                }
                return ""
            })
            // Both conditions must hold. A "rejected" or "failed" status with an empty reason
            // hides the row, and a reason given with "success" is never shown.
            val showReason = computed(fun(): Boolean {
                return (__props.status == "rejected" || __props.status == "failed") && __props.reason != ""
            })
            val _click = fun(){
                emitEvent("click")
            }
            val _handleDelete = fun(){
                emitEvent("delete")
            }
            return fun(): Any? {
                // The root view always has "notification-card" and adds "unread" only while read
                // is false. A tap anywhere on the card that is not stopped below emits "click".
                return _cE("view", _uM("class" to _nC(_uA("notification-card", _uM("unread" to !__props.read))), "onClick" to _click), _uA(
                    _cE("view", _uM("class" to "card-icon-wrapper"), _uA(
                        _cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "wallet", "size" to 48, "color" to "#FFB800")),
                        if (!__props.read) {
                            // When read is true, the _cC call in the else branch leaves a v-if
                            // comment node in this slot instead of the dot.
                            _cE("view", _uM("key" to 0, "class" to "unread-dot"))
                        } else {
                            _cC("v-if", true)
                        }
                    )),
                    _cE("view", _uM("class" to "card-content"), _uA(
                        _cE("view", _uM("class" to "card-header"), _uA(
                            _cE("view", _uM("class" to "title-row"), _uA(
                                _cE("text", _uM("class" to "card-title"), _tD(__props.title), 1),
                                _cE("view", _uM("class" to _nC(_uA(
                                    "status-badge",
                                    statusClass.value
                                ))), _uA(
                                    _cE("text", _uM("class" to "badge-text"), _tD(statusText.value), 1)
                                ), 2)
                            )),
                            _cE("text", _uM("class" to "card-time"), _tD(__props.time), 1)
                        )),
                        _cE("text", _uM("class" to "card-text"), _tD(__props.content), 1),
                        _cE("view", _uM("class" to "card-info"), _uA(
                            _cE("view", _uM("class" to "info-row"), _uA(
                                _cE("text", _uM("class" to "info-label"), "提现金额："),
                                _cE("text", _uM("class" to "info-value amount"), _tD(amountText.value), 1)
                            )),
                            _cE("view", _uM("class" to "info-row"), _uA(
                                _cE("text", _uM("class" to "info-label"), "提现方式："),
                                _cE("text", _uM("class" to "info-value"), _tD(cashoutTypeText.value), 1)
                            )),
                            if (showReason.value) {
                                // This row appears only when showReason is true; otherwise a v-if
                                // comment node takes its place.
                                _cE("view", _uM("key" to 0, "class" to "info-row reason-row"), _uA(
                                    _cE("text", _uM("class" to "info-label"), "失败原因："),
                                    _cE("text", _uM("class" to "info-value reason"), _tD(__props.reason), 1)
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ))
                    )),
                    _cE("text", _uM("class" to "delete-btn", "onClick" to withModifiers(_handleDelete, _uA("stop"))), "✕")
                ), 2)
            }
        }
        /**
         * Built lazily on the first access by normalising the styles0 table with _nCS, then reused
         * afterwards.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * This getter builds a new map each time it is called; styles reads it only once, during
         * its lazy initialisation.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are class names. Entries under "" apply to the bare class, and the other
                // keys are variants: ".unread" changes the card background, the badge-text entries
                // recolour the text under each status class, and ".amount" and ".reason" restyle
                // info-value.
                return _uM("notification-card" to _uM("" to _uM("flexDirection" to "row", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "marginBottom" to "20rpx", "position" to "relative"), ".unread" to _uM("backgroundColor" to "#FFF8E6")), "card-icon-wrapper" to _pS(_uM("position" to "relative", "width" to "80rpx", "height" to "80rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginRight" to "20rpx")), "card-icon" to _pS(_uM("fontSize" to "48rpx")), "unread-dot" to _pS(_uM("position" to "absolute", "top" to 0, "right" to 0, "width" to "16rpx", "height" to "16rpx", "backgroundColor" to "#FF5252", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")), "card-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column")), "card-header" to _pS(_uM("flexDirection" to "row", "justifyContent" to "space-between", "alignItems" to "flex-start", "marginBottom" to "12rpx")), "title-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "card-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold", "marginRight" to "12rpx")), "status-badge" to _pS(_uM("paddingTop" to "4rpx", "paddingRight" to "12rpx", "paddingBottom" to "4rpx", "paddingLeft" to "12rpx", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx")), "status-success" to _pS(_uM("backgroundColor" to "#E8F5E9")), "status-rejected" to _pS(_uM("backgroundColor" to "#FFEBEE")), "status-failed" to _pS(_uM("backgroundColor" to "#FFEBEE")), "badge-text" to _uM("" to _uM("fontSize" to "20rpx", "color" to "#333333"), ".status-success " to _uM("color" to "#4CAF50"), ".status-rejected " to _uM("color" to "#F44336"), ".status-failed " to _uM("color" to "#F44336")), "card-time" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999")), "card-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#666666", "marginBottom" to "16rpx")), "card-info" to _pS(_uM("flexDirection" to "column", "backgroundColor" to "#F5F5F5", "borderTopLeftRadius" to "8rpx", "borderTopRightRadius" to "8rpx", "borderBottomRightRadius" to "8rpx", "borderBottomLeftRadius" to "8rpx", "paddingTop" to "16rpx", "paddingRight" to "16rpx", "paddingBottom" to "16rpx", "paddingLeft" to "16rpx")), "info-row" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "marginBottom" to "8rpx", "marginBottom:last-child" to 0)), "reason-row" to _pS(_uM("marginTop" to "8rpx")), "info-label" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")), "info-value" to _uM("" to _uM("fontSize" to "24rpx", "color" to "#333333"), ".amount" to _uM("color" to "#FF6B35", "fontWeight" to "bold"), ".reason" to _uM("color" to "#F44336", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "delete-btn" to _pS(_uM("position" to "absolute", "top" to "24rpx", "right" to "24rpx", "fontSize" to "30rpx", "color" to "#cccccc", "paddingTop" to "4rpx", "paddingRight" to "8rpx", "paddingBottom" to "4rpx", "paddingLeft" to "8rpx")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the two events setup emits, "click" and "delete", with no argument validation.
         */
        var emits: Map<String, Any?> = _uM("click" to null, "delete" to null)
        /**
         * title, content and time are required and have no default. The other five props fall back
         * to 0, 10, "success", "" and false respectively.
         */
        var props = _nP(_uM("title" to _uM("type" to "String", "required" to true), "content" to _uM("type" to "String", "required" to true), "time" to _uM("type" to "String", "required" to true), "amount" to _uM("type" to "Number", "default" to 0), "cashoutType" to _uM("type" to "Number", "default" to 10), "status" to _uM("type" to "String", "default" to "success"), "reason" to _uM("type" to "String", "default" to ""), "read" to _uM("type" to "Boolean", "default" to false)))
        /**
         * Lists exactly the five props that declare defaults in props above.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "amount",
            "cashoutType",
            "status",
            "reason",
            "read"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
