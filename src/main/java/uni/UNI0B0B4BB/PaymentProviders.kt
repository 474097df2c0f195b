/*
 * Provides the WeChat and Alipay payment entry points the pages call, but each pay function only
 * logs the order and calls onFail with the fixed unpaid message. The onSuccess callbacks are
 * accepted but not invoked here. The other helpers return empty text or false, so a check on app
 * show finds no order in flight. Alipay failure text is sorted into a cancel or unavailable type
 * and then turned into user text.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.console

/**
 * 第三方支付（微信支付 App/H5、支付宝）：本应用未接入支付平台，每次支付都走失败回调（未支付），
 * 订单状态只由服务端决定（零钱支付由服务端完成）。
 */

const val ALIPAY_ERROR_USER_CANCEL = "USER_CANCEL"
const val ALIPAY_ERROR_UNAVAILABLE = "UNAVAILABLE"
private const val UNPAID = "支付未完成：此环境未接入第三方支付"

fun wechatPayApp(orderKid: String, amount: String, desc: String, onSuccess: (String) -> Unit, onFail: (String) -> Unit) {
	console.log("[pay] 微信支付(App) 未接入:", orderKid, amount)
	onFail(UNPAID)
}
fun wechatPayH5WithCode(params: PaymentParams, code: String, onSuccess: (PaymentResult) -> Unit, onFail: (String) -> Unit) {
	console.log("[pay] 微信支付(H5) 未接入:", params.orderId)
	onFail(UNPAID)
}
/** H5 only (never here): would leave the page for the WeChat OAuth code. */
fun getWechatPayAuthCode(orderKid: String) { console.log("[pay] 微信授权不可用:", orderKid) }
fun getStoredWxCodeSafe(): String = ""
fun clearWxCodeSafe() {}
fun checkIsWechatBrowser(): Boolean = false
fun initWeChatPaySDK() {}
fun cleanupWeChatPaySDK() {}
/** No provider payment is ever in flight, so there is nothing to confirm on return. */
fun checkPaymentOnAppShow(): Boolean = false
fun getCurrentPayingOrderId(): String = ""
fun triggerPaymentSuccess() {}
fun triggerPaymentFail(msg: String) { console.log("[pay] 支付失败:", msg) }

fun buildAlipayPayParams(orderKid: String, amountText: String, subject: String, orderType: Number, returnUrl: String): AlipayPayParams {
	val p = AlipayPayParams(orderKid, amountText, subject)
	// The subject is copied into body too, so both fields carry the same text.
	p.body = subject
	p.type = orderType
	p.returnUrl = returnUrl
	return p
}
fun alipayPay(params: AlipayPayParams, onSuccess: (AlipayPayResult) -> Unit, onFail: (String) -> Unit) {
	console.log("[pay] 支付宝支付 未接入:", params.orderId, params.totalAmount)
	onFail(UNPAID)
}
/**
 * A message containing the Chinese word for cancel, or "cancel" in any case, counts as a user
 * cancel. Everything else counts as unavailable, including the unpaid message above.
 */
fun classifyAlipayError(msg: String): String = if (msg.contains("取消") || msg.lowercase().contains("cancel")) ALIPAY_ERROR_USER_CANCEL else ALIPAY_ERROR_UNAVAILABLE
fun getAlipayErrorMessage(msg: String, type: String): String = if (type == ALIPAY_ERROR_USER_CANCEL) "已取消支付" else "支付宝支付未完成，请使用其他方式"
