/*
 * Renders a horizontal row holding a location icon and one line of text built from a city name and
 * a distance. The setup function turns the props into cached computed values: the distance is
 * normalised into metres or kilometres and joined to the city with a chosen separator, while size
 * and textColor pick class names. The render function it returns only reads those computeds, so a
 * prop change re-derives just the pieces that depend on it. The class names map onto the style
 * table in the companion object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.indexOf
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseFloat
import io.dcloud.uts.toFixed
import io.dcloud.uts.toString

open class GenComponentsBaseLocationInfo : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Each prop is read through $props, so it holds the parent's value or the string default
     * declared in props below.
     */
    open var city: String by `$props`
    open var distance: String by `$props`
    open var textColor: String by `$props`
    open var size: String by `$props`
    open var separator: String by `$props`
    companion object {
        /**
         * Setup runs once per instance; the computeds it creates cache their results until a prop
         * they read changes.
         */
        var setup: (__props: GenComponentsBaseLocationInfo) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsBaseLocationInfo
            val _cache = __ins.renderCache
            // Values that already carry a unit pass through; plain numbers are taken as metres.
            val formatDistance = fun(dist: String): String {
                // An empty distance yields empty text, which lets displayText fall back to the
                // city alone.
                if (dist == "") {
                    return ""
                }
                // Any string containing "m" returns unchanged, so values such as "800m" or "2.5km"
                // are shown as given.
                if (dist.indexOf("km") >= 0 || dist.indexOf("m") >= 0) {
                    return dist
                }
                val num = parseFloat(dist)
                // Unparseable or negative input also gives empty text rather than a malformed
                // figure.
                if (isNaN(num) || num < 0) {
                    return ""
                }
                // Values of 1000 or more become kilometres with one decimal, e.g. "1500" gives
                // "1.5km" and "12345" gives "12.3km".
                if (num >= 1000) {
                    return "${(num / 1000).toFixed(1)}km"
                }
                // Smaller values are rounded to whole metres, e.g. "850.4" gives "850m".
                return "${Math.round(num).toString(10)}m"
            }
            val displayDistance = computed(fun(): String {
                return formatDistance(__props.distance)
            }
            )
            val separatorText = computed(fun(): String {
                // Only the exact value "space" gives a plain space; the default "dot" and any
                // other value give a spaced middle dot.
                return if (__props.separator == "space") {
                    " "
                } else {
                    " · "
                }
            }
            )
            val displayText = computed(fun(): String {
                val cityVal = __props.city
                val distVal = displayDistance.value
                // City and distance are joined only when both are non-empty, so no stray separator
                // appears when one is missing.
                if (distVal != "" && cityVal != "") {
                    return "${cityVal}${separatorText.value}${distVal}"
                } else if (cityVal != "") {
                    return cityVal
                } else if (distVal != "") {
                    return distVal
                }
                // This fixed fallback text shows only when both the city and the formatted
                // distance are empty.
                return "未知位置"
            }
            )
            val sizeClass = computed(fun(): String {
                return if (__props.size == "small") {
                    "size-small"
                } else {
                    "size-normal"
                }
            }
            )
            val iconSizeClass = computed(fun(): String {
                return if (__props.size == "small") {
                    "icon-small"
                } else {
                    "icon-normal"
                }
            }
            )
            // Returns two classes, colour then size, e.g. textColor "light" with size "small"
            // gives "text-light text-small"; unknown colours use "text-default".
            val textClass = computed(fun(): String {
                var colorClass = "text-default"
                if (__props.textColor == "light") {
                    colorClass = "text-light"
                } else if (__props.textColor == "dark") {
                    colorClass = "text-dark"
                }
                var sizeClassVal = ""
                if (__props.size == "small") {
                    sizeClassVal = "text-small"
                } else {
                    sizeClassVal = "text-normal"
                }
                return "${colorClass} ${sizeClassVal}"
            }
            )
            // The icon and text nodes each read their own computed class, so a size change updates
            // both.
            return fun(): Any? {
                return _cE("view", _uM("class" to _nC(_uA("location-info", sizeClass.value))), _uA(
                    _cE("image", _uM("class" to _nC(_uA("location-icon", iconSizeClass.value)), "src" to "https://assets.example/iconimages/n_index_position.png", "mode" to "aspectFit"), null, 2),
                    _cE("text", _uM("class" to _nC(_uA("location-text", textClass.value))), _tD(displayText.value), 3)
                ), 2)
            }
        }
        /**
         * Built lazily from styles0 once, on first access.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return _uM("location-info" to _pS(_uM("flexDirection" to "row", "alignItems" to "center")), "location-icon" to _pS(_uM("marginRight" to "8rpx")), "icon-normal" to _pS(_uM("width" to "28rpx", "height" to "28rpx")), "icon-small" to _pS(_uM("width" to "24rpx", "height" to "24rpx")), "text-normal" to _pS(_uM("fontSize" to "24rpx")), "text-small" to _pS(_uM("fontSize" to "22rpx")), "text-default" to _pS(_uM("color" to "#666666")), "text-light" to _pS(_uM("color" to "#999999")), "text-dark" to _pS(_uM("color" to "#333333")))
            }
        open var inheritAttrs = true
        open var inject: Map<String, Map<String, Any?>> = _uM()
        open var emits: Map<String, Any?> = _uM()
        /**
         * Each prop is a String with a default, so the computeds never see a missing value.
         */
        open var props = _nP(_uM("city" to _uM("type" to "String", "default" to ""), "distance" to _uM("type" to "String", "default" to ""), "textColor" to _uM("type" to "String", "default" to "default"), "size" to _uM("type" to "String", "default" to "normal"), "separator" to _uM("type" to "String", "default" to "dot")))
        open var propsNeedCastKeys: UTSArray<String> = _uA(
            "city",
            "distance",
            "textColor",
            "size",
            "separator"
        )
        open var components: Map<String, CreateVueComponent> = _uM()
    }
}
