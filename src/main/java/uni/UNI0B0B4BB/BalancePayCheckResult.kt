/*
 * Reports whether balance payment is enabled.
 */
package uni.UNI0B0B4BB

import kotlin.properties.Delegates

open class BalancePayCheckResult {
	/**
	 * 余额支付功能是否启用
	 */
	open var balancePayEnabled: Boolean by Delegates.notNull()
	/**
	 * The not-null delegate throws if read before it is set; this constructor always sets it.
	 */
	constructor(balancePayEnabled: Boolean) {
		this.balancePayEnabled = balancePayEnabled
	}
}
