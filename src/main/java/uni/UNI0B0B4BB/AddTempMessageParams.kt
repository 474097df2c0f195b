/*
 * Describes a message the current user sends to the other user. Unlike the received-message
 * payload, it has no message ID or creation time, and its optional media fields default to null.
 */
package uni.UNI0B0B4BB

open class AddTempMessageParams {
	/**
	 * 消息内容
	 */
	open var content: String = ""
	/**
	 * 消息类型
	 */
	open var type: MessageType = MessageType.TEXT
	/**
	 * 发送者ID（当前用户ID）
	 */
	open var senderId: String = ""
	/**
	 * 接收者ID（对方用户ID）
	 */
	open var receiverId: String = ""
	open var duration: Number? = null
	/**
	 * 媒体文件URL（图片、视频、音频消息）
	 */
	open var mediaUrl: String? = null
	/**
	 * 聊天对话ID
	 */
	open var conversationId: String = ""
	/**
	 * 发送时间
	 */
	open var sendTime: String? = null
	/**
	 * 视频缩略图URL
	 */
	open var thumbUrl: String? = null
}
