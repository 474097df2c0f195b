/*
 * Renders a loading indicator: a bordered circle sized and coloured from the props, with a caption
 * below it. It renders a placeholder when show is false. The fullscreen prop switches to a fixed
 * class that covers the page. All layout comes from the static style map in the companion object,
 * and the inline style sets only the circle's size and border colour.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * 加载指示：show 为 false 时不渲染；fullscreen 时铺满页面（传 "" 即为开启）；color、size 为指示圈颜色与尺寸（rpx）
 */
open class GenComponentsBaseLoading : VueComponent {
	constructor(__ins: ComponentInternalInstance) : super(__ins)

	open var show: Boolean by `$props`
	open var fullscreen: Any? by `$props`
	open var color: String by `$props`
	open var size: Any? by `$props`
	open var text: String by `$props`

	companion object {
		@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenComponentsBaseLoading) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenComponentsBaseLoading
			val _cache = __ins.renderCache
			return fun(): Any? {
				if (!_ctx.show) {
					// Returns a comment placeholder instead of the view, so nothing takes up
					// space.
					return _cC("v-if", true)
				}
				// Any value other than null or false turns fullscreen on, so "" does too.
				val full = _ctx.fullscreen != null && _ctx.fullscreen != false
				// The value is stringified and rpx is appended. For example, size 48 gives "48rpx"
				// for both width and height, and no size gives "40rpx".
				val size = (_ctx.size ?: 40).toString() + "rpx"
				// The fullscreen class adds a fixed, translucent white cover over the page.
				return _cE("view", _uM("class" to (if (full) "loading-wrap loading-fullscreen" else "loading-wrap")), _uA(
					_cE("view", _uM("class" to "loading-circle", "style" to _nS(_uM("width" to size, "height" to size, "borderColor" to _ctx.color)))),
					_cE("text", _uM("class" to "loading-text"), _ctx.text, 1)
				))
			}
		}
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(
				styles0
			))
		}
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM("loading-wrap" to _pS(_uM("alignItems" to "center", "justifyContent" to "center")), "loading-fullscreen" to _pS(_uM("position" to "fixed", "left" to 0, "right" to 0, "top" to 0, "bottom" to 0, "backgroundColor" to "rgba(255,255,255,0.6)")), "loading-circle" to _pS(_uM("borderWidth" to "4rpx", "borderStyle" to "solid", "borderRadius" to "50%")), "loading-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999", "marginTop" to "12rpx")))
			}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		/**
		 * show defaults to true, so the indicator renders unless show is explicitly set to false.
		 */
		var props = _nP(_uM("show" to _uM("type" to "Boolean", "default" to true), "fullscreen" to _uM("default" to null), "color" to _uM("type" to "String", "default" to "#37B1F2"), "size" to _uM("default" to 40), "text" to _uM("type" to "String", "default" to "加载中...")))
		var propsNeedCastKeys: UTSArray<String> = _uA("show")
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
