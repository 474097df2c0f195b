/*
 * Copies every ConversationMeta field into a UTSJSONObject subclass so that persist can hand it to
 * JSON.stringify. The copy is made at construction, so later reassignments of the source meta's
 * fields do not show in it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

internal class PersistedConversationMeta : UTSJSONObject {
  public var conversationKey: String;
  public var userId1: String;
  public var userId2: String;
  public var messageCount: Number;
  public var lastMessageTime: String;
  public var lastMessageId: String;
  public var lastSyncTime: Number;
  public var clearAt: Number;
  constructor(meta: ConversationMeta) {
    this.conversationKey = meta.conversationKey;
    this.userId1 = meta.userId1;
    this.userId2 = meta.userId2;
    this.messageCount = meta.messageCount;
    this.lastMessageTime = meta.lastMessageTime;
    this.lastMessageId = meta.lastMessageId;
    this.lastSyncTime = meta.lastSyncTime;
    this.clearAt = meta.clearAt;
  }
}
