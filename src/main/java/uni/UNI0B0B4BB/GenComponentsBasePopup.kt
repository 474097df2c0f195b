/*
 * Renders a full-screen mask holding a content view with the default slot, only while show is
 * true. A tap on the mask emits close, and a tap on the content is stopped so it does not reach
 * the mask. The component never changes show itself, so the parent must hide it in response to
 * close.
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
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * 弹出层：show 为 true 时显示遮罩与内容（默认插槽）；position 为 center / bottom / top；点遮罩发出 close
 */
open class GenComponentsBasePopup : VueComponent {
	constructor(__ins: ComponentInternalInstance) : super(__ins)

	open var show: Boolean by `$props`
	open var position: String by `$props`

	companion object {
		@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenComponentsBasePopup) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenComponentsBasePopup
			return fun(): Any? {
				if (!_ctx.show) {
					return _cC("v-if", true)
				}
				// position is appended as a class, so only bottom and top have their own rules.
				// center, and any other value, keeps the mask's centred alignment.
				return _cE("view", _uM("class" to "popup-mask popup-" + _ctx.position, "onClick" to fun() {
					__ins.emit("close")
				}), _uA(
					_cE("view", _uM("class" to "popup-content", "onClick" to withModifiers(fun() {}, _uA("stop"))), _uA(
						renderSlot(_ctx.`$slots`, "default")
					), 8, _uA("onClick"))
				), 8, _uA("onClick"))
			}
		}
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(
				styles0
			))
		}
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				// zIndex 999 keeps the mask above ordinary page content.
				return _uM("popup-mask" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "top" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "alignItems" to "center", "justifyContent" to "center", "zIndex" to 999)), "popup-bottom" to _pS(_uM("justifyContent" to "flex-end")), "popup-top" to _pS(_uM("justifyContent" to "flex-start")))
			}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM("close" to null)
		/**
		 * show defaults to false, so the popup stays hidden until a parent sets it.
		 */
		var props = _nP(_uM("show" to _uM("type" to "Boolean", "default" to false), "position" to _uM("type" to "String", "default" to "center")))
		var propsNeedCastKeys: UTSArray<String> = _uA("show")
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
