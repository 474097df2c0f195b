/*
 * Renders a centred section heading whose text can sit between two thin horizontal rules. The
 * setup function creates no reactive state and simply returns a render closure. That closure reads
 * title and showLine straight from the component proxy on every render. Both rules depend on the
 * same showLine flag, so either both are drawn or neither is. Props, defaults and the flex styles
 * that size the rules are declared in the companion object.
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
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenComponentsBaseSectionTitle : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    open var title: String by `$props`
    open var showLine: Boolean by `$props`
    companion object {
        /**
         * Nothing is cached or computed here; all reactivity comes from the props read inside the
         * returned closure.
         */
        var setup: (__props: GenComponentsBaseSectionTitle) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsBaseSectionTitle
            val _cache = __ins.renderCache
            return fun(): Any? {
                // The children are ordered rule, text, rule; the two rules carry the distinct keys
                // 0 and 1 so they can be told apart.
                return _cE("view", _uM("class" to "section-title"), _uA(
                    if (_ctx.showLine) {
                        _cE("view", _uM("key" to 0, "class" to "section-line"))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("text", _uM("class" to "section-text"), _tD(_ctx.title), 1),
                    if (_ctx.showLine) {
                        _cE("view", _uM("key" to 1, "class" to "section-line"))
                    } else {
                        _cC("v-if", true)
                    }
                ))
            }
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * With the default empty title the text element is still rendered, so only the two rules
         * and the text padding between them appear.
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("title" to _uM("type" to "String", "default" to ""), "showLine" to _uM("type" to "Boolean", "default" to true)))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "title",
            "showLine"
        )
        var emits: Map<String, Any?> = _uM()
        var components: Map<String, CreateVueComponent> = _uM()
        /**
         * The map is built once from styles0 on first access and then reused.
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
                // Each rule grows from a zero basis with a grow factor of 1, so the two rules
                // split the leftover row width equally and keep the text centred.
                return _uM("section-title" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "paddingTop" to "32rpx", "paddingBottom" to "24rpx", "paddingLeft" to "30rpx", "paddingRight" to "30rpx")), "section-line" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "1rpx", "backgroundColor" to "#EEEEEE")), "section-text" to _pS(_uM("fontSize" to "26rpx", "color" to "#999999", "paddingLeft" to "24rpx", "paddingRight" to "24rpx")))
            }
    }
}
