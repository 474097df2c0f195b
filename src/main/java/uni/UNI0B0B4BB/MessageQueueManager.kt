/*
 * Keeps outgoing chat messages in an in-memory queue ordered by priority and sends them one at a
 * time over the WebSocket, retrying after failures. enqueue registers a temporary message with
 * messageStateManager, pushes a QueueItem, re-sorts and starts processQueue. processQueue takes
 * the head item and sends it through sendMessage and sendWebSocketMessage, then either removes it
 * or passes it to handleSendFailure for backoff and a retry timer. The queueStatus field keeps
 * processQueue from starting while a send is in flight or the queue is paused. CONNECTED and
 * DISCONNECTED events from webSocketEventHandler resume or pause the queue, and every status
 * change is pushed to registered listeners.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.sendSocketMessage
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.Set
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.times
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniWebsocket.GeneralCallbackResult
import uts.sdk.modules.DCloudUniWebsocket.SendSocketMessageOptions
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

/**
 * 消息队列管理器
 * 提供可靠的消息发送机制，支持重试和队列管理
 */
open class MessageQueueManager {
    // 核心队列
    private var sendQueue = UTSArray<QueueItem>()
    /**
     * Set only by the CONNECTED and DISCONNECTED handlers and starts false, so nothing is sent
     * until a CONNECTED event arrives.
     */
    private var isConnected = false
    private var queueStatus: QueueStatus = QueueStatus.IDLE
    /**
     * Holds the handle of the pending retry timeout, or null. It is cleared before each new
     * schedule and on pause or clear, so at most one retry timer is pending.
     */
    private var retryTimer: Number? = null
    private var retryConfig = RetryConfig()

    // WebSocket实例
    private var webSocketTask: SocketTask? = null

    // 事件监听器
    private val statusListeners = Set<(status: QueueStatus) -> Unit>()

    /**
     * Listeners are attached and stored messages restored during construction. Restored items
     * therefore wait in the queue until the first CONNECTED event calls resumeQueue.
     */
    init {
        setupWebSocketListeners()
        restorePendingMessages()
    }

    /**
     * 设置WebSocket监听器
     */
    private fun setupWebSocketListeners() {
        // 监听连接状态
        webSocketEventHandler.addEventListener(WebSocketEventType.CONNECTED) {
            isConnected = true
            resumeQueue()
            console.log("🔗 [MessageQueue] WebSocket已连接，恢复队列")
        }

        // Pausing also cancels any pending retry timer, so no retry fires while disconnected.
        webSocketEventHandler.addEventListener(WebSocketEventType.DISCONNECTED) {
            isConnected = false
            pauseQueue()
            console.log("🔌 [MessageQueue] WebSocket已断开，暂停队列")
        }
    }

    /**
     * 添加消息到发送队列
     */
    open fun enqueue(message: AddTempMessageParams, priority: Number = 0): String {
        // 生成临时消息
        val tempMessageId = messageStateManager.addTempMessage(message)

        // 更新消息状态为发送中（队列等待）
        messageStateManager.updateMessageStatus(tempMessageId, MessageStatus.SENDING, "")

        // 创建队列项
        val queueItem = QueueItem()
        // The queue item shares the temp id from messageStateManager, which is how later status
        // updates find the stored message.
        queueItem.id = tempMessageId
        queueItem.message = message
        queueItem.retryCount = 0
        // Stamping the current time puts new items behind older ones of equal priority in
        // sortQueue.
        queueItem.nextRetryTime = Date.now()
        queueItem.priority = priority

        // 添加到队列
        sendQueue.push(queueItem)

        // 按优先级和时间排序
        sortQueue()

        // 尝试处理队列
        processQueue()

        console.log("📤 [MessageQueue] 消息已入队:", tempMessageId)
        // processQueue is not awaited, so the id returns before the send is attempted; status
        // changes for this id go through messageStateManager.
        return tempMessageId
    }

