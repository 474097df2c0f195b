/*
 * Builds a JSON object pairing a user id with the push and chat-push switches copied from
 * PushConfigData.
 */
package uni.app

import uni.UNI0B0B4BB.*
import io.dcloud.uts.UTSJSONObject

class PushConfigParams(userId: String, data: PushConfigData): UTSJSONObject() {
	var userId: String = userId
	var pushEnabled: Boolean = data.pushEnabled
	var chatPushEnabled: Boolean = data.chatPushEnabled
}
