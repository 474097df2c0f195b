/*
 * WebSocket event kinds, each carrying its string in value via UTSEnumString; names and strings
 * can differ, e.g. MESSAGE_RECEIVED is "chat".
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSEnumString

/**
 * WebSocket事件类型
 */
enum class WebSocketEventType(override val value: String) : UTSEnumString {
    CONNECTED("connected"),
    DISCONNECTED("disconnected"),
    MESSAGE_SENT("sent"),
    MESSAGE_RECEIVED("chat"),
    MESSAGE_READ("read"),
    UNREAD_UPDATE("unread"),
    HEARTBEAT("activity"),
    ERROR("error"),
    ONLINE_STATUS("online_status")
}
