/*
 * Whether WeChat and Alipay are bound; each flag may be null.
 */
package uni.UNI0B0B4BB

interface BindStatusData {
	var wechat: Boolean?
	var alipay: Boolean?
}
