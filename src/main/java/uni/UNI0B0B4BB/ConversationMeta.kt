/*
 * Per-conversation record keyed by conversationKey that ConversationMetaStore keeps in memory and
 * saves through PersistedConversationMeta.
 */
package uni.UNI0B0B4BB

/**
 * 会话元数据
 */
open class ConversationMeta {
  public open var conversationKey: String = ""
  public open var userId1: String = ""
  public open var userId2: String = ""
  public open var messageCount: Number = 0
  public open var lastMessageTime: String = ""
  public open var lastMessageId: String = ""
  public open var lastSyncTime: Number = 0
  public open var clearAt: Number = 0
}
