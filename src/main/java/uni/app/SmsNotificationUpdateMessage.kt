/*
 * Holds a JSON object whose message field defaults to the user-not-logged-in text.
 */
package uni.app

import io.dcloud.uts.UTSJSONObject

class SmsNotificationUpdateMessage: UTSJSONObject() {
	var message: String = "用户未登录"
}
