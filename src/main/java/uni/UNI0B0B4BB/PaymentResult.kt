package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * 支付结果类型
 */
open class PaymentResult (
	var success: Boolean,
	var message: String,
	var data: UTSJSONObject?
)
