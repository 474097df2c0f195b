/*
 * Carries the order ID for accepting an order; the Ref constructor copies the Ref's current value
 * once.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

open class AcceptOrderParams {
	constructor()
	constructor(orderKidRef: Ref<String>) {
		orderKid = orderKidRef.value
	}
	/**
	 * 订单ID
	 */
	open var orderKid: String = ""
}
