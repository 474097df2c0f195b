/*
 * Shows a modal "gift box" that lists the gifts a user has won and lets them send one on. When the
 * show prop changes to true and userKid is non-empty, a watcher calls loadGifts. loadGifts awaits
 * getMyGifts and copies data into the gifts ref only when the response code reads "200" and data
 * is an array. The render function draws one row per entry, reading every field through
 * getGiftProp and formatDate. The send button calls handleSendGift, which picks an id, navigates
 * to the gift-send page and emits close. The overlay and the ✕ button also emit close, and the
 * parent keeps control of visibility through show.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Exposes the two props as properties delegated to `$props`; the render function reads show
 * through __returned__, the instance proxy.
 */
open class GenComponentsLotteryGiftBox : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }

    /**
     * When false, the render function takes its else branch and outputs no modal; a change from
     * false to true is what starts a load.
     */
    open var show: Boolean by `$props`
    /**
     * Sent as the userKid field of the getMyGifts request; while it is empty the watcher skips
     * loading entirely.
     */
    open var userKid: String by `$props`

    companion object {
        /**
         * Runs once per instance and keeps the refs and handlers in closure scope. It registers
         * the show watcher and returns the render function, so every handler and the render share
         * one gifts ref and one loading ref.
         */
        var setup: (GenComponentsLotteryGiftBox) -> Any? = fun(props: GenComponentsLotteryGiftBox): Any? {
            val __ins = getCurrentInstance()!!
            val __returned__ = __ins.proxy as GenComponentsLotteryGiftBox
            val __ctx = __ins.renderCache
            // Forwards events to the component instance so handlers can notify the parent.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Holds the raw entries taken from the response's data. Elements are only ever read
            // through getGiftProp or handleSendGift, and the ref is reset to an empty array on any
            // failed or non-success load.
            val gifts = ref(UTSArray<Any>())
            // True only while loadGifts is running; the finally block clears it on both success
            // and failure.
            val loading = ref(false)
            // Only emits close to the parent; show itself is not changed here, so the modal stays
            // up until the parent flips the prop.
            val close = fun(){
                emit("close")
            }
            // 获取礼物属性值
            val getGiftProp = fun(gift: Any?, key: String): String {
                // getGiftProp turns one field of a gift into a display string, with fallbacks per
                // key: the bundled image for rewardImage, "0" for a missing rewardValue on a
                // parsed gift, and "" otherwise. A null gift short-circuits here, so its
                // rewardValue is "" rather than "0".
                if (gift == null) {
                    if (key === "rewardImage") {
                        return "/static/images/liwu/xiaoxinxin.png"
                    }
                    return ""
                }
                // Stringifying and re-parsing turns whatever object the list holds into a
                // UTSJSONObject whose fields can be read by key; any exception jumps to the
                // defaults after the catch.
                try {
                    val giftStr = JSON.stringify(gift)
                    if (giftStr == null || giftStr == "") {
                        if (key === "rewardImage") {
                            return "/static/images/liwu/xiaoxinxin.png"
                        }
                        return ""
                    }
                    // The cast throws when the JSON is not an object, for example a bare number,
                    // and that case ends up in the catch and then the defaults.
                    val giftObj = JSON.parse(giftStr) as UTSJSONObject
                    if (key === "rewardImage") {
                        val imageVal = giftObj.get("rewardImage")
                        // A present but empty value counts as missing. For example, rewardImage ""
                        // still yields the static image path, so the image never gets an empty
                        // src.
                        if (imageVal != null && imageVal.toString(10) != "") {
                            return imageVal.toString(10)
                        }
                        return "/static/images/liwu/xiaoxinxin.png"
                    } else if (key === "rewardName") {
                        val nameVal = giftObj.get("rewardName")
                        if (nameVal != null && nameVal.toString(10) != "") {
                            return nameVal.toString(10)
                        }
                        return ""
                    } else if (key === "rewardValue") {
                        val valueVal = giftObj.get("rewardValue")
                        if (valueVal != null && valueVal.toString(10) != "") {
                            return valueVal.toString(10)
                        }
                        return "0"
                    } else if (key === "lotteryTime") {
                        val timeVal = giftObj.get("lotteryTime")
                        if (timeVal != null && timeVal.toString(10) != "") {
                            return timeVal.toString(10)
                        }
                        return ""
                    } else if (key === "lotteryRecordKid") {
                        val kidVal = giftObj.get("lotteryRecordKid")
                        if (kidVal != null && kidVal.toString(10) != "") {
                            return kidVal.toString(10)
                        }
                        return ""
                    } else if (key === "giftKid") {
                        val kidVal = giftObj.get("giftKid")
                        if (kidVal != null && kidVal.toString(10) != "") {
                            return kidVal.toString(10)
                        }
                        return ""
                    }
                } catch (error: Throwable) {
                    console.error("getGiftProp error:", error)
                }
                // Reached for an unrecognised key or after a caught error. On error rewardValue
                // lands here too and returns "", not "0".
                if (key === "rewardImage") {
                    return "/static/images/liwu/xiaoxinxin.png"
                }
                return ""
            }
            // Receives the raw gift of the tapped row; the send button's tap does not reach it
            // because of the stop modifier below.
            val onItemClick = fun(gift: Any?) {
                // 点击礼物项暂无操作
            }
            // Reads both ids with the same stringify/parse/non-empty checks as getGiftProp, then
            // navigates and closes the box. A null gift or a parse error leaves both ids empty.
            val handleSendGift = fun(gift: Any?) {
                var lotteryRecordKid: String = ""
                var giftKid: String = ""
                if (gift != null) {
                    try {
                        val giftStr = JSON.stringify(gift)
                        if (giftStr != null && giftStr != "") {
                            val giftObj = JSON.parse(giftStr) as UTSJSONObject
                            val rawRecordKid = giftObj.get("lotteryRecordKid")
                            if (rawRecordKid != null && rawRecordKid.toString(10) != "") {
                                lotteryRecordKid = rawRecordKid.toString(10)
                            }
                            val rawGiftKid = giftObj.get("giftKid")
                            if (rawGiftKid != null && rawGiftKid.toString(10) != "") {
                                giftKid = rawGiftKid.toString(10)
                            }
                        }
                    } catch (error: Throwable) {
                        console.error("handleSendGift parse error:", error)
                    }
                }
                // 优先使用 lotteryRecordKid，如果没有则使用 giftKid
                var targetKid: String
                // Example: {lotteryRecordKid: "r1", giftKid: "g9"} sends giftKid=r1, {giftKid:
                // "g9"} sends giftKid=g9, and neither sends giftKid= with no value. The query key
                // is giftKid even when a record id is sent.
                if (lotteryRecordKid != null && lotteryRecordKid != "") {
                    targetKid = lotteryRecordKid
                } else if (giftKid != null && giftKid != "") {
                    targetKid = giftKid
                } else {
                    targetKid = ""
                }
                // close is emitted right after navigateTo is called, so the parent hides the box
                // while the new page opens.
                navigateTo(NavigateToOptions(url = "/pagesTrade/giftSend/index?giftKid=" + targetKid))
                close()
            }
            // Formats as year-month-day joined by "-", with month and day padded to two digits
            // from the Date's local getters. getMonth is zero-based, hence the +1: month index 2
            // and day 5 become "03" and "05". Null or "" returns "".
            val formatDate = fun(dateStr: String?): String {
                if (dateStr == null || dateStr == "") {
                    return ""
                }
                try {
                    val date = Date(dateStr)
                    val year = date.getFullYear()
                    val month = (date.getMonth() + 1).toString(10).padStart(2, "0")
                    val day = date.getDate().toString(10).padStart(2, "0")
                    return year.toString(10) + "-" + month + "-" + day
                } catch (error: Throwable) {
                    // If building or reading the Date throws, the raw string is shown unchanged.
                    return dateStr
                }
            }
            // Returns a promise that the watcher does not await. Each call overwrites gifts with
            // its own outcome, so when two loads overlap, the one that finishes last decides the
            // list.
            val loadGifts = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    console.log("🎁 [GiftBox] 开始加载礼物, userKid:", props.userKid)
                    try {
                        loading.value = true
                        // Request body as a UTSJSONObject with a userKid field, taken from the
                        // prop at the moment of the call.
                        val params = object : UTSJSONObject() {
                            var userKid: String = props.userKid
                        }
                        console.log("🎁 [GiftBox] 调用 getMyGifts API")
                        // If the awaited call rejects or throws, control goes to the outer catch,
                        // which empties the list.
                        val result = getMyGifts(params).await()
                        console.log("🎁 [GiftBox] API 返回结果:", JSON.stringify(result))
                        // 解析响应数据
                        var code: Any = ""
                        var data: Any = ""
                        // code and data start as "" and stay "" when missing or unparsable, so the
                        // checks below see a non-200 code or a non-array and take the empty-list
                        // branch.
                        if (result != null) {
                            try {
                                val resultStr = JSON.stringify(result)
                                console.log("🎁 [GiftBox] 结果 JSON:", resultStr)
                                if (resultStr != null && resultStr != "") {
                                    val resultObj = JSON.parse(resultStr) as UTSJSONObject
                                    val codeVal = resultObj.get("code")
                                    val dataVal = resultObj.get("data")
                                    if (codeVal == null) {
                                        code = ""
                                    } else {
                                        code = codeVal
                                    }
                                    if (dataVal == null) {
                                        data = ""
                                    } else {
                                        data = dataVal
                                    }
                                    console.log("🎁 [GiftBox] 解析结果 - code:", code, ", data:", JSON.stringify(data))
                                }
                            } catch (parseError: Throwable) {
                                console.error("🎁 [GiftBox] 解析结果失败:", parseError)
                            }
                        }
                        // code is compared by its string form. A missing code, or one such as
                        // "500", gives false and clears the list.
                        val isSuccess = code.toString(10) == "200"
                        console.log("🎁 [GiftBox] 请求是否成功:", isSuccess)
                        // data itself must be an array. Any other shape, even with code 200,
                        // yields an empty list rather than an error.
                        if (isSuccess && UTSArray.isArray(data)) {
                            gifts.value = data as UTSArray<Any>
                            console.log("🎁 [GiftBox] 礼物列表已更新, 数量:", gifts.value.length)
                        } else {
                            gifts.value = UTSArray<Any>()
                            console.log("🎁 [GiftBox] 礼物列表为空或请求失败")
                        }
                    } catch (error: Throwable) {
                        console.error("🎁 [GiftBox] 加载礼物失败:", error)
                        gifts.value = UTSArray<Any>()
                    } finally{
                        // Clears loading whether the request succeeded, failed or threw.
                        loading.value = false
                    }
                })
            }
            // Watches a computed of show, so only changes trigger it. Every reopening with a
            // non-empty userKid refetches, and closing (newVal false) does nothing.
            watch(computed(fun(): Boolean {
                return props.show
            }), fun(newVal: Boolean){
                if (newVal && props.userKid != null && props.userKid != "") {
                    loadGifts()
                }
            }
            )
            // Render function, called on each render. It reads show from the instance and
            // gifts.value from the ref, so assigning gifts in loadGifts redraws the list.
            return fun(): Any {
                return if (__returned__.show) {
                    _cE("view", _uM("key" to 0, "class" to "gift-box-container"), _uA(
                        _cE("view", _uM("class" to "modal-overlay", "onClick" to close)),
                        _cE("view", _uM("class" to "gift-box-modal"), _uA(
                            _cE("view", _uM("class" to "close-btn", "onClick" to close), _uA(
                                _cE("text", _uM("class" to "close-icon"), "✕")
                            )),
                            _cE("view", _uM("class" to "modal-header"), _uA(
                                _cE("text", _uM("class" to "modal-title"), "我的礼物盒")
                            )),
                            _cE("scroll-view", _uM("scroll-y" to "true", "class" to "gift-list-scroll"), _uA(
                                if (isTrue(gifts.value == null || UTSArray.isArray(gifts.value) && numberEquals((gifts.value as UTSArray<Any>).length, 0))) {
                                    // The empty state appears when gifts is null or an array of
                                    // length 0; any non-empty array goes to the list branch.
                                    _cE("view", _uM("key" to 0, "class" to "empty-state"), _uA(
                                        _cE("text", _uM("class" to "empty-text"), "礼物盒中暂无礼物")
                                    ))
                                } else {
                                    _cE("view", _uM("key" to 1, "class" to "gift-list"), _uA(
                                        _cE(Fragment, null, RenderHelpers.renderList(gifts.value as UTSArray<Any>, fun(gift, index, __index, _cached): Any {
                                            return _cE("view", _uM("key" to index, "class" to "gift-item", "onClick" to fun(){
                                                onItemClick(gift)
                                            }), _uA(
                                                _cE("image", _uM("class" to "gift-image", "src" to getGiftProp(gift, "rewardImage"), "mode" to "aspectFit"), null, 8, _uA(
                                                    "src"
                                                )),
                                                _cE("view", _uM("class" to "gift-info"), _uA(
                                                    _cE("text", _uM("class" to "gift-name"), _tD(getGiftProp(gift, "rewardName")), 1),
                                                    _cE("text", _uM("class" to "gift-value"), "价值 ¥" + _tD(getGiftProp(gift, "rewardValue")), 1),
                                                    _cE("text", _uM("class" to "gift-time"), "获得时间：" + _tD(formatDate(getGiftProp(gift, "lotteryTime"))), 1)
                                                )),
                                                _cE("view", _uM("class" to "gift-action"), _uA(
                                                    _cE("view", _uM("class" to "action-btn", "onClick" to withModifiers(fun(){
                                                        // The stop modifier keeps this tap from bubbling up
                                                        // to the row's onItemClick.
                                                        handleSendGift(gift)
                                                    }, _uA(
                                                        "stop"
                                                    ))), _uA(
                                                        _cE("text", _uM("class" to "btn-text"), "赠送")
                                                    ), 8, _uA(
                                                        "onClick"
                                                    ))
                                                ))
                                            ), 8, _uA(
                                                "onClick"
                                            ))
                                        }), 128)
                                    ))
                                }
                            ))
                        ))
                    ))
                } else {
                    // With show false the whole modal, list included, is left out. gifts keeps its
                    // last contents until the next opening's load replaces them.
                    _cC("v-if", true)
                }
            }
        }

        var inheritAttrs = true

        var inject: Map<String, Map<String, Any?>> = _uM()

        /**
         * Declares the events this component may emit; the setup code above emits close.
         */
        var emits: Map<String, Any?> = _uM("close" to null, "sendGift" to null)

        /**
         * Defaults are show false and userKid "". With these defaults nothing renders and nothing
         * loads until the parent passes both values.
         */
        var props = _nP(_uM("show" to _uM("type" to "Boolean", "default" to false), "userKid" to _uM("type" to "String", "default" to "")))

        var propsNeedCastKeys = _uA(
            "show",
            "userKid"
        )

        var components: Map<String, CreateVueComponent> = _uM()

        /**
         * Built once, on first access, from styles0. Because styles0 is a getter, each read of it
         * builds a fresh map, and the lazy delegate keeps the first result.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(
                _uA(
                    styles0
                )
            )
        }

        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The container is fixed to all four edges with zIndex 10002 so it covers the
                // page. The modal is centred with top and left at 50% plus translate(-50%, -50%)
                // and is capped at 1200rpx high. The scroll view takes the remaining flex space
                // with a 400rpx minimum, so the empty state still has room.
                return _uM("gift-box-container" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "zIndex" to 10002)), "modal-overlay" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.6)")), "gift-box-modal" to _pS(_uM("position" to "absolute", "top" to "50%", "left" to "50%", "transform" to "translate(-50%, -50%)", "width" to "680rpx", "maxHeight" to "1200rpx", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "paddingTop" to "48rpx", "paddingRight" to "48rpx", "paddingBottom" to "48rpx", "paddingLeft" to "48rpx", "display" to "flex", "flexDirection" to "column")), "close-btn" to _pS(_uM("position" to "absolute", "top" to "24rpx", "right" to "24rpx", "width" to "60rpx", "height" to "60rpx", "display" to "flex", "flexDirection" to "row", "flexWrap" to "nowrap", "alignItems" to "center", "justifyContent" to "center")), "close-icon" to _pS(_uM("fontSize" to "40rpx", "color" to "#999999")), "modal-header" to _pS(_uM("textAlign" to "center", "marginBottom" to "32rpx")), "modal-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#333333", "display" to "flex")), "gift-list-scroll" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "width" to "100%", "minHeight" to "400rpx")), "empty-state" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "nowrap", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "120rpx", "paddingRight" to 0, "paddingBottom" to "120rpx", "paddingLeft" to 0)), "empty-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "display" to "flex")), "gift-list" to _pS(_uM("display" to "flex", "flexDirection" to "column", "flexWrap" to "nowrap")), "gift-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "nowrap", "alignItems" to "center", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "marginBottom" to "24rpx", "backgroundImage" to "none", "backgroundColor" to "#f9f9f9", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "gift-image" to _pS(_uM("width" to "120rpx", "height" to "120rpx", "marginRight" to "24rpx", "flexShrink" to 0)), "gift-info" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "flexWrap" to "nowrap")), "gift-name" to _pS(_uM("fontSize" to "28rpx", "fontWeight" to "bold", "color" to "#333333", "marginBottom" to "8rpx", "display" to "flex")), "gift-value" to _pS(_uM("fontSize" to "24rpx", "color" to "#FF6B35", "marginBottom" to "8rpx", "display" to "flex")), "gift-time" to _pS(_uM("fontSize" to "22rpx", "color" to "#999999", "display" to "flex")), "gift-action" to _pS(_uM("marginLeft" to "24rpx", "flexShrink" to 0)), "action-btn" to _pS(_uM("paddingTop" to "16rpx", "paddingRight" to "32rpx", "paddingBottom" to "16rpx", "paddingLeft" to "32rpx", "backgroundColor" to "#FF6B35", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "flexDirection" to "row", "flexWrap" to "nowrap", "alignItems" to "center", "justifyContent" to "center")), "btn-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#ffffff", "fontWeight" to "bold", "display" to "flex")))
            }
    }
}
