/*
 * Holds one chat list row as mutable, non-null strings. Every constructor argument defaults to an
 * empty string, so ChatItem() gives a row whose fields are all empty.
 */
package uni.UNI0B0B4BB

/**
 * 聊天项
 */
open class ChatItem (
    targetUserId: String = "",
    targetUserName: String = "",
    avatar: String = "",
    lastMessage: String = "",
    lastMessageTime: String = ""
) {
    var targetUserId: String = ""

    var targetUserName: String = ""

    var avatar: String = ""

    var lastMessage: String = ""

    var lastMessageTime: String = ""

    /**
     * The constructor parameters share their names with the properties, so each one is copied in
     * here. The empty-string initializers above run first and are then overwritten.
     */
    init {
        this.targetUserId = targetUserId
        this.targetUserName = targetUserName
        this.avatar = avatar
        this.lastMessage = lastMessage
        this.lastMessageTime = lastMessageTime
    }
}
