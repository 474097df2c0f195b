/*
 * Device client ID and platform sent to bind this device for push.
 */
package uni.UNI0B0B4BB

open class BindPushClientParams {
	/**
	 * 设备ID
	 */
	open var clientId: String = ""
	/**
	 * 平台
	 */
	open var platform: String = ""
}
