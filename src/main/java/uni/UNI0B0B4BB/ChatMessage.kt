/*
 * Holds one chat message as a mutable record whose every property has a default, so an instance
 * can be built with no arguments and filled in later; text fields start empty, type TEXT, status
 * PENDING.
 */
package uni.UNI0B0B4BB

/**
 * Optional details such as duration, media URLs, temp id and retry count stay null when unset.
 */
open class ChatMessage (
    open var id: String = "",
    open var content: String = "",
    open var type: MessageType = MessageType.TEXT,
    open var senderId: String = "",
    open var receiverId: String = "",
    open var status: MessageStatus = MessageStatus.PENDING,
    open var createTime: String = "",
    open var conversationId: String = "",
    open var duration: Number? = null,
    open var mediaUrl: String? = null,
    open var thumbUrl: String? = null,
    open var sendTime: String? = null,
    open var isTemp: Boolean? = null,
    open var tempId: String? = null,
    open var retryCount: Number? = null
) {
}