    /**
     * 处理发送队列
     */
    private fun processQueue(): UTSPromise<Unit> {
        // Works on the head item only. It checks the guards, sends, then either removes the item
        // or hands it to handleSendFailure, and finally reschedules itself.
        return wrapUTSPromise(suspend w@{
            // 检查队列状态
            if (queueStatus == QueueStatus.SENDING || queueStatus == QueueStatus.PAUSED) {
                return@w
            }

            // 检查连接状态
            if (!isConnected) {
                console.log("⏸️ [MessageQueue] WebSocket未连接，等待")
                return@w
            }

            // 获取下一个要发送的消息
            if (numberEquals(sendQueue.length, 0)) {
                setQueueStatus(QueueStatus.IDLE)
                return@w
            }

            // Set before the await so that a call made while this send is suspended returns at the
            // SENDING guard.
            setQueueStatus(QueueStatus.SENDING)

            // 获取队列头部的消息
            val queueItem = sendQueue[0]

            try {
                // 发送消息
                await(sendMessage(queueItem))

                // 发送成功，从队列中移除
                val sentIndex = sendQueue.indexOf(queueItem)
                // indexOf is needed because an enqueue during the await may have re-sorted the
                // queue, and clearQueue may have replaced the array, which gives -1.
                if (sentIndex >= 0) {
                    sendQueue.splice(sentIndex, 1)
                }
            } catch (error: Throwable) {
                console.error("❌ [MessageQueue] 消息发送失败:", queueItem.id, error)

                // 处理发送失败
                await(handleSendFailure(queueItem, error))
            }

            // 继续处理下一条消息
            if (queueStatus != QueueStatus.SENDING) {
                // If a disconnect set PAUSED or a failure set WAITING_RETRY during the send, the
                // next step is left to resumeQueue or the retry timer.
                return@w
            }
            // The status returns to IDLE first so the delayed call passes the guard, and the 100
            // ms gap separates consecutive sends.
            setQueueStatus(QueueStatus.IDLE)
            setTimeout({
                processQueue()
            }, 100)
        })
    }

    /**
     * 发送单条消息
     */
    private fun sendMessage(queueItem: QueueItem): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            // The stored params are mapped into a chat_message object, and the type enum becomes a
            // number through mapMessageTypeToparseFloat.
            val message = queueItem.message

            // 构建WebSocket消息格式
            val wsMessage = _uO(
                "type" to "chat_message",
                "toUserKid" to message.receiverId,
                "messageType" to mapMessageTypeToparseFloat(message.type),
                "content" to message.content,
                "mediaUrl" to message.mediaUrl,
                "thumbUrl" to message.thumbUrl,
                "duration" to message.duration
            )

