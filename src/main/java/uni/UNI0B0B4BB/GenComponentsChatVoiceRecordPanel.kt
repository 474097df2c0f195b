/*
 * Draws a full-screen voice-recording overlay whose look is driven by four props: show, duration,
 * isCancel and volume. The companion's setup builds two computed strings, the clock text and the
 * hint text, plus a helper that sizes five volume bars. It then returns a render function that the
 * runtime re-runs when those props change. When isCancel is true, modifier classes restyle the
 * panel, clock, tip and indicator, and the icon switches to a red muted microphone. The class and
 * prop tables below the setup give the runtime the declared props, the events and the style sheet.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray

@Suppress("UNUSED_EXPRESSION", "UNUSED_VARIABLE", "UNUSED_ANONYMOUS_PARAMETER")
open class GenComponentsChatVoiceRecordPanel: VueComponent {
    constructor(__ins: ComponentInternalInstance): super(__ins)
    /**
     * Each prop is delegated to `$props`, so a read always returns the value the parent currently
     * passes, and the declared defaults apply when the parent passes nothing.
     */
    open var show:Boolean by `$props`
    open var duration:Number by `$props`
    open var isCancel:Boolean by `$props`
    open var volume:Number by `$props`
    companion object {
        /**
         * Runs once per component instance; the computed values and the helper it creates are
         * reused by every call of the returned render function.
         */
        var setup: (props: GenComponentsChatVoiceRecordPanel) -> Any = fun(props): Any {
            // The `!!` throws if setup is called outside component setup, where there is no
            // current instance.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsChatVoiceRecordPanel
            var _cache = __ins.renderCache
            // Splits whole seconds into a zero-padded mm:ss string; for example, duration 75 gives
            // floor(75/60)=1 and 75%60=15, so the text is "01:15". It is recomputed only when
            // duration changes.
            val formatDuration = computed(fun(): String {
                val totalSeconds = props.duration
                val minutes = Math.floor(totalSeconds.div(60))
                val seconds = totalSeconds.rem(60)
                // Only single-digit values get a leading zero, so 125 minutes shows as "125", not
                // as a truncated value.
                val minutesStr = if (minutes < 10) "0" + minutes.toString(10) else minutes.toString(10)
                val secondsStr = if (seconds < 10) "0" + seconds.toString(10) else seconds.toString(10)
                return "" + minutesStr + ":" + secondsStr
            }
            )
            // Chooses one of two fixed hint strings based on isCancel, so the tip text follows the
            // cancel state with no extra logic in the render.
            val cancelText = computed(fun(): String {
                return if (props.isCancel) "松开手指，取消发送" else "松开发送，上滑取消"
            }
            )
            // Bar height in rpx: scaled by volume, alternating bar factor, plus random jitter, clamped to [min, max]
            val getVolumeHeight = fun(index: Number): Number {
                val minHeight: Number = 20
                val maxHeight: Number = 60
                // volume is read as a 0–100 percentage; for example, volume 50 gives a factor of
                // 0.5.
                val volumeFactor = props.volume.div(100)
                // Even-indexed bars are stretched and odd ones shrunk, so the five bars alternate
                // tall and short instead of forming one flat line.
                val heightFactor = if (numberEquals(index.rem(2), 0)) 1.2 else 0.8
                // With volume 50, bar 0 gets 20+0.5*40*1.2=44 and bar 1 gets 20+0.5*40*0.8=36;
                // with volume 100, bar 0 reaches 68, which the clamp later cuts to 60.
                val baseHeight = minHeight.plus(volumeFactor.times(maxHeight.minus(minHeight)).times(heightFactor))
                // Adds 0 to just under 10 each time the function is called, so the bars change
                // height on every re-render even when volume stays the same.
                val randomVariation = Math.random().times(10)
                // The clamp keeps the result within 20–60, which matches the 60rpx height of the
                // bar container; for example, volume 0 yields 20–29 after the floor.
                return Math.floor(Math.min(maxHeight, Math.max(minHeight, baseHeight.plus(randomVariation))))
            }
            // Reads props through `_ctx`, so a change to any of the four props re-runs this
            // function and recomputes the bar heights.
            return fun(): Any? {
                var _component_uni_icons = resolveEasyComponent("uni-icons", GenUniModulesUniIconsComponentsUniIconsUniIconsClass)
                // The trailing numbers on the created nodes are patch hints marking which parts
                // are dynamic: 4 for style, 2 for class, 1 for text, 3 for both class and text,
                // and 8 together with the list of changing props.
                return if (_ctx.show) {
                    _cE("view", _uM("key" to 0, "class" to "voice-record-panel"), _uA(
                        _cE("view", _uM("class" to "panel-mask")),
                        _cE("view", _uM("class" to _nC(_uA(
                            "panel-content",
                            if (_ctx.isCancel) "panel-cancel" else ""
                        ))), _uA(
                            _cE("view", _uM("class" to "mic-area"), _uA(
                                _cE("view", _uM("class" to _nC(_uA(
                                    "mic-icon-wrapper",
                                    if (_ctx.isCancel) "mic-cancel" else ""
                                ))), _uA(
                                    _cE("view", _uM("class" to "volume-bars"), _uA(
                                        _cE("view", _uM("class" to "volume-bar", "style" to _nS(_uM("height" to getVolumeHeight(0) + "rpx"))), null, 4),
                                        _cE("view", _uM("class" to "volume-bar", "style" to _nS(_uM("height" to getVolumeHeight(1) + "rpx"))), null, 4),
                                        _cE("view", _uM("class" to "volume-bar", "style" to _nS(_uM("height" to getVolumeHeight(2) + "rpx"))), null, 4),
                                        _cE("view", _uM("class" to "volume-bar", "style" to _nS(_uM("height" to getVolumeHeight(3) + "rpx"))), null, 4),
                                        _cE("view", _uM("class" to "volume-bar", "style" to _nS(_uM("height" to getVolumeHeight(4) + "rpx"))), null, 4)
                                    )),
                                    _cV(_component_uni_icons, _uM("type" to if (_ctx.isCancel) "micoff-filled" else "mic-filled", "size" to "80", "color" to if (_ctx.isCancel) "#FF4444" else "#FFFFFF"), null, 8, _uA(
                                        "type",
                                        "color"
                                    ))
                                ), 2)
                            )),
                            _cE("view", _uM("class" to "duration-area"), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "duration-text",
                                    if (_ctx.isCancel) "duration-cancel" else ""
                                ))), _tD(formatDuration.value), 3)
                            )),
                            _cE("view", _uM("class" to "tip-area"), _uA(
                                _cE("text", _uM("class" to _nC(_uA(
                                    "tip-text",
                                    if (_ctx.isCancel) "tip-cancel" else ""
                                ))), _tD(cancelText.value), 3)
                            )),
                            _cE("view", _uM("class" to _nC(_uA(
                                "cancel-indicator",
                                if (_ctx.isCancel) "cancel-active" else ""
                            ))), _uA(
                                _cE("text", _uM("class" to "cancel-icon"), "↑"),
                                _cE("text", _uM("class" to "cancel-text"), _tD(if (_ctx.isCancel) "松开取消" else "上滑取消"), 1)
                            ), 2)
                        ), 2)
                    ))
                } else {
                    // When hidden, a comment placeholder is rendered instead of nothing, so the
                    // v-if branch keeps a node in the tree.
                    _cC("v-if", true)
                }
            }
        }
        ;
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares a single "close" event with no validator.
         */
        var emits: Map<String, Any?> = _uM("close" to null)
        /**
         * The defaults (false, 0, false, 0) mean the panel is hidden and would show "00:00" with
         * minimum-height bars if the parent passes no props.
         */
        var props = _nP(_uM("show" to _uM("type" to "Boolean", "default" to false), "duration" to _uM("type" to "Number", "default" to 0), "isCancel" to _uM("type" to "Boolean", "default" to false), "volume" to _uM("type" to "Number", "default" to 0)))
        /**
         * Names the same four keys that are declared in props.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "show",
            "duration",
            "isCancel",
            "volume"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * Normalized lazily through `_nCS` on first access and then reused; styles0 builds a new
         * map each time its getter runs.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The modifier classes (panel-cancel, mic-cancel, duration-cancel, tip-cancel,
                // cancel-active) come later in this map and override the background or color of
                // their base classes when isCancel adds them. volume-bars uses flex-end alignment
                // so the bars grow upward from a shared baseline inside the microphone circle.
                return _uM("voice-record-panel" to _pS(_uM("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 9999)), "panel-mask" to _pS(_uM("position" to "absolute", "top" to 0, "left" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)")), "panel-content" to _pS(_uM("position" to "relative", "width" to "400rpx", "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "backgroundColor" to "rgba(0,0,0,0.8)", "borderTopLeftRadius" to "24rpx", "borderTopRightRadius" to "24rpx", "borderBottomRightRadius" to "24rpx", "borderBottomLeftRadius" to "24rpx", "flexDirection" to "column", "alignItems" to "center")), "panel-cancel" to _pS(_uM("backgroundColor" to "rgba(255,68,68,0.9)")), "mic-area" to _pS(_uM("flexDirection" to "column", "alignItems" to "center", "marginBottom" to "24rpx")), "mic-icon-wrapper" to _pS(_uM("width" to "160rpx", "height" to "160rpx", "borderTopLeftRadius" to "80rpx", "borderTopRightRadius" to "80rpx", "borderBottomRightRadius" to "80rpx", "borderBottomLeftRadius" to "80rpx", "backgroundColor" to "rgba(255,255,255,0.2)", "flexDirection" to "column", "alignItems" to "center", "justifyContent" to "center", "position" to "relative")), "mic-cancel" to _pS(_uM("backgroundColor" to "rgba(255,255,255,0.3)")), "volume-bars" to _pS(_uM("position" to "absolute", "top" to "20rpx", "flexDirection" to "row", "alignItems" to "flex-end", "justifyContent" to "center", "height" to "60rpx")), "volume-bar" to _pS(_uM("width" to "8rpx", "backgroundColor" to "#4CD964", "borderTopLeftRadius" to "4rpx", "borderTopRightRadius" to "4rpx", "borderBottomRightRadius" to "4rpx", "borderBottomLeftRadius" to "4rpx", "marginLeft" to "4rpx", "marginRight" to "4rpx")), "duration-area" to _pS(_uM("marginBottom" to "16rpx")), "duration-text" to _pS(_uM("fontSize" to "48rpx", "fontWeight" to "bold", "color" to "#ffffff")), "duration-cancel" to _pS(_uM("color" to "#ffffff")), "tip-area" to _pS(_uM("marginBottom" to "24rpx")), "tip-text" to _pS(_uM("fontSize" to "28rpx", "color" to "rgba(255,255,255,0.8)")), "tip-cancel" to _pS(_uM("color" to "#ffffff")), "cancel-indicator" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "paddingTop" to "16rpx", "paddingRight" to "32rpx", "paddingBottom" to "16rpx", "paddingLeft" to "32rpx", "backgroundColor" to "rgba(255,255,255,0.1)", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to "32rpx", "borderBottomRightRadius" to "32rpx", "borderBottomLeftRadius" to "32rpx")), "cancel-active" to _pS(_uM("backgroundColor" to "rgba(255,255,255,0.3)")), "cancel-icon" to _pS(_uM("fontSize" to "28rpx", "color" to "rgba(255,255,255,0.8)", "marginRight" to "8rpx")), "cancel-text" to _pS(_uM("fontSize" to "26rpx", "color" to "rgba(255,255,255,0.8)")))
            }
    }
}
