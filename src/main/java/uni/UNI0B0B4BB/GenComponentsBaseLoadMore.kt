/*
 * Shows one line of text chosen by status, with optional wording overrides from loadText. It emits
 * clickLoadMore only when tapped in the loadmore state.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * 列表底部加载状态：status 为 loadmore（上拉加载更多）、loading（加载中）、nomore（没有更多了）；
 * loadText 可覆盖文案 {contentdown, contentrefresh, contentnomore}；点击 loadmore 时触发 clickLoadMore
 */
open class GenComponentsBaseLoadMore : VueComponent {
	constructor(__ins: ComponentInternalInstance) : super(__ins)

	open var status: String by `$props`
	open var loadText: Any? by `$props`

	companion object {
		@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenComponentsBaseLoadMore) -> Any? = fun(__props): Any? {
			val __ins = getCurrentInstance()!!
			val _ctx = __ins.proxy as GenComponentsBaseLoadMore
			val text = fun(key: String, def: String): String {
				// loadText is used only if it is a UTSJSONObject. A missing or empty entry falls
				// back to def.
				val t = _ctx.loadText as? UTSJSONObject
				val v = t?.getString(key)
				return if (v != null && v != "") v else def
			}
			return fun(): Any? {
				// Any status other than loading or nomore, including unknown values, shows the
				// contentdown text.
				val label = when (_ctx.status) {
					"loading" -> text("contentrefresh", "加载中...")
					"nomore" -> text("contentnomore", "没有更多了")
					else -> text("contentdown", "上拉加载更多")
				}
				return _cE("view", _uM("class" to "load-more", "onClick" to fun() {
					// Taps in any other status, including unknown ones that show the loadmore
					// text, emit nothing.
					if (_ctx.status == "loadmore") {
						// The payload carries the status under detail, for example
						// {detail:{status:"loadmore"}}.
						__ins.emit("clickLoadMore", _uM("detail" to _uM("status" to _ctx.status)))
					}
				}), _uA(
					_cE("text", _uM("class" to "load-more-text"), label, 1)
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
				return _uM("load-more" to _pS(_uM("flexDirection" to "row", "alignItems" to "center", "justifyContent" to "center", "height" to "80rpx")), "load-more-text" to _pS(_uM("fontSize" to "24rpx", "color" to "#999999")))
			}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM("clickLoadMore" to null)
		var props = _nP(_uM("status" to _uM("type" to "String", "default" to "loadmore"), "loadText" to _uM("default" to null)))
		var propsNeedCastKeys: UTSArray<String> = _uA()
		var components: Map<String, CreateVueComponent> = _uM()
	}
}
