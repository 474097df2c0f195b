/*
 * Renders an icon as a single text element whose content is a glyph looked up by name from a fixed
 * table and whose inline style is built from the size and color props. The setup closure builds
 * two computed values: one maps the type prop to its glyph and the other builds the style string.
 * Both feed the render function it returns, and a tap emits "click". The static styles give the
 * element the uniicons font family.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.toString

/**
 * Props are read through `$props`, so the declared defaults apply: type is required, size defaults
 * to 24, and color defaults to "#333333".
 */
open class GenComponentsBaseUniIcons : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var type: String by `$props`
    open var size: Any by `$props`
    open var color: String by `$props`
    companion object {
        /**
         * Runs once per component instance and returns the render function; the computed values
         * and the click handler live in this closure and are shared by every later render.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsBaseUniIcons) -> Any? = fun(__props): Any? {
            // The non-null assertion throws if setup is called when no component instance is
            // current.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsBaseUniIcons
            val __cache = __ins.renderCache
            fun __ins_emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Each entry pairs an icon name, as passed in the type prop, with the character string
            // to show in the icon font; lookups are by exact, case-sensitive name.
            val iconMap = Map<String, String>(_uA(
                _uA(
                    "arrow-down",
                    "\ue6be"
                ),
                _uA(
                    "arrow-left",
                    "\ue6bc"
                ),
                _uA(
                    "arrow-right",
                    "\ue6bb"
                ),
                _uA(
                    "arrow-up",
                    "\ue6bd"
                ),
                _uA(
                    "back",
                    "\ue6b9"
                ),
                _uA(
                    "calendar",
                    "\ue6a0"
                ),
                _uA(
                    "calendar-filled",
                    "\ue6c0"
                ),
                _uA(
                    "chat",
                    "\ue65d"
                ),
                _uA(
                    "chat-filled",
                    "\ue659"
                ),
                _uA(
                    "phone",
                    "\ue69c"
                ),
                _uA(
                    "phone-filled",
                    "\ue69b"
                ),
                _uA(
                    "location",
                    "\ue6ae"
                ),
                _uA(
                    "location-filled",
                    "\ue6af"
                ),
                _uA(
                    "info",
                    "\ue669"
                ),
                _uA(
                    "info-filled",
                    "\ue649"
                ),
                _uA(
                    "person",
                    "\ue699"
                ),
                _uA(
                    "person-filled",
                    "\ue69d"
                ),
                _uA(
                    "search",
                    "\ue654"
                ),
                _uA(
                    "weixin",
                    "\ue691"
                ),
                _uA(
                    "locked",
                    "\ue66b"
                ),
                _uA(
                    "locked-filled",
                    "\ue668"
                ),
                _uA(
                    "gear",
                    "\ue664"
                ),
                _uA(
                    "gear-filled",
                    "\ue661"
                ),
                _uA(
                    "settings",
                    "\ue653"
                ),
                _uA(
                    "settings-filled",
                    "\ue6ce"
                ),
                _uA(
                    "notification",
                    "\ue6a6"
                ),
                _uA(
                    "notification-filled",
                    "\ue6c1"
                ),
                _uA(
                    "list",
                    "\ue644"
                ),
                _uA(
                    "chatbubble",
                    "\ue697"
                ),
                _uA(
                    "chatbubble-filled",
                    "\ue694"
                ),
                _uA(
                    "share",
                    "\ue672"
                ),
                _uA(
                    "forward",
                    "\ue6ba"
                ),
                _uA(
                    "redo",
                    "\ue6ba"
                ),
                _uA(
                    "heart",
                    "\ue6a3"
                ),
                _uA(
                    "heart-filled",
                    "\ue68c"
                ),
                _uA(
                    "camera",
                    "\ue65a"
                ),
                _uA(
                    "camera-filled",
                    "\ue658"
                ),
                _uA(
                    "checkbox-filled",
                    "\ue62c"
                ),
                _uA(
                    "close",
                    "\ue673"
                ),
                _uA(
                    "compose",
                    "\ue67f"
                ),
                _uA(
                    "gift",
                    "\ue6a4"
                ),
                _uA(
                    "gift-filled",
                    "\ue6c4"
                ),
                _uA(
                    "flag",
                    "\ue65f"
                ),
                _uA(
                    "image",
                    "\ue670"
                ),
                _uA(
                    "medal-filled",
                    "\ue6c3"
                ),
                _uA(
                    "paperplane",
                    "\ue672"
                ),
                _uA(
                    "shop",
                    "\ue62f"
                ),
                _uA(
                    "spinner-cycle",
                    "\ue68a"
                ),
                _uA(
                    "star",
                    "\ue688"
                ),
                _uA(
                    "star-filled",
                    "\ue68f"
                ),
                _uA(
                    "wallet",
                    "\ue6b1"
                ),
                _uA(
                    "wallet-filled",
                    "\ue6c2"
                ),
                _uA(
                    "fire",
                    "\ue6a1"
                ),
                _uA(
                    "auth-filled",
                    "\ue6cc"
                ),
                _uA(
                    "eye",
                    "\ue651"
                )
            ))
            // A type missing from the table, such as "Arrow-Down" or "", yields "", so the element
            // renders with no glyph rather than failing.
            val unicode = computed<String>(fun(): String {
                var code: String? = iconMap.get(__props.type)
                if (code != null) {
                    return code
                }
                return ""
            }
            )
            // Builds the whole inline style string; e.g. size 24 with the default color gives
            // "font-size: 24rpx; color: #333333; line-height: 1;", while size "20px" is passed
            // through unchanged.
            val iconSize = computed<String>(fun(): String {
                var size: String
                // numeric sizes are given in rpx
                if (UTSAndroid.`typeof`(__props.size) === "number") {
                    // Only numbers get a unit appended; a string such as "2em" keeps its own unit,
                    // and any size that is neither a number nor a string fails the cast on the
                    // next branch.
                    size = (__props.size as Number).toString(10) + "rpx"
                 } else {
                    size = __props.size as String
                }
                return "font-size: " + size + "; color: " + __props.color + "; line-height: 1;"
            }
            )
            // Emits "click" with no arguments, so listeners cannot tell which icon was tapped
            // except by their own binding.
            val _click = fun() {
                __ins_emit("click")
            }
            // Runs on every render and reads both computed values there, so a change to type, size
            // or color re-renders the element with the new glyph and style.
            return fun(): Any? {
                return _cE("text", _uM("class" to "uni-icons", "style" to _nS(iconSize.value), "onClick" to _click), _tD(unicode.value), 5 /* TEXT, STYLE */)
            }
        }
        /**
         * Built once, on first access, from styles0; later reads reuse the same map.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Pairs the uni-icons class, which sets the uniicons font family and centers the text,
         * with a font-face entry that registers that same family; the glyph strings only show
         * correctly when both names match.
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return _uM("uni-icons" to _pS(_uM("fontFamily" to "uniicons", "textAlign" to "center")), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "uniicons", "src" to "url('/assets/uniicons.32e978a5.ttf')")))
            }
        /**
         * Attributes not declared as props fall through to the root text element.
         */
        var inheritAttrs = true
        var inject = _uM<String, Map<String, Any?>>()
        /**
         * Declares "click" as the only event the component emits.
         */
        var emits: Map<String, Any?> = _uM(
            "click" to null
        )
        /**
         * Size accepts either Number or String, which is why the computed style checks its runtime
         * type before adding a unit.
         */
        var props = _nP(_uM("type" to _uM("type" to "String", "required" to true), "size" to _uM("type" to _uA("Number", "String"), "default" to 24), "color" to _uM("type" to "String", "default" to "#333333")))
        /**
         * Lists size and color, the two props given defaults in the declaration above.
         */
        var propsNeedCastKeys = _uA<String>(
            "size",
            "color"
        )
        /**
         * Uses no child components.
         */
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
