/*
 * Keeps each one-to-one chat's message list in device key-value storage under its own key, with an
 * in-memory cache in front of it. Reads go through loadConversationMessages, which fills
 * memoryCache once per key. Writes from saveMessages and appendMessage go to the cache first, then
 * to a per-key debounced storage write and a metadata update in conversationMetaStore. The timers
 * in persistTimers and the arrays in memoryCache are shared by all methods, so forceSave,
 * forceFlushAll and clearConversation must cancel a pending timer before they write or delete.
 * migrateFromOldFormat splits the single legacy key into per-conversation keys and rebuilds their
 * metadata.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout

/**
 * 聊天消息本地存储管理器
 * 
 * 功能：
 * 1. 会话级存储：每个会话独立存储，互不影响
 * 2. 自动迁移：从旧格式（一个key存所有）迁移到新格式
 * 3. 全量读取：用于加载历史消息到内存
 * 4. 追加消息：新消息到达时追加保存
 * 5. 防抖持久化：合并高频写入
 */
open class ChatLocalStorageManager {
    
    /**
     * 存储key前缀 - 用于生成每个会话的独立key
     * 格式: chat_msg_{userId1}_{userId2} (按字典序排列)
     */
    private val STORAGE_PREFIX = "chat_msg_"
    
    /**
     * 元数据存储key
     */
    private val META_KEY = "chat_conversations_meta"
    
    /**
     * 旧格式存储key - 所有会话的消息存在同一个key下
     */
    private val OLD_STORAGE_KEY = "chat_messages"
    
    /**
     * 防抖写入定时器
     */
    private var persistTimers = Map<String, Number>()
    
    /**
     * 持久化延迟时间 - 500ms
     */
    private val PERSIST_DELAY: Number = 500
    
    /**
     * 内存缓存 - 当前加载的会话数据
     * key: conversationKey, value: 消息数组
     */
    private var memoryCache = Map<String, UTSArray<Any>>()
    
    /**
     * 获取会话存储key
     * 确保 userId1 < userId2，保证同一会话的key唯一
     */
    open fun getConversationKey(userId1: String, userId2: String): String {
        // An empty result means no key, and every public caller checks for "" and returns without
        // touching the cache, timers or storage.
        if (userId1 == "" || userId2 == "") {
            console.warn("⚠️ [ChatLocalStorage] userId 为空")
            return ""
        }
        // 按字典序排列，确保 A->B 和 B->A 映射到同一个key
        val normalizedId1 = if (userId1 < userId2) userId1 else userId2
        val normalizedId2 = if (userId1 < userId2) userId2 else userId1
        // The two ids are compared as strings, so getConversationKey("u2", "u1") and
        // getConversationKey("u1", "u2") both return "chat_msg_u1_u2".
        return "${STORAGE_PREFIX}${normalizedId1}_${normalizedId2}"
    }
    
    /**
     * 序列化消息数组为JSON字符串
     */
    open fun serializeMessages(messages: UTSArray<Any>): String {
        try {
            // 空数组快速返回，避免 JSON.stringify 开销
            if (numberEquals(messages.length, 0)) {
                // This early return means an empty list is the only input that legitimately
                // serializes to "[]".
                return "[]"
            }
            
            return JSON.stringify(messages)
        } catch (e: Throwable) {
            handleSilentError(e, "序列化消息")
        }
        // Any failure yields "[]", so callers always get valid JSON. persistToStorage skips the
        // write when a non-empty list serializes to "[]".
        return "[]"
    }
    
    /**
     * 反序列化JSON字符串为消息数组
     * 解析失败时返回空数组
     */
    open fun deserializeMessages(jsonStr: String): UTSArray<Any> {
        val result = UTSArray<Any>()
        
        // Stored values of "" or "[]" give an empty list without calling the parser.
        if (jsonStr == "" || jsonStr == "[]") {
            return result
        }
        
        try {
            // A null parse gives an empty list, and so does a parsed value that is not an array,
            // because the isArray branch below is skipped.
            val parsed = JSON.parse(jsonStr) ?: return result
            if (UTSArray.isArray(parsed)) {
                val arr = parsed as UTSArray<Any>
                
                // 逐条过滤无效消息：跳过 null、缺少 id 字段的消息
                var i = 0
                while (i < arr.length) {
                    val item = arr[i]
                    // Valid entries keep their original order in the result, while null or id-less
                    // entries are dropped and only logged.
                    if (item == null) {
                        console.warn("⚠️ [ChatLocalStorage] 跳过 null 消息项, index:", i)
                        i++
                        continue
                    }
                    val msgId = getAnyString(item, "id")
                    if (msgId == "") {
                        console.warn("⚠️ [ChatLocalStorage] 跳过无 id 的消息项, index:", i)
                        i++
                        continue
                    }
                    result.push(item)
                    i++
                }
            }
        } catch (e: Throwable) {
            handleSilentError(e, "反序列化消息")
        }
        return result
    }
    
