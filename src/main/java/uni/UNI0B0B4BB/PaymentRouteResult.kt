/*
 * Records payment routing: an open-platform flag plus partner and merchant ids, all assigned in
 * init.
 */
package uni.UNI0B0B4BB

import kotlin.properties.Delegates

/**
 * 支付路由结果
 */
open class PaymentRouteResult(isOpenPlatform: Boolean, partnerId: String, mchId: String) {
	var isOpenPlatform: Boolean by Delegates.notNull()
	lateinit var partnerId: String
	lateinit var mchId: String
	init{
		this.isOpenPlatform = isOpenPlatform
		this.partnerId = partnerId
		this.mchId = mchId
	}
}
