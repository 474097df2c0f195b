package uni.UNI0B0B4BB

import io.dcloud.uts.UTSPromise

/**
 * 媒体发送方法集合
 */
open class ChatMediaResult(
    /** 上传图片并返回URL */
    open var uploadImage: (uri: String) -> UTSPromise<String>,
    /** 发送图片消息 */
    open var sendImage: (url: String) -> UTSPromise<Unit>,
    /** 处理选择图片 */
    open var handleChooseImage: () -> Unit,
    /** 上传视频并返回URL */
    open var uploadChatVideo: (uri: String) -> UTSPromise<String>,
    /** 发送视频消息 */
    open var sendVideo: (url: String) -> UTSPromise<Unit>,
    /** 处理选择视频 */
    open var handleChooseVideo: () -> Unit,
    /** 发送语音消息 */
    open var sendVoice: (path: String, duration: Number) -> UTSPromise<Unit>,
    /** 发送自定义表情消息 */
    open var sendCustomEmoji: (iconUrl: String) -> UTSPromise<Unit>
)
