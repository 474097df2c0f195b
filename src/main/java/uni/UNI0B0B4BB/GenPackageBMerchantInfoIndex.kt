package uni.UNI0B0B4BB

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

/**
 * The merchant page under the route search results open (/packageB/merchantInfo/index?kid=): the
 * same page as the merchant detail the home list opens, which reads either id or kid.
 */
open class GenPackageBMerchantInfoIndex : Page {
	constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
	companion object {
		var setup: (__props: GenPackageBMerchantInfoIndex) -> Any? = fun(__props): Any? {
			return GenPackageBMerchantDetailIndex.setup(__props)
		}
		val styles: Map<String, Map<String, Map<String, Any?>>> get() = GenPackageBMerchantDetailIndex.styles
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = GenPackageBMerchantDetailIndex.inject
		var emits: Map<String, Any?> = GenPackageBMerchantDetailIndex.emits
		var props: Map<String, Map<String, Any?>> = GenPackageBMerchantDetailIndex.props
		var propsNeedCastKeys: UTSArray<String> = GenPackageBMerchantDetailIndex.propsNeedCastKeys
		var components: Map<String, CreateVueComponent> = GenPackageBMerchantDetailIndex.components
	}
}
