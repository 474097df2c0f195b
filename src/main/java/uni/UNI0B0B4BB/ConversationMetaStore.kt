/*
 * Keeps conversation metadata in an in-memory list keyed by conversationKey and mirrors the whole
 * list to local storage as one JSON string. updateMeta inserts or replaces and removeMeta deletes,
 * and each persists after a change; getMeta and getAllMeta only read. restore rebuilds the list
 * from storage, so it has to run before any update, because an earlier persist overwrites the
 * stored data. Storage and parse failures are passed to handleSilentError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uts.*

/**
 * 会话元数据存储
 */
open class ConversationMetaStore {
  // Every persist rewrites all entries under this single key as one JSON array string.
  private val META_KEY: String = "chat_conversations_meta"
  
  /**
   * 会话元数据列表
   */
  private var metaList: UTSArray<ConversationMeta> = UTSArray<ConversationMeta>()
  
  /**
   * 根据conversationKey获取元数据
   */
  open fun getMeta(conversationKey: String): ConversationMeta? {
    if (conversationKey == "") {
      return null
    }
    // Linear scan that returns the stored instance itself, so the caller's changes to it show in
    // the list but reach storage only on the next persist.
    var i: Number = 0
    while (i < this.metaList.length) {
      if (this.metaList[i].conversationKey == conversationKey) {
        return this.metaList[i]
      }
      i = i + 1
    }
    return null
  }
  
  /**
   * 更新会话元数据
   */
  open fun updateMeta(meta: ConversationMeta): Unit {
    // An entry with an empty key is dropped without being stored, and restore skips such entries
    // too.
    if (meta.conversationKey == "") {
      return
    }
    
    var found = false
    var i: Number = 0
    while (i < this.metaList.length) {
      // The passed object replaces the old one by reference, which keeps one entry per key as long
      // as entries come in only through here.
      if (this.metaList[i].conversationKey == meta.conversationKey) {
        this.metaList[i] = meta
        found = true
        break
      }
      i = i + 1
    }
    
    if (!found) {
      this.metaList.push(meta)
    }
    
    // 持久化存储（静默处理错误）
    this.persist()
  }
  
  /**
   * 删除会话元数据
   */
  open fun removeMeta(conversationKey: String): Unit {
    if (conversationKey == "") {
      return
    }
    
    // -1 means no match, so nothing is spliced and storage is left as it was.
    var removedIndex: Number = -1
    // 从元数据列表中删除
    var i: Number = 0
    while (i < this.metaList.length) {
      if (this.metaList[i].conversationKey == conversationKey) {
        removedIndex = i
        break
      }
      i = i + 1
    }
    
    if (removedIndex >= 0) {
      this.metaList.splice(removedIndex, 1)
      
      // 持久化存储
      this.persist()
    }
  }
  
  /**
   * 持久化会话元数据 - 静默处理错误
   */
  open fun persist(): Unit {
    try {
      val serializableList: UTSArray<Any> = UTSArray<Any>()
      var i: Number = 0
      while (i < this.metaList.length) {
        // 将 ConversationMeta 转换为可序列化的对象（PersistedConversationMeta 已继承 UTSJSONObject）
        serializableList.push(PersistedConversationMeta(this.metaList[i]))
        i = i + 1
      }
      uni_setStorageSync(this.META_KEY, JSON.stringify(serializableList))
    } catch (e: Throwable) {
      // 持久化失败时静默处理错误
      handleSilentError(e, "持久化会话元数据")
    }
  }
  
  /**
   * 从存储中恢复会话元数据 - 静默处理错误
   */
  open fun restore(): Unit {
    try {
      val stored: Any? = uni_getStorageSync(this.META_KEY)
      // If nothing is stored, the method returns early and leaves the current in-memory list
      // untouched.
      if (stored == null || stored == "") {
        return
      }
      
      val parsed: Any? = JSON.parse(stored as String)
      if (parsed == null || !UTSArray.isArray(parsed)) {
        return
      }
      
      val array = parsed as UTSArray<Any?>
      
      // The list is cleared only after the stored text has parsed as an array, and each valid item
      // then rebuilds it while invalid ones are skipped.
      this.metaList = UTSArray<ConversationMeta>()
      
      var i: Number = 0
      while (i < array.length) {
        val item = array[i]
        if (item == null) {
          i = i + 1
          continue
        }

        try {
          val jsonString = JSON.stringify(item)
          if (jsonString == "" || jsonString == "null") {
            i = i + 1
            continue
          }

          val jsonObj = JSON.parse(jsonString) as UTSJSONObject
          val meta = ConversationMeta()
          meta.conversationKey = jsonObj.get("conversationKey")?.toString(10) ?: ""

          if (meta.conversationKey == "") {
            i = i + 1
            continue
          }

          meta.userId1 = jsonObj.get("userId1")?.toString(10) ?: ""
          meta.userId2 = jsonObj.get("userId2")?.toString(10) ?: ""
          val messageCountValue = jsonObj.get("messageCount")
          if (messageCountValue != null) {
            // parseInt truncates fractions, so a stored 12.7 becomes 12 and unparsable text
            // becomes 0. A missing field keeps the default 0.
            var messageCount = parseInt(messageCountValue.toString(10))
            if (isNaN(messageCount)) {
              messageCount = 0
            }
            meta.messageCount = messageCount
          }
          meta.lastMessageTime = jsonObj.get("lastMessageTime")?.toString(10) ?: ""
          meta.lastMessageId = jsonObj.get("lastMessageId")?.toString(10) ?: ""
          val lastSyncTimeValue = jsonObj.get("lastSyncTime")
          if (lastSyncTimeValue != null) {
            var lastSyncTime = parseInt(lastSyncTimeValue.toString(10))
            if (isNaN(lastSyncTime)) {
              lastSyncTime = 0
            }
            meta.lastSyncTime = lastSyncTime
          }
          val clearAtValue = jsonObj.get("clearAt")
          if (clearAtValue != null) {
            var clearAt = parseInt(clearAtValue.toString(10))
            if (isNaN(clearAt)) {
              clearAt = 0
            }
            meta.clearAt = clearAt
          }
          
          this.metaList.push(meta)
        } catch (e: Throwable) {
          // 跳过无效的元数据项
          console.warn("⚠️ [ConversationMetaStore] 跳过无效元数据项:", e);
        }
        i = i + 1
      }
    } catch (e: Throwable) {
      // 恢复失败时静默处理错误
      handleSilentError(e, "恢复会话元数据")
    }
  }
  
  /**
   * 获取所有元数据
   */
  open fun getAllMeta(): UTSArray<ConversationMeta> {
    // Returns the live list, not a copy, so pushes by the caller skip updateMeta's key check and
    // stay unsaved until persist runs.
    return this.metaList
  }
}
