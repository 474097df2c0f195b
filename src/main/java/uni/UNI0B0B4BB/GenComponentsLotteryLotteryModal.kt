/*
 * Shows a full-screen lottery dialog while the show prop is true. It lists free draws left out of
 * the maximum and the lucky points, and offers a free draw, a single paid draw and a ten-draw. The
 * parent owns every prop value; the component only sends close and lotterySuccess events back and
 * never changes the counts itself. Turning show on with a non-empty userKid calls getLotteryInfo.
 * Each button goes through a handler that checks the shared loading flag and then calls
 * performDraw, which calls drawLottery and either emits lotterySuccess with the response data or
 * shows a toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.watch
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.JSON
import io.dcloud.uts.console
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Component whose setup function builds local state and handlers and returns the render function,
 * while the companion object supplies props, events and styles.
 */
open class GenComponentsLotteryLotteryModal : VueComponent {
    constructor(__ins: ComponentInternalInstance): super(__ins) {
    }
    /**
     * Read through the `$props` delegate; after lotterySuccess the parent has to update freeCount
     * and luckyPoints for the displayed numbers to change.
     */
    open var show: Boolean by `$props`
    open var userKid: String by `$props`
    open var freeCount: Number by `$props`
    open var maxFreeCount: Number by `$props`
    open var luckyPoints: Number by `$props`
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Both events are declared without validators; close carries no payload, and
         * lotterySuccess carries the data field of the draw response.
         */
        var emits = _uM("close" to null, "lotterySuccess" to null)
        /**
         * With no props passed the modal is hidden, userKid is empty and free draws read 0/1, so
         * the free button is not rendered.
         */
        var props = _nP(_uM("show" to _uM("type" to "Boolean", "default" to false), "userKid" to _uM("type" to "String", "default" to ""), "freeCount" to _uM("type" to "Number", "default" to 0), "maxFreeCount" to _uM("type" to "Number", "default" to 1), "luckyPoints" to _uM("type" to "Number", "default" to 0)))
        /**
         * Every declared prop is listed here so each is cast to its declared type.
         */
        var propsNeedCastKeys = _uA(
            "show",
            "userKid",
            "freeCount",
            "maxFreeCount",
            "luckyPoints"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Runs once per instance; the nested functions close over props, emit and loading, and the
         * returned lambda runs again on each render.
         */
        var setup = fun(__props: GenComponentsLotteryLotteryModal): Any {
            val __instance = getCurrentInstance()!!
            // The render function reads props through this proxy rather than through __props.
            val _ctx = __instance.proxy as GenComponentsLotteryLotteryModal
            val _cache = __instance.renderCache
            val props = __props
            fun emit(event: String, vararg args: Any?) {
                __instance.emit(event, *args)
            }
            // Busy flag shared by performDraw, both draw handlers and the render, where it adds
            // the disabled class to every button.
            var loading = ref(false)
            // Sends userKid to getLotteryInfo; anything thrown inside is caught and only logged,
            // so the returned promise settles normally either way.
            fun loadLotteryInfo(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    try {
                        // The anonymous object is stringified and parsed back below to get a plain
                        // UTSJSONObject to pass as the request argument.
                        val paramsJson = object : UTSJSONObject() {
                            var userKid = props.userKid
                        }
                        val res = JSON.parse(JSON.stringify(paramsJson)) as UTSJSONObject
                        val resp = await(getLotteryInfo(res))
                        // Stays "" when the response is null or cannot be re-read.
                        var code: Any = ""
                        if (resp != null) {
                            try {
                                // Round-trip the response through JSON to read it as the typed result
                                val respStr = JSON.stringify(resp)
                                if (respStr != null && respStr != "") {
                                    val info = JSON.parse(respStr) as Any as LotteryModalResultData
                                    code = info.code ?: ""
                                    info.data
                                    try {
                                        val infoStr = JSON.stringify(info)
                                        if (infoStr != null && infoStr != "") {
                                            JSON.parse(infoStr) as Any
                                        }
                                    } catch (e: Throwable) {}
                                }
                            } catch (e: Throwable) {
                                code = ""
                            }
                        }
                        if (toString(code, 10) != "200") {
                            val msg = if (toString("", 10) != "") {
                                toString("", 10)
                            } else if (toString("", 10) != "") {
                                toString("", 10)
                            } else {
                                ""
                            }
                            if (msg != null && msg != "") {
                                showToast(ShowToastOptions(title = msg, icon = "none"))
                            }
                        }
                    } catch (error: Throwable) {
                        // Logs "failed to load lottery info" and the error; no toast is shown on
                        // this path.
                        console.error("加载抽奖信息失败:", error)
                    }
                })
            }
            // Vue's watch runs only when show changes, not at setup. A modal mounted with show
            // already true therefore loads nothing until show toggles, and a change to false or an
            // empty userKid skips the call.
            watch({
                props.show
            }, { newVal ->
                if (newVal && props.userKid != null && props.userKid != "") {
                    // The promise is not awaited, so the watcher returns before the request
                    // finishes.
                    loadLotteryInfo()
                }
            })
            // lotteryType and count go into the payload unchanged as lotteryType and drawCount;
            // callers here pass 1 or 10.
            fun performDraw(lotteryType: Number, count: Number): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    try {
                        loading.value = true
                        // Built with _uO and then round-tripped through JSON like the info
                        // request, to get a UTSJSONObject argument.
                        val payload = _uO("userKid" to props.userKid, "lotteryType" to lotteryType, "drawCount" to count)
                        val res = JSON.parse(JSON.stringify(payload)) as UTSJSONObject
                        val resp = await(drawLottery(res))
                        // Defaults: a null response leaves code "", which is then handled as a
                        // failure, and data "".
                        var code: Any = ""
                        var data: Any = ""
                        if (resp != null) {
                            try {
                                val respStr = JSON.stringify(resp)
                                if (respStr != null && respStr != "") {
                                    // Read as a generic UTSJSONObject by key; a missing code or
                                    // data field becomes "".
                                    val info = JSON.parse(respStr) as UTSJSONObject
                                    code = info["code"] ?: ""
                                    data = info["data"] ?: ""
                                }
                            } catch (e: Throwable) {
                                // A parse failure clears data and leaves code at its last value,
                                // which is "" unless it was already set.
                                data = ""
                            }
                        }
                        // Compared as text after toString. A response {"code":200,"data":{...}}
                        // gives "200" and emits lotterySuccess with that data object; {"code":500}
                        // gives "500" and goes to the toast branch.
                        if (toString(code, 10) == "200") {
                            emit("lotterySuccess", data)
                        } else {
                            // Ends with the fixed text "抽奖失败" (draw failed) as the toast title.
                            val msg = if (toString("", 10) != "") {
                                toString("", 10)
                            } else if (toString("", 10) != "") {
                                toString("", 10)
                            } else {
                                "抽奖失败"
                            }
                            if (msg != null && msg != "") {
                                showToast(ShowToastOptions(title = msg, icon = "none"))
                            }
                        }
                    } catch (error: Throwable) {
                        // Reached on errors from the request or from the casts; logs the error and
                        // asks the user to try again.
                        console.error("抽奖失败:", error)
                        showToast(ShowToastOptions(title = "抽奖失败，请重试", icon = "none"))
                    } finally{
                        // Resetting in finally re-enables the buttons after success, failure or a
                        // throw; without it the loading checks would block every later draw.
                        loading.value = false
                    }
                })
            }
            // Skips while a draw is running. With freeCount at 0 or below it shows the "free draws
            // used up today" toast instead of calling the service; otherwise it draws once with
            // LOTTERY_TYPE_FREE.
            fun handleFreeDraw(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (loading.value) {
                        return@w
                    }
                    // The free button is hidden when freeCount is not above 0, but this check
                    // still catches a call made with a stale count.
                    if (props.freeCount <= 0) {
                        showToast(ShowToastOptions(title = "今日免费次数已用完", icon = "none"))
                        return@w
                    }
                    await(performDraw(LOTTERY_TYPE_FREE, 1))
                })
            }
            // Only the loading flag is checked; there is no local balance check, and count is
            // passed through as given.
            fun handlePaidDraw(count: Number): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    if (loading.value) {
                        return@w
                    }
                    await(performDraw(LOTTERY_TYPE_PAID, count))
                })
            }
            // Only emits close; the modal stays visible until the parent sets show to false.
            fun closeModal() {
                emit("close")
            }
            // Builds the whole tree only while show is true, and otherwise returns a v-if comment
            // placeholder.
            return fun(): Any? {
                return if (_ctx.show) {
                    _cE("view", _uM("key" to 0, "class" to "lottery-modal-container"), _uA(
                        _cE("view", _uM("class" to "modal-overlay", "onClick" to ::closeModal)),
                        _cE("view", _uM("class" to "lottery-modal"), _uA(
                            _cE("view", _uM("class" to "close-btn", "onClick" to ::closeModal), _uA(
                                _cE("text", _uM("class" to "close-icon"), "✕")
                            )),
                            _cE("view", _uM("class" to "modal-header"), _uA(
                                _cE("text", _uM("class" to "modal-title"), "幸运抽奖")
                            )),
                            _cE("view", _uM("class" to "lottery-info"), _uA(
                                _cE("view", _uM("class" to "info-item"), _uA(
                                    _cE("text", _uM("class" to "info-label"), "免费次数:"),
                                    _cE("text", _uM("class" to "info-value"), _tD(_ctx.freeCount) + "/" + _tD(_ctx.maxFreeCount), 1)
                                )),
                                _cE("view", _uM("class" to "info-item"), _uA(
                                    _cE("text", _uM("class" to "info-label"), "幸运值:"),
                                    _cE("text", _uM("class" to "info-value"), _tD(_ctx.luckyPoints), 1)
                                ))
                            )),
                            _cE("view", _uM("class" to "lottery-wheel"), _uA(
                                _cE("view", _uM("class" to "wheel-container"), _uA(
                                    _cE("text", _uM("class" to "wheel-text"), "抽奖转盘")
                                ))
                            )),
                            _cE("view", _uM("class" to "lottery-actions"), _uA(
                                if (_ctx.freeCount > 0) {
                                    // Present only while freeCount is above 0. The disabled class
                                    // only changes styling, so clicks still reach handleFreeDraw,
                                    // which does the loading check itself.
                                    _cE("view", _uM("key" to 0, "class" to _nC(_uA(
                                        "action-btn free-btn",
                                        _uM("disabled" to loading.value)
                                    )), "onClick" to ::handleFreeDraw), _uA(
                                        _cE("text", _uM("class" to "btn-text"), "免费抽奖")
                                    ), 2)
                                } else {
                                    // Comment placeholder in place of the free button when no free
                                    // draws remain.
                                    _cC("v-if", true)
                                },
                                _cE("view", _uM("class" to _nC(_uA(
                                    "action-btn paid-btn",
                                    _uM("disabled" to loading.value)
                                )), "onClick" to fun(){
                                    // Single paid draw with count 1; the ¥1 on the label is
                                    // display text only and is not sent in the payload.
                                    handlePaidDraw(1)
                                }), _uA(
                                    _cE("text", _uM("class" to "btn-text"), "单次抽奖 ¥1")
                                ), 10, _uA(
                                    "onClick"
                                )),
                                _cE("view", _uM("class" to _nC(_uA(
                                    "action-btn paid-btn-ten",
                                    _uM("disabled" to loading.value)
                                )), "onClick" to fun(){
                                    // Ten-draw with count 10; like ¥1 above, ¥9 appears only in
                                    // the label, and the payload carries just the type and the
                                    // count.
                                    handlePaidDraw(10)
                                }), _uA(
                                    _cE("text", _uM("class" to "btn-text"), "十连抽 ¥9")
                                ), 10, _uA(
                                    "onClick"
                                ))
                            ))
                        ))
                    ))
                } else {
                    _cC("v-if", true)
                }
            }
        }
        
        /**
         * Normalised once, on first access, from styles0.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { _nCS(_uA(
            styles0
        )) }
        /**
         * The getter builds a new map on each read; the lazy styles value above keeps the
         * normalised result.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Most classes are plain rules. The action-btn entry also holds its base rules
                // under "", a top margin for an action button that follows another inside
                // .lottery-actions, and a .disabled variant that turns the button grey at 0.6
                // opacity. The free, paid and ten-draw buttons differ only in background colour.
                return _uM("lottery-modal-container" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "zIndex" to 9999)), "modal-overlay" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.6)")), "lottery-modal" to _pS(_uM("position" to "absolute", "top" to "50%", "left" to "50%", "transform" to "translate(-50%, -50%)", "width" to "680rpx", "backgroundImage" to "none", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx", "paddingTop" to "48rpx", "paddingRight" to "48rpx", "paddingBottom" to "48rpx", "paddingLeft" to "48rpx", "display" to "flex", "flexDirection" to "column")), "close-btn" to _pS(_uM("position" to "absolute", "top" to "24rpx", "right" to "24rpx", "width" to "60rpx", "height" to "60rpx", "display" to "flex", "flexDirection" to "row", "flexWrap" to "nowrap", "alignItems" to "center", "justifyContent" to "center")), "close-icon" to _pS(_uM("fontSize" to "40rpx", "color" to "#999999")), "modal-header" to _pS(_uM("textAlign" to "center", "marginBottom" to "32rpx")), "modal-title" to _pS(_uM("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#333333", "display" to "flex")), "lottery-info" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "nowrap", "justifyContent" to "space-around", "marginBottom" to "32rpx", "paddingTop" to "24rpx", "paddingRight" to "24rpx", "paddingBottom" to "24rpx", "paddingLeft" to "24rpx", "backgroundImage" to "none", "backgroundColor" to "#f5f5f5", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "info-item" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "nowrap", "alignItems" to "center")), "info-label" to _pS(_uM("fontSize" to "28rpx", "color" to "#666666", "marginRight" to "16rpx", "display" to "flex")), "info-value" to _pS(_uM("fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#FF6B35", "display" to "flex")), "lottery-wheel" to _pS(_uM("width" to "100%", "height" to "400rpx", "marginBottom" to "32rpx", "display" to "flex", "flexDirection" to "row", "flexWrap" to "nowrap", "alignItems" to "center", "justifyContent" to "center", "backgroundImage" to "none", "backgroundColor" to "#f9f9f9", "borderTopLeftRadius" to "16rpx", "borderTopRightRadius" to "16rpx", "borderBottomRightRadius" to "16rpx", "borderBottomLeftRadius" to "16rpx")), "wheel-container" to _pS(_uM("display" to "flex", "flexDirection" to "row", "flexWrap" to "nowrap", "alignItems" to "center", "justifyContent" to "center")), "wheel-text" to _pS(_uM("fontSize" to "28rpx", "color" to "#999999", "display" to "flex")), "lottery-actions" to _pS(_uM("display" to "flex", "flexDirection" to "column", "flexWrap" to "nowrap")), "action-btn" to _uM(".lottery-actions .action-btn+" to _uM("marginTop" to "24rpx"), "" to _uM("width" to "100%", "height" to "88rpx", "borderTopLeftRadius" to "44rpx", "borderTopRightRadius" to "44rpx", "borderBottomRightRadius" to "44rpx", "borderBottomLeftRadius" to "44rpx", "display" to "flex", "flexDirection" to "row", "flexWrap" to "nowrap", "alignItems" to "center", "justifyContent" to "center"), ".disabled" to _uM("backgroundImage" to "none", "backgroundColor" to "#cccccc", "opacity" to 0.6)), "free-btn" to _pS(_uM("backgroundColor" to "#FF6B35")), "paid-btn" to _pS(_uM("backgroundColor" to "#37B1F2")), "paid-btn-ten" to _pS(_uM("backgroundColor" to "#9C27B0")), "btn-text" to _pS(_uM("fontSize" to "32rpx", "color" to "#ffffff", "fontWeight" to "bold", "display" to "flex")))
            }
    }
}