    /**
     * 加载会话消息到内存缓存
     */
    open fun loadConversationMessages(userId1: String, userId2: String): UTSArray<Any> {
        val key = getConversationKey(userId1, userId2)
        if (key == "") {
            return UTSArray<Any>()
        }
        
        // 先检查内存缓存
        val cached = memoryCache.get(key)
        // The cached array itself is returned, so appendMessage pushes into the same list that an
        // earlier loader received.
        if (cached != null) {
            return cached
        }
        
        try {
            val data = getStorageSync(key)
            // A missing or empty stored value is not cached, so the next call reads storage again.
            if (data != null && data != "") {
                // 加载后立即缓存，下次直接走 memoryCache 分支
                val parsed = deserializeMessages(data as String)
                
                // 按 createTime 升序排序
                parsed.sort(fun(a: Any, b: Any): Number {
                    // createTime is compared as a string: "1699" against "1700" returns -1, so the
                    // "1699" message sorts first.
                    val aTime = getAnyString(a, "createTime")
                    val bTime = getAnyString(b, "createTime")
                    return if (aTime < bTime) -1 else if (aTime > bTime) 1 else 0
                })
                
                // A stored value that parses to no valid messages still caches an empty array, so
                // storage is not re-read for this key.
                memoryCache.set(key, parsed)
                return parsed
            }
        } catch (e: Throwable) {
            handleSilentError(e, "读取会话消息")
        }
        
        return UTSArray<Any>()
    }
    
    /**
     * 保存会话消息（全量）
     */
    open fun saveMessages(userId1: String, userId2: String, messages: UTSArray<Any>) {
        // The caller's array becomes the cached list, which is later persisted and also used to
        // build metadata.
        val key = getConversationKey(userId1, userId2)
        if (key == "") {
            return
        }
        
        // 1. 更新内存缓存
        memoryCache.set(key, messages)
        
        // 2. 防抖存储
        debouncedPersist(key, messages)
        
        // 3. 更新会话元数据
        updateMetaForConversation(key, userId1, userId2, messages)
    }
    
    /**
     * 追加单条消息，并更新会话元数据
     * 
     * 注意：getConversationKey 已按字典序保证 key 唯一，
     *       加载/存储操作对 userId1/userId2 顺序完全无关。
     *       元数据内的 userId1 < userId2 规范化在 updateMetaForConversation 内部处理。
     */
    open fun appendMessage(userId1: String, userId2: String, message: Any) {
        // The order of the two user ids does not matter because getConversationKey normalizes
        // them.
        val key = getConversationKey(userId1, userId2)
        if (key == "") {
            return
        }
        
        // 从内存缓存获取，没有则加载
        var messages = memoryCache.get(key)
        if (messages == null) {
            // On a cache miss the conversation is loaded from storage, and an empty array is used
            // when nothing is stored.
            messages = loadConversationMessages(userId1, userId2)
        }
        
        // 检查是否重复（基于 id，id 为空时跳过去重直接追加）
        val msgId = getAnyString(message, "id")
        // Duplicate detection is a linear scan of every cached message. An incoming id that
        // already exists returns early, so no write and no metadata update take place.
        if (msgId != "") {
            var i = 0
            while (i < messages.length) {
                val existId = getAnyString(messages[i], "id")
                if (existId == msgId) {
                    return // 已存在，不重复添加
                }
                i++
            }
        }
        
        // 追加消息
        messages.push(message)
        
        // 更新缓存
        memoryCache.set(key, messages)
        
        // 防抖存储
        debouncedPersist(key, messages)
        
        // 更新元数据
        updateMetaForConversation(key, userId1, userId2, messages)
    }
    
    /**
     * 强制立即保存（不等待防抖）
     */
    open fun forceSave(userId1: String, userId2: String) {
        // Storage is written only when this conversation is in the cache, but a pending timer is
        // cancelled either way.
        val key = getConversationKey(userId1, userId2)
        if (key == "") {
            return
        }
        
        // 清除防抖定时器并立即执行
        val timer = persistTimers.get(key)
        if (timer != null) {
            clearTimeout(timer)
            persistTimers.delete(key)
        }
        
        // 立即保存
        val messages = memoryCache.get(key)
        if (messages != null) {
            persistToStorage(key, messages)
        }
    }
    
