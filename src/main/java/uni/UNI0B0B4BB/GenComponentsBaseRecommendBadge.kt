/*
 * Renders a small rounded badge with an optional icon and a text label, coloured by its type. The
 * setup function builds a computed class string from the type and showIcon props, plus a computed
 * icon source. It then returns a render closure that reads those computed values and the text
 * prop. The three props and their defaults are declared in the companion object. The static style
 * map defines the base look, one background colour per type, and the narrower padding used when
 * the icon is hidden.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenComponentsBaseRecommendBadge : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    open var type: String by `$props`
    open var text: String by `$props`
    open var showIcon: Boolean by `$props`
    companion object {
        /**
         * Runs once per instance and returns the render closure, which Vue calls again on each
         * re-render; the computed values are created here so they persist across renders.
         */
        var setup: (__props: GenComponentsBaseRecommendBadge) -> Any? = fun(__props): Any? {
            // The !! throws if setup ever runs without a current instance.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsBaseRecommendBadge
            val _cache = __ins.renderCache
            // Colour class by badge type, plus "no-icon" when the icon is hidden
            val badgeClass = computed(fun(): String {
                // Example: type "match" with showIcon false yields "badge-match no-icon", giving
                // the orange background and the narrower padding; an empty or unknown type falls
                // through to "badge-recommend".
                val cls = if (__props.type == "bound") {
                    "badge-bound"
                } else if (__props.type == "match") {
                    "badge-match"
                } else {
                    "badge-recommend"
                }
                if (!__props.showIcon) {
                    return cls + " no-icon"
                }
                return cls
            })
            // The string has no reactive dependency, so this computed value never changes after
            // the first evaluation.
            val iconSrc = computed(fun(): String {
                return "https://assets.example/iconimages/n_index_officialRecommendation.png"
            })
            return fun(): Any? {
                // The root keeps the fixed "recommend-badge" class and adds the type class, so a
                // type colour can override the base background.
                return _cE("view", _uM("class" to _nC(_uA("recommend-badge", badgeClass.value))), _uA(
                    if (_ctx.showIcon) {
                        _cE("view", _uM("key" to 0, "class" to "badge-icon-wrapper"), _uA(
                            _cE("image", _uM("class" to "badge-icon", "src" to iconSrc.value, "mode" to "aspectFill"), null, 8, _uA("src"))
                        ))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("text", _uM("class" to "badge-text"), _tD(_ctx.text), 1)
                ), 2)
            }
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * The default type "recommend" matches neither "bound" nor "match" and so gets the
         * "badge-recommend" class; showIcon defaults to true, so the icon shows unless it is
         * turned off.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("type" to _uM("type" to "String", "default" to "recommend"), "text" to _uM("type" to "String", "default" to "\u63A8\u8350"), "showIcon" to _uM("type" to "Boolean", "default" to true)))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "type",
            "text",
            "showIcon"
        )
        var emits: Map<String, Any?> = _uM()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * The map is built from styles0 on first access and then reused.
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
                // The ".no-icon" entry nested under "recommend-badge" supplies the horizontal
                // padding used when badgeClass adds "no-icon"; badge-recommend repeats the base
                // translucent black.
                return _uM("recommend-badge" to _uM("" to _uM("position" to "absolute", "top" to "8rpx", "left" to "8rpx", "height" to "44rpx", "backgroundColor" to "rgba(0,0,0,0.5)", "borderTopLeftRadius" to "22rpx", "borderTopRightRadius" to "22rpx", "borderBottomRightRadius" to "22rpx", "borderBottomLeftRadius" to "22rpx", "flexDirection" to "row", "alignItems" to "center"), ".no-icon" to _uM("paddingLeft" to "12rpx", "paddingRight" to "12rpx")), "badge-icon-wrapper" to _pS(_uM("width" to "44rpx", "height" to "44rpx", "borderTopLeftRadius" to "22rpx", "borderTopRightRadius" to "22rpx", "borderBottomRightRadius" to "22rpx", "borderBottomLeftRadius" to "22rpx", "overflow" to "hidden")), "badge-icon" to _pS(_uM("width" to "44rpx", "height" to "44rpx")), "badge-text" to _pS(_uM("fontSize" to "20rpx", "color" to "#FFFFFF", "lineHeight" to "44rpx", "paddingLeft" to "4rpx", "paddingRight" to "12rpx")), "badge-recommend" to _pS(_uM("backgroundColor" to "rgba(0,0,0,0.5)")), "badge-bound" to _pS(_uM("backgroundColor" to "#52C41A")), "badge-match" to _pS(_uM("backgroundColor" to "#FF9800")))
            }
    }
}
