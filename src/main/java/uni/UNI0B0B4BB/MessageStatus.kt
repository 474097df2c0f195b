/*
 * Lists the message delivery states, each backed by the lowercase string value exposed through
 * UTSEnumString.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSEnumString

/**
 * 消息状态枚举
 */
enum class MessageStatus(override val value: String) : UTSEnumString {
    PENDING("pending"),
    SENDING("sending"),
    SENT("sent"),
    FAILED("failed"),
    RECEIVED("received");
}