    /**
     * 清除会话消息（本地+内存+元数据）
     */
    open fun clearConversation(userId1: String, userId2: String) {
        val key = getConversationKey(userId1, userId2)
        if (key == "") {
            return
        }
        
        // 清除防抖定时器
        val timer = persistTimers.get(key)
        // The timer is cancelled before storage is removed, so a pending debounced write cannot
        // recreate the key after it is cleared.
        if (timer != null) {
            clearTimeout(timer)
            persistTimers.delete(key)
        }
        
        // 清除内存缓存
        memoryCache.delete(key)
        
        // 清除本地存储
        try {
            removeStorageSync(key)
        } catch (e: Throwable) {
            handleSilentError(e, "清除会话")
        }
        
        // 清除元数据
        conversationMetaStore.removeMeta(key)
    }
    
    /**
     * 强制刷新所有待写入的消息
     * 防止防抖窗口内数据丢失
     */
    open fun forceFlushAll() {
        // 清除所有防抖定时器
        persistTimers.forEach { timerId: Number, _key: String ->
            clearTimeout(timerId)
        }
        // Each cached conversation is then written, including conversations with no pending
        // change. As a result, no timer can later overwrite these writes with an older list.
        persistTimers.clear()
        
        // 立即持久化所有内存缓存
        memoryCache.forEach { messages: UTSArray<Any>, key: String ->
            persistToStorage(key, messages)
        }
    }
    
    /**
     * 检查并执行旧格式迁移
     * 将旧存储格式迁移到按会话存储的新格式
     */
    open fun migrateFromOldFormat() {
        try {
            // 检查旧key是否存在
            val oldData = getStorageSync(OLD_STORAGE_KEY)
            // A missing legacy key means migration has already run or was never needed, so this
            // check makes the method cheap to call repeatedly.
            if (oldData == null || oldData == "") {
                return // 没有旧数据，无需迁移
            }

            console.log("🔄 [ChatLocalStorage] 开始迁移旧格式数据...")
            val oldMessages = deserializeMessages(oldData as String)
            // When no valid messages remain after filtering, the legacy key is dropped at once.
            if (numberEquals(oldMessages.length, 0)) {
                // 清理空旧数据，失败时忽略
                try {
                    removeStorageSync(OLD_STORAGE_KEY)
                } catch (e2: Throwable) {
                }
                return
            }
            
            // 按会话分组
            val conversationMap = Map<String, UTSArray<Any>>()
            // 用于收集各会话参与者ID（避免第二次遍历全量消息）
            val participantsMap = Map<String, UTSArray<String>>()
            var i = 0
            while (i < oldMessages.length) {
                val msg = oldMessages[i]
                val senderId = getAnyString(msg, "senderId")
                val receiverId = getAnyString(msg, "receiverId")
                
                // 过滤无效消息
                if (senderId == "" || receiverId == "") {
                    console.warn("⚠️ [ChatLocalStorage] 迁移跳过无 senderId/receiverId 的消息")
                    i++
                    continue
                }
                
                val convKey = getConversationKey(senderId, receiverId)
                if (convKey == "") {
                    i++
                    continue
                }
                
                var convMessages = conversationMap.get(convKey)
                // Participants are recorded only when a conversation is first seen. Every later
                // message in that group maps to the same sorted pair, so one record is enough.
                if (convMessages == null) {
                    convMessages = UTSArray<Any>()
                    conversationMap.set(convKey, convMessages)
                    // 首次创建该会话时记录参与者ID（按字典序）
                    val normalizedId1 = if (senderId < receiverId) senderId else receiverId
                    val normalizedId2 = if (senderId < receiverId) receiverId else senderId
                    participantsMap.set(convKey, _uA(normalizedId1, normalizedId2))
                }
                convMessages.push(msg)
                
                i++
            }
            
            val tempMap = conversationMap
            var migrationFailed = false

            // Each group is processed on its own. A failure in one group sets migrationFailed but
            // does not stop the other groups.
            tempMap.forEach(fun(messages: UTSArray<Any>, key: String) {
                // A conversation that an earlier, partly failed migration already wrote (and that
                // may hold newer messages since) is left as it is.
                val stored = getStorageSync(key)
                // A conversation that already has a stored value keeps it. Neither the cache nor
                // the metadata is touched for it.
                if (stored != null && stored != "") {
                    return
                }
                messages.sort(fun(a: Any, b: Any): Number {
                    val aTime = getAnyString(a, "createTime")
                    val bTime = getAnyString(b, "createTime")
                    return if (aTime < bTime) -1 else if (aTime > bTime) 1 else 0
                })
                val jsonStr = serializeMessages(messages)
                try {
                    // A write failure, or a list that did not serialize, keeps the old key, and the
                    // messages remain in memoryCache.
                    if (jsonStr == "[]") {
                        migrationFailed = true
                    } else {
                        setStorageSync(key, jsonStr)
                    }
                } catch (e3: Throwable) {
                    migrationFailed = true
                    handleSilentError(e3, "迁移写入会话数据")
                }
                // The migrated list is cached whether or not the write succeeded, so the current
                // session still shows it.
                memoryCache.set(key, messages)
                
                // 使用按字典序收集的参与者ID写入元数据
                val participants = participantsMap.get(key)
                // Metadata is written only when the participant pair was recorded, which happens
                // for every group created above.
                if (participants != null && numberEquals(participants.length, 2)) {
                    val meta = ConversationMeta()
                    meta.conversationKey = key
                    meta.userId1 = participants[0]
                    meta.userId2 = participants[1]
                    meta.messageCount = messages.length
                    // 记录最新消息（messages已按createTime升序排序，取末尾=最新）
                    if (messages.length > 0) {
                        // After the ascending sort, the last element has the greatest createTime
                        // string.
                        val lastMsg = messages[messages.length - 1]
                        meta.lastMessageTime = getAnyString(lastMsg, "createTime")
                        meta.lastMessageId = getAnyString(lastMsg, "id")
                    }
                    conversationMetaStore.updateMeta(meta)
                }
            })
            
            // 删除旧key
            try {
                // The old key is kept when any conversation write failed inside the loop.
                if (!migrationFailed) {
                    // Because the legacy key stays when any group failed, the next call retries.
                    // Groups that were already written are skipped by the stored-value check.
                    removeStorageSync(OLD_STORAGE_KEY)
                }
            } catch (e4: Throwable) {
                handleSilentError(e4, "删除旧存储key")
            }
        } catch (e: Throwable) {
            handleSilentError(e, "迁移旧格式数据")
        }
    }
    
