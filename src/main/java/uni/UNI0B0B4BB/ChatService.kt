/*
 * Acts as the chat facade: it holds the connection status, current user id and socket task, and
 * hands message storage, queuing and inbound socket handling to the shared messageStateManager,
 * messageQueueManager and webSocketEventHandler. Construction schedules a one-time setup for the
 * next tick. connect and sendMessage also call ensureInitialized first, so setup runs once
 * whichever comes first. Status moves from INITIALIZING to READY, through CONNECTING to CONNECTED
 * via connect, to DISCONNECTED via disconnect, or to ERROR on failure. Three listener sets fan
 * status, message and error events out, and each listener call is isolated so one throwing
 * listener does not stop the rest.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.JSON
import io.dcloud.uts.Set
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniWebsocket.CloseSocketOptions
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

// 聊天服务入口
// 整合所有组件，提供统一的聊天功能接口

class ChatService {
    /**
     * Guard flag, set before initialize is called, so a repeat ensureInitialized returns at once
     * even while the first setup is still running.
     */
    private var initialized = false;
    private var webSocketTask: SocketTask? = null;
    /**
     * Starts at INITIALIZING. initialize promotes it to READY only if nothing, such as connect,
     * has changed it first.
     */
    private var status: ChatServiceStatus = ChatServiceStatus.INITIALIZING;
    /**
     * Stays empty until connect or setCurrentUserId sets it. It becomes the senderId and one half
     * of every conversation id built in sendMessage.
     */
    private var currentUserId: String = "";
    private var config: ChatServiceConfig = ChatServiceConfig();
    /**
     * These are sets keyed by function identity, so registering the same lambda twice stores it
     * once, and removal needs that same reference, which the remover closures keep.
     */
    private val statusListeners = Set<(ChatServiceStatus) -> Unit>();
    private val messageListeners = Set<(UTSArray<ChatMessage>) -> Unit>();
    private val errorListeners = Set<(UTSError) -> Unit>()

    // defer initialization to the next tick
    init {
        // A zero delay lets the constructor return before storage is restored and the state
        // subscriptions are made.
        setTimeout({
                this.ensureInitialized();
            }, 0)
    }
    fun ensureInitialized() {
        if (this.initialized == true) {
            return
        };
        // initialize returns a promise that is not awaited here, so callers such as connect carry
        // on while setup may still be in progress.
        this.initialized = true;
        this.initialize();
    }

    /** 初始化聊天服务 */
    private fun initialize(): UTSPromise<Unit> {
        // The storage steps sit in their own try, so a storage failure is only logged and wiring
        // still happens. Any other throw sets ERROR and notifies error listeners.
        return wrapUTSPromise(suspend w@{
            try {
                console.log("🚀 [ChatService] 开始初始化聊天服务");
                if (this.config.persistMessages == true) {
                    messageStateManager.restoreFromStorage("", "")
                }
                try {
                    chatLocalStorageManager.migrateFromOldFormat()
                    conversationMetaStore.restore()
                    storageCleaner.cleanAll()
                }
                catch (storageError: Throwable) {
                    console.error("❌ [ChatService] 本地存储初始化失败:", storageError)
                };
                this.setupComponentDependencies();
                this.setupEventListeners();
                this.setupStateListeners();
                // The check stops a regression: if connect already set CONNECTED, forcing READY
                // here would undo it.
                if (this.status == ChatServiceStatus.INITIALIZING) {
                    this.setStatus(ChatServiceStatus.READY);
                }
            }
            catch (error: Throwable) {
                console.error("❌ [ChatService] 初始化失败:", error);
                this.setStatus(ChatServiceStatus.ERROR);
                // Throwables that are not UTSError are wrapped using their message, or their
                // toString when the message is null, so error listeners always receive a UTSError.
                this.notifyError(if (error is UTSError) error else UTSError(error.message ?: error.toString()));
            }
        })
    }

    /** 设置组件依赖 */
    private fun setupComponentDependencies() {
        // The socket is handed to the queue only if one is already stored. When setup runs before
        // any connect, nothing is passed on.
        if (this.webSocketTask != null) {
            messageQueueManager.setWebSocketTask(this.webSocketTask!!)
        }
    }

    /** 设置事件监听器 */
    private fun setupEventListeners() {
        // WebSocket连接状态由chat.uts直接管理，这里不需要设置监听器
        console.log("📡 [ChatService] 事件监听器已设置（WebSocket状态由chat.uts直接管理）");
    }

    /** 设置状态监听 */
    private fun setupStateListeners() {
        // 监听消息状态变化
        messageStateManager.subscribe({ messages ->
            this.notifyMessageUpdate(messages);
            // Every state change first goes to this service's message listeners, then, with
            // persistence on, saves the whole state.
            if (this.config.persistMessages == true) {
                messageStateManager.persistToStorage()
            }
        });
        // 监听队列状态变化
        messageQueueManager.addStatusListener({ queueStatus ->
            if (this.config.enableDebug == true) {
                console.log("📊 [ChatService] 队列状态变化:", queueStatus);
            }
        });
    }

    /** 连接聊天服务 @param userId 用户ID @param webSocketTask WebSocket实例 */
    fun connect(userId: String, webSocketTask: SocketTask): UTSPromise<Unit> {
        // connect opens nothing itself. It records the user and socket and steps CONNECTING then
        // CONNECTED, so status listeners see both changes in that order.
        return wrapUTSPromise(suspend w@{
            this.ensureInitialized()
            try {
                this.setStatus(ChatServiceStatus.CONNECTING);
                this.currentUserId = userId;
                this.webSocketTask = webSocketTask;
                this.updateWebSocketInstances();
                console.log("🔗 [ChatService] 连接成功, 用户ID:", userId);
                this.setStatus(ChatServiceStatus.CONNECTED);
            }
            catch (error: Throwable) {
                console.error("❌ [ChatService] 连接失败:", error);
                this.setStatus(ChatServiceStatus.ERROR);
                this.notifyError(error as UTSError);
                throw error;
            }
        })
    }

    /** 设置当前用户ID @param userId 用户ID */
    fun setCurrentUserId(userId: String) {
        this.currentUserId = userId;
        console.log("👤 [ChatService] 设置当前用户ID:", userId);
    }

    /** 发送消息 @param content 消息内容 @param type 消息类型 @param receiverId 接收者ID @param options 发送选项 @returns 消息ID */
    fun sendMessage(content: String, receiverId: String, type: MessageType = MessageType.TEXT, options: SendMessageOptions = SendMessageOptions(), duration: Number? = null): UTSPromise<String> {
        return wrapUTSPromise(suspend w@{
            this.ensureInitialized()
            try {
                // Any status other than CONNECTED is rejected, for example READY right after
                // setup, or DISCONNECTED.
                if (this.status != ChatServiceStatus.CONNECTED) {
                    throw UTSError("聊天服务未连接")
                };
                // Content is trimmed before the check and before storing: "  " becomes "" and is
                // refused, while " hi " is queued as "hi".
                val trimmedContent = content.trim();
                if (trimmedContent == "") {
                    throw UTSError("消息内容不能为空")
                };
                // 构建消息对象
                val params = AddTempMessageParams();
                params.content = trimmedContent;
                params.type = type;
                params.senderId = this.currentUserId;
                params.receiverId = receiverId;
                params.duration = duration;
                params.conversationId = this.generateConversationId(this.currentUserId, receiverId);
                // 添加到队列
                // Render updates are handled by MessageStateManager subscribers.
                // Avoid duplicating messages here.
                val messageId = messageQueueManager.enqueue(params, options.priority);
                console.log("📤 [ChatService] 消息已发送:", messageId);
                return@w messageId as String
            }
            catch (error: Throwable) {
                console.error("❌ [ChatService] 发送消息失败:", error);
                this.notifyError(error as UTSError);
                throw error;
            }
        })
    }

    /** 发送图片消息 @param imageUrl 图片URL @param receiverId 接收者ID @param options 发送选项 @returns 消息ID */
    fun sendImageMessage(imageUrl: String, receiverId: String, options: SendMessageOptions = SendMessageOptions()): UTSPromise<String> {
        return this.sendMessage(imageUrl, receiverId, MessageType.IMAGE, options)
    }

    /** 发送语音消息 @param voiceUrl 语音URL @param duration 语音时长 @param receiverId 接收者ID @param options 发送选项 @returns 消息ID */
    fun sendVoiceMessage(voiceUrl: String, duration: Number, receiverId: String, options: SendMessageOptions = SendMessageOptions()): UTSPromise<String> {
        return wrapUTSPromise(suspend w@{
            // Once the send resolves, all messages are scanned for the returned id and its
            // duration is set again on that object. If no message matches, nothing changes and the
            // id is still returned.
            val messageId = this.sendMessage(voiceUrl, receiverId, MessageType.VOICE, options, duration).await();
            // 设置语音时长
            val messages = messageStateManager.getAllMessages();
            for (message in messages) {
                if (message.id == messageId) {
                    message.duration = duration
                    break
                }
            };
            return@w messageId
        })
    }

    /** 获取会话消息 @param conversationId 会话ID @returns 消息列表 */
    fun getConversationMessages(conversationId: String): UTSArray<ChatMessage> {
        return messageStateManager.getConversationMessages(conversationId)
    }

    /** 获取消息列表 @param conversationId 会话ID @returns 消息列表 */
    fun getMessages(conversationId: String): UTSArray<ChatMessage> {
        // Alias kept so both names return the same per-conversation list.
        return this.getConversationMessages(conversationId)
    }

    /** 获取所有消息 @returns 所有消息列表 */
    fun getAllMessages(): UTSArray<ChatMessage> {
        return messageStateManager.getAllMessages()
    }

    /** 清空会话 @param conversationId 会话ID */
    fun clearConversation(conversationId: String) {
        messageStateManager.clearConversation(conversationId);
        console.log("🗑️ [ChatService] 会话已清空:", conversationId);
    }
    /**
     * Delegates to the state manager by user pair. Unlike clearConversation, it logs nothing.
     */
    fun clearConversationByUsers(userId1: String, userId2: String) {
        messageStateManager.clearConversationByUsers(userId1, userId2)
    }

    /** 重试失败消息 */
    fun retryFailedMessages() {
        messageQueueManager.retryFailedMessages();
    }

    /** 获取服务统计信息 @returns 统计信息 */
    fun getStats(): ChatServiceStats {
        // Status and user id are always filled. The message and queue stats are round-tripped
        // through JSON to become UTSJSONObject, and any failure there, including the cast, leaves
        // that part null instead of throwing.
        val stats = ChatServiceStats();
        val info = ChatServiceInfo();
        info.status = this.status;
        info.userId = this.currentUserId;
        stats.service = info;
        try {
            stats.messages = (JSON.parse(JSON.stringify(messageStateManager.getStats())) as UTSJSONObject)
        }
        catch (e: Throwable) {
            stats.messages = null
        };
        try {
            stats.queue = (JSON.parse(JSON.stringify(messageQueueManager.getQueueStats())) as UTSJSONObject)
        }
        catch (e: Throwable) {
            stats.queue = null
        };
        return stats
    }

    /** 添加状态监听器 @param listener 状态监听函数 @returns 移除监听函数 */
    fun onStatusChange(listener: (ChatServiceStatus) -> Unit): () -> Unit {
        // The returned closure removes exactly this listener. Calling it more than once does
        // nothing further.
        this.statusListeners.add(listener);
        return fun() {
            this.statusListeners.delete(listener);
        }
    }

    /** 添加消息监听器 @param listener 消息监听函数 @returns 移除监听函数 */
    fun onMessageChange(listener: (UTSArray<ChatMessage>) -> Unit): () -> Unit {
        this.messageListeners.add(listener);
        return fun() {
            this.messageListeners.delete(listener);
        }
    }

    /** 添加错误监听器 @param listener 错误监听函数 @returns 移除监听函数 */
    fun onError(listener: (UTSError) -> Unit): () -> Unit {
        this.errorListeners.add(listener);
        return fun() {
            this.errorListeners.delete(listener);
        }
    }

    /**
     * 处理来自WebSocket的消息
     * @param message WebSocket消息数据
     */
    fun handleWebSocketMessage(message: Any) {
        // Inbound socket data is passed straight to the event handler without being inspected
        // here.
        webSocketEventHandler.handleWebSocketMessage(message)
    }

    /** 生成会话ID @param userId1 用户ID1 @param userId2 用户ID2 @returns 会话ID */
    private fun generateConversationId(userId1: String, userId2: String): String {
        // Sorting makes the id independent of direction: ("bob","amy") and ("amy","bob") both give
        // "amy_bob", so both sides share one conversation.
        val sortedIds = _uA<String>(userId1, userId2).sort();
        return sortedIds.join("_")
    }
    fun setStatus(status: ChatServiceStatus) {
        // Only real changes notify listeners. Setting CONNECTED twice fires them once.
        if (this.status != status) {
            this.status = status;
            this.notifyStatusChange(status);
        }
    }
    private fun updateWebSocketInstances() {
    // WebSocket事件监听将在外部连接时由chat.uts注册
    }

    /** 通知状态变化 @param status 新状态 */
    private fun notifyStatusChange(status: ChatServiceStatus) {
        // Each listener runs in its own try, so one throwing listener is logged and the others are
        // still called.
        this.statusListeners.forEach({ listener ->
            try {
                listener(status)
            }
            catch (error: Throwable) {
                console.error("❌ [ChatService] 状态监听器错误:", error);
            }
        });
    }

    /** 通知消息更新 @param messages 消息列表 */
    private fun notifyMessageUpdate(messages: UTSArray<ChatMessage>) {
        // Every listener receives the same array the state manager published, not a copy made
        // here.
        this.messageListeners.forEach({ listener ->
            try {
                listener(messages)
            }
            catch (error: Throwable) {
                console.error("❌ [ChatService] 消息监听器错误:", error);
            }
        });
    }

    /** 通知错误 @param error 错误对象 */
    private fun notifyError(error: UTSError) {
        // A throwing error listener is logged rather than rethrown, which keeps notifyError from
        // failing the catch blocks that call it.
        this.errorListeners.forEach({ listener ->
            try {
                listener(error)
            }
            catch (err: Throwable) {
                console.error("❌ [ChatService] 错误监听器错误:", err);
            }
        });
    }

    /** 断开连接 */
    fun disconnect() {
        // The socket is closed with the normal-closure code and the reference dropped. Status
        // still becomes DISCONNECTED even when no socket was held.
        if (this.webSocketTask != null) {
            this.webSocketTask!!.close(CloseSocketOptions(WS_CLOSE_NORMAL, "Normal closure"));
            this.webSocketTask = null;
        };
        this.setStatus(ChatServiceStatus.DISCONNECTED);
        console.log("🔌 [ChatService] 已断开连接");
    }

    /** 清理资源 */
    fun cleanup() {
        // disconnect runs first so status listeners still receive DISCONNECTED before the sets are
        // cleared. The initialized flag stays true, so setup does not run again on this instance.
        this.disconnect();
        // 清理各个组件
        webSocketEventHandler.cleanup();
        messageQueueManager.cleanup();
        // 清理监听器
        this.statusListeners.clear();
        this.messageListeners.clear();
        this.errorListeners.clear();
        console.log("🧹 [ChatService] 资源已清理");
    }
}
