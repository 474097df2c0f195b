package uni.UNI0B0B4BB

// ========================================
// 支付相关类型定义
// ========================================

/**
 * 支付参数
 */
open class PaymentParams (
	var orderId: String,
	var amount: String,
	var goodsName: String,
	var code: String
)
