/*
 * Declares a component with a single boolean show prop and two declared events, but its setup
 * returns a render function that always yields null, so nothing appears whatever show is. It has
 * no styles and no child components.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

open class GenComponentsBaseWechatGuideOverlay : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Defaults to false when the parent does not pass it.
     */
    open var show: Boolean by `$props`
    companion object {
        /**
         * Runs once per instance; it takes the current instance and its proxy but reads neither
         * show nor any other state.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsBaseWechatGuideOverlay) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsBaseWechatGuideOverlay
            val __cache = __ins.renderCache
            // renders nothing
            return fun(): Any? {
                return null
            }
        }
        /**
         * Built lazily from an empty array, so the component adds no style rules.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(UTSArray())
        }
        var inheritAttrs = true
        var inject = _uM<String, Map<String, Any?>>()
        /**
         * Declares "close" and "update:show" so a parent can listen for them or bind show two-way.
         */
        var emits: Map<String, Any?> = _uM(
            "close" to null,
            "update:show" to null
        )
        /**
         * Show is the only prop; its default of false is applied when it is omitted.
         */
        var props = _nP(_uM("show" to _uM("type" to "Boolean", "default" to false)))
        var propsNeedCastKeys = _uA<String>(
            "show"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
