/*
 * Outcome of an Alipay payment attempt. The constructor sets the success flag and message, and
 * data stays null until assigned.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

open class AlipayPayResult {
	constructor(success: Boolean, message: String) {
		this.success = success
		this.message = message
	}
	open var success: Boolean = false
	open var data: UTSJSONObject? = null
	open var message: String = ""
}