            // 使用Promise包装WebSocket发送
            await(sendWebSocketMessage(wsMessage))
        })
    }

    /**
     * 包装WebSocket消息发送
     */
    private fun sendWebSocketMessage(message: UTSJSONObject): UTSPromise<Unit> {
        return run({
            UTSPromise<Unit> { resolve, reject ->
                if (webSocketTask == null) {
                    console.error("❌ [MessageQueue] WebSocket未连接：socketTask为空")
                    reject(UTSError("WebSocket未连接"))
                    return@UTSPromise
                }

                try {
                    // The success and fail callbacks settle the promise, and the catch covers a
                    // synchronous throw from the call itself.
                    sendSocketMessage(SendSocketMessageOptions(
                        data = JSON.stringify(message),
                        success = fun(result: GeneralCallbackResult) {
                            resolve(Unit)
                        },
                        fail = fun(error) {
                            console.error("❌ [MessageQueue] WebSocket消息发送失败:", error)
                            reject(error)
                        }
                    ))
                } catch (error: Throwable) {
                    console.error("❌ [MessageQueue] WebSocket发送异常:", error)
                    reject(error)
                }
            }
        })
    }

    /**
     * 处理发送失败
     */
    private fun handleSendFailure(queueItem: QueueItem, error: Any?): UTSPromise<Unit> {
        return wrapUTSPromise(suspend {
            // The count is raised before the check, so with maxRetries of 3 the third failure
            // marks the message FAILED.
            queueItem.retryCount++

            if (queueItem.retryCount >= retryConfig.maxRetries) {
                // 超过最大重试次数，标记为失败
                messageStateManager.updateMessageStatus(queueItem.id, MessageStatus.FAILED, "")
                // This removes the failed item from the queue, wherever sorting has moved it.
                val failedIndex = sendQueue.indexOf(queueItem)
                if (failedIndex >= 0) {
                    sendQueue.splice(failedIndex, 1)
                }
                console.error("💀 [MessageQueue] 消息发送失败，超过最大重试次数:", queueItem.id)
            } else {
                // 计算下次重试延迟（指数退避）
                val delay = Math.min(
                    retryConfig.baseDelay * Math.pow(retryConfig.backoffFactor, queueItem.retryCount - 1),
                    retryConfig.maxDelay
                )

                // 更新重试时间和状态
                queueItem.nextRetryTime = Date.now() + delay
                // On this path the item stays in the queue and its message is marked PENDING.
                messageStateManager.updateMessageStatus(queueItem.id, MessageStatus.PENDING, "")

                // 重新排序队列
                sortQueue()

                // 设置重试定时器
                scheduleRetry(delay)

                // For example, with baseDelay 1000, backoffFactor 2 and maxDelay 30000, retryCount
                // 1 gives 1000 ms, retryCount 3 gives 4000 ms, and large counts stop at 30000.
                console.log("⏰ [MessageQueue] 消息将在" + delay.toString(10) + "ms后重试:", queueItem.id)
            }
        })
    }

    /**
     * 安排重试
     */
    private fun scheduleRetry(delay: Number) {
        // Clearing the old timer keeps a single pending retry, and the delay from the newest
        // failure wins.
        if (retryTimer != null) {
            clearTimeout(retryTimer!!)
        }

        setQueueStatus(QueueStatus.WAITING_RETRY)
        // When the timer fires, the status drops to IDLE so processQueue passes its guard. It then
        // sends whichever item sorts first, which is not necessarily the one that failed.
        retryTimer = setTimeout({
            retryTimer = null
            setQueueStatus(QueueStatus.IDLE)
            processQueue()
        }, delay)
    }

    /**
     * 排序队列（按优先级和重试时间）
     */
    private fun sortQueue() {
        // A positive result puts a after b. For example, priorities 0 and 5 give 5 - 0 = 5, so the
        // priority 5 item comes first; with equal priorities, the earlier nextRetryTime comes
        // first.
        sendQueue.sort { a, b ->
            // 优先级高的排前面
            if (!numberEquals(a.priority, b.priority)) {
                return@sort b.priority - a.priority
            }
            // 重试时间早的排前面
            return@sort a.nextRetryTime - b.nextRetryTime
        }
    }

    /**
     * 暂停队列
     */
    private fun pauseQueue() {
        // PAUSED makes processQueue return at once until resumeQueue sets IDLE again.
        setQueueStatus(QueueStatus.PAUSED)
        if (retryTimer != null) {
            clearTimeout(retryTimer!!)
            retryTimer = null
        }
    }

    /**
     * 恢复队列
     */
    private fun resumeQueue() {
        // A PAUSED or IDLE queue is restarted here.
        if (queueStatus == QueueStatus.PAUSED || queueStatus == QueueStatus.IDLE) {
            // A SENDING or WAITING_RETRY status is left alone here, so the in-flight send or the
            // retry timer drives the next call.
            setQueueStatus(QueueStatus.IDLE)
            processQueue()
        }
    }

    /**
     * 恢复待发送消息
     */
    private fun restorePendingMessages() {
        // 从MessageStateManager获取所有待发送消息
        val allMessages = messageStateManager.getAllMessages()
        // PENDING, SENDING and FAILED messages all match, but only those flagged isTemp are
        // rebuilt into queue items.
        val pendingMessages = allMessages.filter { it ->
            it.status == MessageStatus.PENDING ||
            it.status == MessageStatus.SENDING ||
            it.status == MessageStatus.FAILED
        }

        pendingMessages.forEach { message ->
            if (message.isTemp == true) {
                val queueItem = QueueItem()
                queueItem.id = message.id
                val params = AddTempMessageParams()
                params.content = message.content
                params.type = message.type
                params.senderId = message.senderId
                params.receiverId = message.receiverId
                params.mediaUrl = message.mediaUrl
                params.thumbUrl = message.thumbUrl
                params.duration = message.duration ?: 0
                params.conversationId = message.conversationId
                queueItem.message = params
                // The stored retry count carries over, so a restored message may reach maxRetries
                // after fewer failures.
                queueItem.retryCount = message.retryCount ?: 0
                // Every restored item gets the current time and priority 0, so they sort in the
                // order the state manager returned them.
                queueItem.nextRetryTime = Date.now()
                queueItem.priority = 0

                sendQueue.push(queueItem)
            }
        }

        sortQueue()
        console.log("🔄 [MessageQueue] 恢复了", pendingMessages.length, "条待发送消息")
    }

    /**
     * 映射消息类型
     */
    private fun mapMessageTypeToparseFloat(type: MessageType): Number {
        // Unlisted types fall back to 1, the same value as TEXT.
        return when (type) {
            MessageType.TEXT -> 1
            MessageType.IMAGE -> 2
            MessageType.VIDEO -> 4
            MessageType.VOICE -> 3
            MessageType.SHARE -> 6
            MessageType.GIFT -> 7
            MessageType.SYSTEM_NOTIFICATION -> 10
            else -> 1
        }
    }

    /**
     * 设置WebSocket引用
     */
    open fun setWebSocketTask(webSocketTask: SocketTask) {
        // sendWebSocketMessage rejects while this field is null, so it must be set before any send
        // can succeed.
        this.webSocketTask = webSocketTask
        console.log("🔌 [MessageQueue] WebSocket实例已注入")
    }

    /**
     * 设置队列状态
     */
    private fun setQueueStatus(status: QueueStatus) {
        queueStatus = status
        // Each listener call is wrapped so that one throwing listener neither stops the others nor
        // undoes the status change.
        for (listener in statusListeners) {
            try {
                listener(status)
            } catch (error: Throwable) {
                console.error("❌ [MessageQueue] 状态监听器错误:", error)
            }
        }
    }

    /**
     * 添加状态监听器
     */
    open fun addStatusListener(listener: (status: QueueStatus) -> Unit): () -> Unit {
        // Because statusListeners is a Set, adding the same function twice registers it once, and
        // the returned closure removes it.
        statusListeners.add(listener)
        return {
            statusListeners.delete(listener)
        }
    }

    /**
     * 获取队列统计
     */
    open fun getQueueStats(): QueueStats {
        val allMessages = messageStateManager.getAllMessages()

        val stats = QueueStats()
        // total counts queue items, while the other three counts cover every message in
        // messageStateManager with that status, whether queued or not.
        stats.total = sendQueue.length
        stats.pending = allMessages.count { it.status == MessageStatus.PENDING }
        stats.sending = allMessages.count { it.status == MessageStatus.SENDING }
        stats.failed = allMessages.count { it.status == MessageStatus.FAILED }
        stats.status = queueStatus
        return stats
    }

    /**
     * 清空队列
     */
    open fun clearQueue() {
        // A fresh array is assigned, but messages keep their status in messageStateManager. An
        // in-flight send that finishes later finds its item missing through indexOf.
        sendQueue = UTSArray()

        if (retryTimer != null) {
            clearTimeout(retryTimer!!)
            retryTimer = null
        }

        setQueueStatus(QueueStatus.IDLE)
        console.log("🗑️ [MessageQueue] 队列已清空")
    }

    /**
     * 重试失败的消息
     */
    open fun retryFailedMessages() {
        val allMessages = messageStateManager.getAllMessages()
        val failedMessages = allMessages.filter { it -> it.status == MessageStatus.FAILED && it.isTemp == true }

        failedMessages.forEach { message ->
            // 重置状态
            messageStateManager.updateMessageStatus(message.id, MessageStatus.PENDING, "")
            // The status is reset to PENDING before this check, so a message already in the queue
            // is marked PENDING but not added twice.
            if (sendQueue.any { it.id == message.id }) {
                return@forEach
            }

            // 重新加入队列
            val queueItem = QueueItem()
            queueItem.id = message.id
            val params = AddTempMessageParams()
            params.content = message.content
            params.type = message.type
            params.senderId = message.senderId
            params.receiverId = message.receiverId
            params.mediaUrl = message.mediaUrl
            params.thumbUrl = message.thumbUrl
            params.duration = message.duration ?: 0
            params.conversationId = message.conversationId
            queueItem.message = params
            queueItem.retryCount = 0 // 重置重试次数
            queueItem.nextRetryTime = Date.now()
            queueItem.priority = 0

            sendQueue.push(queueItem)
        }

        sortQueue()
        // Processing restarts at once; it returns early if the queue is PAUSED or SENDING, or if
        // the socket is disconnected.
        processQueue()

        console.log("🔄 [MessageQueue] 重试", failedMessages.length, "条失败消息")
    }

    /**
     * 销毁
     */
    open fun cleanup() {
        // clearQueue notifies listeners of IDLE before they are removed, so subscribers see the
        // final status.
        clearQueue()
        statusListeners.clear()
        console.log("🧹 [MessageQueue] 资源已清理")
    }
}
