/*
 * Alipay payment request for an order, with the amount kept as a string.
 */
package uni.UNI0B0B4BB

open class AlipayPayParams {
	/**
	 * Only the order ID, amount and subject must be given; body and return URL start empty, and
	 * type starts at 10.
	 */
	constructor(orderId: String, totalAmount: String, subject: String) {
		this.orderId = orderId
		this.totalAmount = totalAmount
		this.subject = subject
	}
	/**
	 * 系统订单ID
	 */
	open var orderId: String = ""
	/**
	 * 支付金额
	 */
	open var totalAmount: String = ""
	/**
	 * 订单标题
	 */
	open var subject: String = ""
	/**
	 * 订单描述
	 */
	open var body: String = ""
	/**
	 * 支付类型
	 */
	open var type: Number = 10
	/**
	 * 支付成功返回URL
	 */
	open var returnUrl: String = ""
}
