/*
 * Builds a message asking for the unread count, stamped with Date.now() when created.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class RequestUnreadCountMessage() : UTSJSONObject() {
	var type: String = "requestUnreadCount"
	var timestamp: Number = Date.now()
}