    /**
     * 防抖持久化
     */
    private fun debouncedPersist(key: String, messages: UTSArray<Any>) {
        // 清除之前的定时器
        val existingTimer = persistTimers.get(key)
        // Each key has at most one pending timer, and each call replaces it. Three appends at 0,
        // 200 and 400 ms cause a single write at about 900 ms, using the array passed in the last
        // call.
        if (existingTimer != null) {
            clearTimeout(existingTimer)
        }
        
        // 设置新的定时器
        val timerId = setTimeout({
            persistToStorage(key, messages)
            // The timer entry is deleted after it fires, so forceSave and clearConversation find
            // only timers that are still pending.
            persistTimers.delete(key)
        }, PERSIST_DELAY)
        
        persistTimers.set(key, timerId)
    }
    
    /**
     * 实际持久化到本地存储
     */
    private fun persistToStorage(key: String, messages: UTSArray<Any>) {
        try {
            val jsonStr = serializeMessages(messages)
            // A non-empty list that serialized to "[]" has failed, and skipping the write keeps
            // the stored messages instead of emptying them. An empty list is still written as
            // "[]".
            if (jsonStr == "[]" && messages.length > 0) {
                return
            }
            setStorageSync(key, jsonStr)
        } catch (e: Throwable) {
            handleSilentError(e, "持久化消息")
        }
    }
    
    /**
     * 更新会话元数据（从内存中的消息计算）
     */
    private fun updateMetaForConversation(key: String, userId1: String, userId2: String, messages: UTSArray<Any>) {
        // 规范化 userId1 < userId2
        val normalizedId1 = if (userId1 < userId2) userId1 else userId2
        val normalizedId2 = if (userId1 < userId2) userId2 else userId1
        
        val meta = ConversationMeta()
        meta.conversationKey = key
        meta.userId1 = normalizedId1
        meta.userId2 = normalizedId2
        meta.messageCount = messages.length
        
        // 遍历找到 createTime 最大的消息
        if (messages.length > 0) {
            // latestTime starts as "", and only a strictly greater createTime replaces it. A
            // message with an empty createTime is never chosen, and among equal times the first
            // message wins. If every createTime is empty, both fields stay "".
            var latestTime = ""
            var latestId = ""
            var i = 0
            while (i < messages.length) {
                val msgTime = getAnyString(messages[i], "createTime")
                val msgId = getAnyString(messages[i], "id")
                if (msgTime > latestTime) {
                    latestTime = msgTime
                    latestId = msgId
                }
                i++
            }
            meta.lastMessageTime = latestTime
            meta.lastMessageId = latestId
        }
        
        // 保留已有的 lastSyncTime 和 clearAt
        val existing = conversationMetaStore.getMeta(key)
        // lastSyncTime and clearAt are not derived from the messages, so they are copied from the
        // stored metadata instead of being reset.
        if (existing != null) {
            meta.lastSyncTime = existing.lastSyncTime
            meta.clearAt = existing.clearAt
        }
        
        conversationMetaStore.updateMeta(meta)
    }
}
