/*
 * Renders a lottery-result modal whose body depends on a loosely typed reward prop, and turns
 * button taps into emitted events or navigation. Setup reads reward fields through one helper that
 * round-trips the prop through JSON and wraps each field in a computed value. The returned render
 * function then picks a gift panel, a cash panel or a fallback text panel from hasValidReward and
 * rewardType. The cash panel's withdraw path first requests the user's bind status asynchronously,
 * then either emits withdraw with a channel code or sends the user to the bind page. Handlers that
 * act end by emitting close, leaving the parent to hide the modal through show.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*

open class GenComponentsLotteryLotteryResult : VueComponent {
    constructor(instance: ComponentInternalInstance) : super(instance)
    // Read through $props, so the parent controls visibility; the component never writes it and
    // only emits close.
    open var show: Boolean by `$props`
    // Sent as the userKid field of the bind-status request in handleDirectWithdraw; defaults to an
    // empty string.
    open var userKid: String by `$props`
    // Untyped in the props table, so any shape may arrive; getRewardProp and hasValidReward
    // normalize it via JSON before reading fields.
    open var reward: Any? by `$props`
    // Chooses the first button of the cash panel: withdraw when true, bind account when false.
    open var canDirectWithdraw: Boolean by `$props`
    companion object {
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Payloads are added at emit time: withdraw carries the record id and a channel code,
         * deposit carries the record id, and the other events carry nothing.
         */
        var emits: Map<String, Any?> = _uM("close" to null, "useGift" to null, "withdraw" to null, "deposit" to null, "viewGiftBox" to null)
        /**
         * The defaults keep rendering working when the parent omits a prop: hidden, empty user id,
         * null reward, no direct withdraw.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("show" to _uM("type" to "Boolean", "default" to false), "userKid" to _uM("type" to "String", "default" to ""), "reward" to _uM("default" to null), "canDirectWithdraw" to _uM("type" to "Boolean", "default" to false)))
        /**
         * Lists the props whose incoming values the framework casts to their declared types.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "show",
            "userKid",
            "reward",
            "canDirectWithdraw"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Built lazily once from styles0; each class name used in the render function must match a
         * key here.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA<Map<String, Map<String, Map<String, Any?>>>>(
                styles0
            ))
        }
        /**
         * A getter, so each read builds a fresh map; the lazy styles field is its only reader
         * here.
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return _uM("lottery-result-container" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "zIndex" to 10000, "flexDirection" to "column")), "modal-overlay" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.6)")), "lottery-result-modal" to _pS(_uM("position" to "absolute", "top" to "200rpx", "left" to "75rpx", "width" to "600rpx", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "paddingTop" to "48rpx", "paddingRight" to "48rpx", "paddingBottom" to "48rpx", "paddingLeft" to "48rpx", "flexDirection" to "column")), "close-btn" to _pS(_uM("position" to "absolute", "top" to "24rpx", "right" to "24rpx", "width" to "60rpx", "height" to "60rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center")), "close-icon" to _pS(_uM("fontSize" to "40rpx", "color" to "#999999")), "result-content" to _pS(_uM("flexDirection" to "column", "alignItems" to "center")), "result-title" to _pS(_uM("marginBottom" to "32rpx")), "title-text" to _pS(_uM("fontSize" to "40rpx", "fontWeight" to "bold", "color" to "#FF6B35")), "gift-result" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "width" to "504rpx")), "gift-image" to _pS(_uM("width" to "200rpx", "height" to "200rpx", "marginBottom" to "24rpx")), "gift-name" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "16rpx")), "gift-value" to _pS(_uM("fontSize" to "28rpx", "color" to "#FF6B35", "marginBottom" to "16rpx")), "gift-tip" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginBottom" to "32rpx")), "cash-result" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "width" to "504rpx")), "cash-icon" to _pS(_uM("fontSize" to "120rpx", "marginBottom" to "24rpx")), "cash-amount" to _pS(_uM("fontSize" to "64rpx", "fontWeight" to "bold", "color" to "#FF6B35", "marginBottom" to "16rpx")), "cash-title" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "marginBottom" to "32rpx")), "action-buttons" to _pS(_uM("width" to "504rpx", "flexDirection" to "column")), "action-btn" to _pS(_uM("width" to "504rpx", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "marginTop" to "24rpx")), "gift-box-btn" to _pS(_uM("backgroundColor" to "#FF6B35", "marginTop" to 0)), "withdraw-btn" to _pS(_uM("backgroundColor" to "#52C41A", "marginTop" to 0)), "bind-btn" to _pS(_uM("backgroundColor" to "#1890FF", "marginTop" to 0)), "deposit-btn" to _pS(_uM("backgroundColor" to "#722ED1")), "btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold")), "debug-info" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "width" to "504rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "debug-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#666666", "marginBottom" to "8rpx")))
            }
        /**
         * Runs once per instance; the local functions and computed values close over __props and
         * __ins and are shared with the render function it returns.
         */
        var setup = fun(__props: GenComponentsLotteryLotteryResult): Any? {
            val __ins = getCurrentInstance()!!
            /* Make instance as VueComponent to extend the _ctx, used for EAS(easycom)/setup */
            val _ctx = __ins.proxy as GenComponentsLotteryLotteryResult
            val _cache = __ins.renderCache
            // Returns an empty string instead of failing when reward is null, when it serializes
            // to empty or null-like text, when parsing or the cast throws, or when the key is
            // missing. For a reward whose rewardName is "Cup", key "rewardName" yields "Cup"; for
            // an empty object it yields "".
            fun getRewardProp(key: String): Any? {
                val rewardProp = __props.reward
                if (rewardProp == null) {
                    console.log("\uD83D\uDD0D [LotteryResult] getRewardProp - reward is null")
                    return ""
                }
                try {
                    val rewardJson = JSON.stringify(rewardProp)
                    console.log("\uD83D\uDD0D [LotteryResult] getRewardProp - rewardJson:", rewardJson)
                    if (rewardJson == null || rewardJson == "" || rewardJson == "{}" || rewardJson == "null") {
                        return ""
                    }
                    // Parsing the serialized text back gives a plain JSON object whatever the
                    // prop's original class, so lookup by key works; a reward that is not an
                    // object makes the cast throw and lands in the catch.
                    val rewardObj = JSON.parse(rewardJson)
                    val value = (rewardObj as UTSJSONObject)[key]
                    console.log("\uD83D\uDD0D [LotteryResult] getRewardProp - key:", key, "val:", value)
                    return value ?: ""
                } catch (error: Throwable) {
                    console.error("❌ [LotteryResult] getRewardProp error:", error)
                    return ""
                }
            }
            // 计算属性
            val rewardType = computed<Number>(fun(): Number {
                // Converts the stored field to an integer and falls back to 0 when it is not
                // numeric. For "20" the result is 20 and the cash panel shows; for "" parseInt
                // gives NaN, so the result is 0 and only the fallback panel can show.
                val value = getRewardProp("rewardType")
                return if (value != null) {
                    try {
                        val num = parseInt(value.toString(10))
                        if (!isNaN(num)) num else 0
                    } catch (error: Throwable) {
                        0
                    }
                } else {
                    0
                }
            }
            )
            // This and the following string computeds re-run getRewardProp whenever reward changes
            // and yield "" when the field is absent.
            val rewardImage = computed<String>(fun(): String {
                val value = getRewardProp("rewardImage")
                return if (value != null) value.toString(10) else ""
            }
            )
            val rewardName = computed<String>(fun(): String {
                val value = getRewardProp("rewardName")
                return if (value != null) value.toString(10) else ""
            }
            )
            val rewardValue = computed<String>(fun(): String {
                val value = getRewardProp("rewardValue")
                return if (value != null) value.toString(10) else ""
            }
            )
            // Both the withdraw and the deposit handler need this record id, and neither emits
            // while it is empty.
            val lotteryRecordKid = computed<String>(fun(): String {
                val value = getRewardProp("lotteryRecordKid")
                return if (value != null) value.toString(10) else ""
            }
            )
            // Gates every reward panel: false for a null reward, for one that serializes to "{}"
            // or "null", or when serializing throws; any other value counts as valid even when
            // rewardType is 0.
            val hasValidReward = computed<Boolean>(fun(): Boolean {
                // 检查reward是否有效：存在、不是空对象
                if (__props.reward == null) {
                    return false
                }
                try {
                    val rewardStr = JSON.stringify(__props.reward)
                    if (rewardStr == null || rewardStr == "" || rewardStr == "{}" || rewardStr == "null") {
                        return false
                    }
                    // 如果对象不为空，认为有效
                    return true
                } catch (error: Throwable) {
                    return false
                }
            }
            )
            // 方法
            fun handleClose() {
                __ins.emit("close")
            }
            // Emits viewGiftBox before close, so the parent receives the request while the modal
            // is still shown.
            fun handleUseGift() {
                __ins.emit("viewGiftBox")
                handleClose()
            }
            // Navigates to the bind page with a redirect query; the target is the wallet page when
            // isMemberFeatureEnabled() returns false and the vip page otherwise.
            fun handleBindAccount() {
                // 未绑定，跳转到绑定页面，传递会员页面作为重定向目标
                val vipMemberUrl = "/pagesUser/my/proveDetails/vip"
                val userBindUrl = "/pagesUser/wallet/index"
                // 会员功能未开启时重定向到钱包页面
                val redirectUrl = if (vipMemberUrl.indexOf("/pagesUser/my/proveDetails/vip") >= 0 && !isMemberFeatureEnabled()) {
                    userBindUrl
                } else {
                    vipMemberUrl
                }
                // The redirect path is concatenated into the query string as is, with no encoding.
                uni_navigateTo(NavigateToOptions(
                    url = ("/pagesUser/wallet/bindAccount" + ("?redirect=" + redirectUrl))
                ))
                handleClose()
            }
            // Async handler for the withdraw button: it checks the user's bind status and routes
            // by the result.
            fun handleDirectWithdraw(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val recordKid = lotteryRecordKid.value
                    // With no record id it returns before emitting anything, close included, so
                    // the modal stays open.
                    if (recordKid == null || recordKid == "") {
                        return@w
                    }
                    try {
                        val params = object : UTSJSONObject() {
                            var userKid = __props.userKid
                        }
                        // code and data start as "" so that a null response or a parse failure
                        // falls into the non-200 case, where only the final close is emitted.
                        val res = await(getCashoutBindStatus__1(params)) as UTSJSONObject?
                        var code: Any = ""
                        var data: Any = ""
                        if (res != null) {
                            try {
                                val resJson = JSON.stringify(res)
                                if (resJson != null && resJson != "") {
                                    val response = JSON.parse(resJson) as UTSJSONObject
                                    code = response["code"] ?: ""
                                    data = response["data"] ?: ""
                                }
                            } catch (e: Throwable) {
                                // 解析失败时按空数据处理
                            }
                        }
                        // Compares as text, so a numeric 200 and the string "200" both match.
                        if (code.toString(10) == "200") {
                            var wechatBound = false
                            var alipayBound = false
                            try {
                                val dataJson = JSON.stringify(data)
                                if (dataJson != null && dataJson != "") {
                                    val bindStatus = JSON.parse(dataJson) as UTSJSONObject
                                    // Strict comparison with true: a missing key or a value such
                                    // as the string "true" counts as not bound.
                                    wechatBound = bindStatus["wechat"] == true
                                    alipayBound = bindStatus["alipay"] == true
                                }
                            } catch (e: Throwable) {
                                // 解析失败时视为未绑定
                            }
                            if (!wechatBound && !alipayBound) {
                                handleBindAccount()
                            } else {
                                // 10：微信，20：支付宝
                                val withdrawType = if (!wechatBound) 20 else 10
                                __ins.emit("withdraw", recordKid, withdrawType)
                            }
                        }
                    } catch (error: Throwable) {
                        console.error("检查绑定状态失败:", error)
                        // Any failure in the request or the await also falls back to the bind
                        // flow.
                        handleBindAccount()
                    }
                    // Runs on every path past the record-id check, whatever the bind status or
                    // error.
                    handleClose()
                })
            }
            // Emits deposit with the record id and then closes; with an empty id the tap is
            // ignored and the modal stays open.
            fun handleDeposit() {
                if (lotteryRecordKid.value != null && lotteryRecordKid.value != "") {
                    __ins.emit("deposit", lotteryRecordKid.value)
                    handleClose()
                }
            }
            // The framework re-runs this render function when props or computed values change; it
            // returns a comment placeholder while show is false.
            return fun(): Any? {
                return if (_ctx.show) {
                    // The overlay and the close button both call handleClose; the first panel
                    // branch needs hasValidReward plus rewardType 10 to show the gift layout.
                    _cE("view", _uM("key" to 0, "class" to "lottery-result-container"), _uA(_cE("view", _uM("class" to "modal-overlay", "onClick" to ::handleClose)), _cE("view", _uM("class" to "lottery-result-modal"), _uA(_cE("view", _uM("class" to "close-btn", "onClick" to ::handleClose), _uA(_cE("text", _uM("class" to "close-icon"), "✕"))), _cE("view", _uM("class" to "result-content"), _uA(_cE("view", _uM("class" to "result-title"), _uA(_cE("text", _uM("class" to "title-text"), _uA(_cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "medal-filled", "size" to 48, "color" to "#FFB800")), " 恭喜中奖！")))), if (isTrue(hasValidReward.value && numberEquals(rewardType.value, 10))) {
                        // The image node is created only when rewardImage is non-empty; the
                        // trailing 8 and the "src" list mark src as the node's only dynamic prop.
                        _cE("view", _uM("key" to 0, "class" to "gift-result"), _uA(if (isTrue(rewardImage.value != null && rewardImage.value != "")) {
                            _cE("image", _uM("key" to 0, "class" to "gift-image", "src" to rewardImage.value, "mode" to "aspectFit"), null, 8, _uA(
                                "src"
                            ))
                        } else {
                            _cC("v-if", true)
                        }, _cE("text", _uM("class" to "gift-name"), _tD(rewardName.value), 1), _cE("text", _uM("class" to "gift-value"), "价值 ¥" + _tD(rewardValue.value), 1), _cE("text", _uM("class" to "gift-tip"), "礼物已存入礼物盒"), _cE("view", _uM("class" to "action-buttons"), _uA(_cE("view", _uM("class" to "action-btn gift-box-btn", "onClick" to ::handleUseGift), _uA(_cE("text", _uM("class" to "btn-text"), "礼物盒查看")))))))
                    } else if (isTrue(hasValidReward.value && numberEquals(rewardType.value, 20))) {
                        // rewardType 20 shows the cash layout; the deposit button is always
                        // present and the first button follows canDirectWithdraw.
                        _cE("view", _uM("key" to 1, "class" to "cash-result"), _uA(_cV(unref(GenComponentsBaseUniIconsClass), _uM("type" to "wallet-filled", "size" to 48, "color" to "#FFB800")), _cE("text", _uM("class" to "cash-amount"), "¥" + _tD(rewardValue.value), 1), _cE("text", _uM("class" to "cash-title"), "现金红包"), _cE("view", _uM("class" to "action-buttons"), _uA(if (_ctx.canDirectWithdraw) {
                            _cE("view", _uM("key" to 0, "class" to "action-btn withdraw-btn", "onClick" to ::handleDirectWithdraw), _uA(_cE("text", _uM("class" to "btn-text"), "立即提现")))
                        } else {
                            _cE("view", _uM("key" to 1, "class" to "action-btn bind-btn", "onClick" to ::handleBindAccount), _uA(_cE("text", _uM("class" to "btn-text"), "绑定账户")))
                        }, _cE("view", _uM("class" to "action-btn deposit-btn", "onClick" to ::handleDeposit), _uA(_cE("text", _uM("class" to "btn-text"), "存入余额")))))))
                    } else if (hasValidReward.value) {
                        // A valid reward of any other type, including the 0 that rewardType falls
                        // back to, shows its raw type, name and value as text.
                        _cE("view", _uM("key" to 2, "class" to "debug-info"), _uA(_cE("text", _uM("class" to "debug-text"), "奖励类型: " + _tD(rewardType.value), 1), _cE("text", _uM("class" to "debug-text"), "奖励名称: " + _tD(rewardName.value), 1), _cE("text", _uM("class" to "debug-text"), "奖励价值: " + _tD(rewardValue.value), 1)))
                    } else {
                        // With no valid reward only the title and the close button remain.
                        _cC("v-if", true)
                    })))))) as Any
                } else {
                    _cC("v-if", true)
                }
            }
        }
        ;
    }
}
