/*
 * Renders a tappable view whose class string is built from the props. Its content is either a
 * loading label or the default slot. Taps go through onTap, which emits click only when neither
 * loading nor disabled is set. The companion object holds the props, styles and emits declarations
 * that the framework reads to build the component.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * 按钮：type（primary / default / warn）、block 通栏、round 圆角、loading 时显示“处理中...”且不响应点击；默认插槽为按钮文字
 */
open class GenComponentsBaseButton : VueComponent {
	constructor(__ins: ComponentInternalInstance) : super(__ins)

	open var type: String by `$props`
	/**
	 * block is untyped. Any value other than null or false counts as set, so an empty-string
	 * attribute also enables it.
	 */
	open var block: Any? by `$props`
	open var round: Any? by `$props`
	open var loading: Boolean by `$props`
	open var disabled: Boolean by `$props`

	companion object {
		@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenComponentsBaseButton) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenComponentsBaseButton
			val _cache = __ins.renderCache
			val onTap = fun() {
				// Either flag suppresses the event, although the view still receives the tap.
				if (!_ctx.loading && !_ctx.disabled) {
					__ins.emit("click")
				}
			}
			return fun(): Any? {
				// Example: type primary with block true and loading true gives "btn btn-primary
				// btn-block btn-disabled". A type with no matching style entry, such as the
				// default "default", gets only the base btn look.
				val cls = "btn btn-" + _ctx.type + (if (_ctx.block != null && _ctx.block != false) " btn-block" else "") + (if (_ctx.loading || _ctx.disabled) " btn-disabled" else "")
				// While loading, the slot is replaced by white text for primary and warn, and by
				// blue text for any other type.
				return _cE("view", _uM("class" to cls, "onClick" to onTap), _uA(
					if (_ctx.loading) _cE("text", _uM("class" to (if (_ctx.type == "primary" || _ctx.type == "warn") "btn-text" else "btn-text-default")), "处理中...") else renderSlot(_ctx.`$slots`, "default")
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
				return _uM("btn" to _pS(_uM("height" to "88rpx", "paddingLeft" to "32rpx", "paddingRight" to "32rpx", "alignItems" to "center", "justifyContent" to "center", "borderRadius" to "44rpx", "backgroundColor" to "#FFFFFF", "borderWidth" to "1px", "borderStyle" to "solid", "borderColor" to "#DDDDDD")), "btn-primary" to _pS(_uM("backgroundColor" to "#37B1F2", "borderColor" to "#37B1F2")), "btn-warn" to _pS(_uM("backgroundColor" to "#FF4D4F", "borderColor" to "#FF4D4F")), "btn-block" to _pS(_uM("width" to "100%")), "btn-disabled" to _pS(_uM("opacity" to 0.6)), "btn-text" to _pS(_uM("fontSize" to "30rpx", "color" to "#FFFFFF")), "btn-text-default" to _pS(_uM("fontSize" to "30rpx", "color" to "#37B1F2")))
			}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM("click" to null)
		/**
		 * Only loading and disabled are typed Boolean and listed for casting below. block and
		 * round accept any value.
		 */
		var props = _nP(_uM("type" to _uM("type" to "String", "default" to "default"), "block" to _uM("default" to null), "round" to _uM("default" to null), "loading" to _uM("type" to "Boolean", "default" to false), "disabled" to _uM("type" to "Boolean", "default" to false)))
		var propsNeedCastKeys: UTSArray<String> = _uA("loading", "disabled")
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
