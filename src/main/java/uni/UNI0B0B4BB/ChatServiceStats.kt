/*
 * Groups service info with message and queue JSON objects, which stay null until assigned.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

open class ChatServiceStats {
    var service: ChatServiceInfo = ChatServiceInfo()

    var messages: UTSJSONObject? = null

    var queue: UTSJSONObject? = null
}
