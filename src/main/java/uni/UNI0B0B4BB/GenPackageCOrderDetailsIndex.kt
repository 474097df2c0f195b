/*
 * Registers the order detail page under the packageC route by subclassing the trade order detail
 * page and pointing every companion setting at that page's values, so both routes render and
 * behave alike.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

/**
 * 订单详情（packageC 版本）：与 /pagesTrade/orderDetails/index 为同一页面
 */
open class GenPackageCOrderDetailsIndex : GenPagesTradeOrderDetailsIndex {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
	}
	companion object {
		var setup: (__props: GenPackageCOrderDetailsIndex) -> Any? = fun(__props): Any? {
			// Runs the parent's setup with this instance, so changes to the trade page also apply
			// here.
			return GenPagesTradeOrderDetailsIndex.setup(__props)
		}
		val styles: Map<String, Map<String, Map<String, Any>>> get() = GenPagesTradeOrderDetailsIndex.styles
		var inheritAttrs = GenPagesTradeOrderDetailsIndex.inheritAttrs
		var inject: Map<String, Map<String, Any?>> = GenPagesTradeOrderDetailsIndex.inject
		var emits: Map<String, Any?> = GenPagesTradeOrderDetailsIndex.emits
		var props = GenPagesTradeOrderDetailsIndex.props
		var propsNeedCastKeys: UTSArray<String> = GenPagesTradeOrderDetailsIndex.propsNeedCastKeys
		var components: Map<String, CreateVueComponent> = GenPagesTradeOrderDetailsIndex.components
	}
}
