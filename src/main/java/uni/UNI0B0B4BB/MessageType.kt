package uni.UNI0B0B4BB

import io.dcloud.uts.UTSEnumString

/**
 * 消息类型枚举
 */
enum class MessageType(override val value: String) : UTSEnumString {
    TEXT("text") // 文本消息
    , IMAGE("image") // 图片消息
    , VOICE("voice") // 语音消息
    , VIDEO("video") // 视频消息
    , SHARE("share") // 分享消息
    , GIFT("gift"), // 礼物消息
    /**
     * The only multi-word value, written in snake case like its constant name.
     */
    SYSTEM_NOTIFICATION("system_notification") // 系统通知消息
    ;
}
