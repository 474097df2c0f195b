/*
 * Holds three things: the chat singletons, each created on first use; the dispatcher that turns
 * server frames into message-state updates and events; and the socket connection state.
 * initWebSocket opens one connection per user. It counts as usable only when
 * handleWebSocketMessage sees the server's connected frame, which hands the task to the send queue
 * and chat service. Callers waiting for a connection are queued and resolved together by
 * settleConnect. A close or failure of the current task clears the state and schedules a bounded,
 * backed-off reconnect.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.connectSocket
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.Math
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.times
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniWebsocket.CloseSocketOptions
import uts.sdk.modules.DCloudUniWebsocket.ConnectSocketOptions
import uts.sdk.modules.DCloudUniWebsocket.SocketTask

// 聊天引擎：各管理器单例、WebSocket 事件分发、连接状态（chat store 的连接部分）

val WS_CLOSE_NORMAL: Number = 1000
val RADIX_BASE36: Number = 36

/**
 * Each manager is built on first access. initWebSocket touches messageQueueManager only to trigger
 * this.
 */
val messageStateManager: MessageStateManager by lazy { MessageStateManager() }
val messageQueueManager: MessageQueueManager by lazy { MessageQueueManager() }
/**
 * JvmName fixes the JVM getter name; the plain get functions below return the same instances.
 */
@get:JvmName("chatLocalStorageManager")
val chatLocalStorageManager: ChatLocalStorageManager by lazy { ChatLocalStorageManager() }
@get:JvmName("conversationMetaStore")
val conversationMetaStore: ConversationMetaStore by lazy { ConversationMetaStore() }
val storageCleaner: StorageCleaner by lazy { StorageCleaner() }
val webSocketEventHandler: WebSocketEventHandler by lazy { WebSocketEventHandler() }
val imageCompressor: ImageCompressor by lazy { ImageCompressor() }
fun getChatLocalStorageManager(): ChatLocalStorageManager { return chatLocalStorageManager }
fun getConversationMetaStore(): ConversationMetaStore { return conversationMetaStore }

// 各上传场景的压缩配置；未列出的场景用聊天配置
fun getSceneCompressConfig(scene: String): UTSJSONObject {
	// Examples: "drivercard" shares the guide config, and an empty or unlisted scene gets the chat
	// config.
	return when (scene) {
		"avatar" -> CompressSceneAvatar()
		"background" -> CompressSceneBackground()
		"dynamic" -> CompressSceneDynamic()
		"emoji" -> CompressSceneEmoji()
		"guide", "drivercard" -> CompressSceneGuide()
		"idcard" -> CompressSceneIdcard()
		"line" -> CompressSceneLine()
		else -> CompressSceneChat()
	}
}

// 深拷贝（经 JSON 往返）
fun deepCloneObject(obj: Any?): Any? {
	// Only what JSON can carry survives the copy; a null input returns null without a round trip.
	return if (obj == null) null else JSON.parse(JSON.stringify(obj) ?: "null")
}

// 服务端消息类型编号 → 消息类型
fun messageTypeOfCode(code: Number): MessageType {
	// Any code not listed, 1 included, becomes TEXT.
	return when (code.toInt()) {
		2 -> MessageType.IMAGE
		3 -> MessageType.VOICE
		4 -> MessageType.VIDEO
		6 -> MessageType.SHARE
		7 -> MessageType.GIFT
		10 -> MessageType.SYSTEM_NOTIFICATION
		else -> MessageType.TEXT
	}
}

/**
 * WebSocket 事件分发：解析服务端推送（connected、sent、chat、read、unread、online_status、error、activity），
 * 写入消息状态并通知监听者。
 */
open class WebSocketEventHandler {
	/**
	 * Listeners kept per event type in registration order; a type's list is created on its first
	 * add.
	 */
	private val listeners = Map<WebSocketEventType, UTSArray<(WebSocketEvent) -> Unit>>()

	open fun addEventListener(type: WebSocketEventType, listener: (WebSocketEvent) -> Unit) {
		var list = listeners.get(type)
		if (list == null) {
			list = UTSArray()
			listeners.set(type, list)
		}
		list.push(listener)
	}

	/**
	 * Matching is by reference, so the same function value given to addEventListener must be
	 * passed here. Only its first occurrence is removed.
	 */
	open fun removeEventListener(type: WebSocketEventType, listener: (WebSocketEvent) -> Unit) {
		val list = listeners.get(type) ?: return
		val i = list.indexOf(listener)
		if (i >= 0) {
			list.splice(i, 1)
		}
	}

	open fun emit(type: WebSocketEventType, data: Any?) {
		val event = WebSocketEvent()
		event.type = type
		event.data = data
		event.timestamp = io.dcloud.uts.Date.now()
		// Iterates over a copy, so a listener that adds or removes listeners during dispatch does
		// not change this round. Each listener's exception is caught so the rest still run.
		for (l in UTSArray<(WebSocketEvent) -> Unit>().also { a -> listeners.get(type)?.forEach { a.push(it) } }) {
			try {
				l(event)
			} catch (e: Throwable) {
				handleSilentError(e, "WebSocket事件监听")
			}
		}
	}

	open fun handleWebSocketMessage(message: Any) {
		// String frames are parsed first. A frame that is not an object afterwards is ignored, and
		// so is an unlisted type value.
		val obj = toJsonObj(if (message is String) JSON.parse(message) else message) ?: return
		val data = toJsonObj(obj.get("data"))
		val currentUserId = getUserId()
		when (getString(obj, "type")) {
			"connected" -> {
				onChatSocketConnected()
				emit(WebSocketEventType.CONNECTED, data)
			}
			"sent" -> {
				// A sent frame without data changes nothing and emits nothing.
				if (data == null) return
				// 按接收者和内容找到最早一条发送中的临时消息，标记为已发送
				for (m in messageStateManager.getAllMessages()) {
					// A match needs the same receiver and either the same text or the same media
					// URL. Only the first match is updated and given the server id, so two
					// identical pending texts are confirmed one frame at a time.
					if (m.isTemp == true && (m.status == MessageStatus.SENDING || m.status == MessageStatus.PENDING) &&
						m.receiverId == getString(data, "toUserKid") && (m.content == getString(data, "content") || m.content == getString(data, "mediaUrl"))) {
						messageStateManager.updateMessageStatus(m.id, MessageStatus.SENT, getString(data, "id"))
						break
					}
				}
				emit(WebSocketEventType.MESSAGE_SENT, data)
				uni__emit("chat:conversationUpdate", data)
			}
			"chat" -> {
				if (data == null) return
				val p = AddReceivedMessageParams()
				p.id = getString(data, "id")
				p.type = messageTypeOfCode(getNumber(data, "messageType"))
				p.content = getString(data, "content")
				// Media messages may arrive with empty content; the media URL then becomes the
				// content. For example, an image frame with content "" gets mediaUrl as its
				// content.
				if (p.content == "" && p.type != MessageType.TEXT) {
					p.content = getString(data, "mediaUrl")
				}
				p.senderId = getString(data, "fromUserKid")
				// The receiver is the signed-in user when known, else the frame's toUserKid.
				p.receiverId = if (currentUserId != "") currentUserId else getString(data, "toUserKid")
				p.mediaUrl = getString(data, "mediaUrl")
				p.thumbUrl = getString(data, "thumbUrl")
				p.duration = getNumber(data, "duration")
				p.createTime = getString(data, "createTime")
				p.sendTime = getString(data, "sendTime")
				p.conversationId = getString(data, "conversationId")
				messageStateManager.addReceivedMessage(p)
				emit(WebSocketEventType.MESSAGE_RECEIVED, data)
				uni__emit("chat:conversationUpdate", data)
			}
			"read" -> {
				emit(WebSocketEventType.MESSAGE_READ, data)
				uni__emit("chat:messageRead", data)
			}
			"unread" -> {
				val total = getNumber(data, "totalUnread")
				// The store value is replaced by the server's total, not added to.
				useChatStore().set("totalUnread", total)
				emit(WebSocketEventType.UNREAD_UPDATE, data)
				uni__emit("chat:unreadUpdate", data)
			}
			"online_status" -> {
				val userId = getString(data, "userId")
				// A frame without a userId skips the status update and the broadcast but still
				// reaches ONLINE_STATUS listeners.
				if (userId != "") {
					val online = getBoolProp(data, "isOnline")
					setOnlineStatusDirect(userId, online)
					uni__emit(ONLINE_STATUS_CHANGE_EVENT, UTSJSONObject().also { it.set("userId", userId); it.set("isOnline", online) })
				}
				emit(WebSocketEventType.ONLINE_STATUS, data)
			}
			"error" -> {
				console.error("❌ [WebSocket] 服务端错误:", getString(data, "msg"))
				emit(WebSocketEventType.ERROR, data)
			}
			"activity" -> emit(WebSocketEventType.HEARTBEAT, data)
		}
	}

	open fun cleanup() {
		listeners.clear()
	}
}

// 连接状态
val webSocketConnectedRef = ref(false)
val connectingRef = ref(false)
val socketTaskRef = ref<SocketTask?>(null)
// 连接所属的用户：换了账号（未退出登录再次登录）时先关闭上一个账号的连接
private var socketUserId = ""
val reconnectAttemptsRef = ref<Number>(0)
private var connectWaiters = UTSArray<(Boolean) -> Unit>()

/**
 * A fresh list is swapped in before the waiters are called. A waiter that calls initWebSocket
 * again therefore waits for the next attempt instead of being resolved by this one.
 */
private fun settleConnect(ok: Boolean) {
	connectingRef.value = false
	val waiters = connectWaiters
	connectWaiters = UTSArray()
	waiters.forEach { it(ok) }
}

// 服务端确认身份后：聊天服务与发送队列使用这个连接
private fun onChatSocketConnected() {
	// A connected frame that arrives with no current task is ignored, e.g. after
	// closeWebSocketAction cleared it.
	val task = socketTaskRef.value ?: return
	webSocketConnectedRef.value = true
	// A successful connection restores the full reconnect budget.
	reconnectAttemptsRef.value = 0
	useChatStore().set("connected", true)
	messageQueueManager.setWebSocketTask(task)
	chatService.connect(getUserId(), task)
	settleConnect(true)
}

/** 建立聊天 WebSocket（带 token），服务端回 connected 后为 true；失败或被拒为 false。 */
fun initWebSocket(userId: String): UTSPromise<Boolean> {
	return UTSPromise<Boolean>(fun(resolve, _reject) {
		// Without a user id or a token, no socket is opened.
		if (userId == "" || getToken() == "") {
			resolve(false)
			return
		}
		// If a connection is already open for another user, it is closed first and a new one is
		// opened for userId.
		if (webSocketConnectedRef.value && socketTaskRef.value != null) {
			if (socketUserId == userId) {
				resolve(true)
				return
			}
			closeWebSocketAction()
		}
		// Every caller is queued. If an attempt is already under way, the call returns here and
		// gets that attempt's outcome.
		connectWaiters.push(resolve)
		if (connectingRef.value) {
			return
		}
		connectingRef.value = true
		messageQueueManager // 创建发送队列，使其监听连接事件
		chatService.setCurrentUserId(userId)
		socketUserId = userId
		// The token is sent URI-encoded in the query string.
		val task = connectSocket(ConnectSocketOptions(url = SOCKET_URL + "?token=" + encodeURIComponent(getToken()), fail = fun(_res) {
			socketTaskRef.value = null
			settleConnect(false)
			scheduleReconnect()
		}))
		socketTaskRef.value = task
		task.onMessage(fun(res) {
			chatService.handleWebSocketMessage(res.data)
		})
		task.onClose(fun(_res: Any) {
			// Close events from a task that is no longer current are ignored, so a replaced
			// connection neither clears state nor starts a reconnect.
			if (socketTaskRef.value !== task) {
				return
			}
			socketTaskRef.value = null
			webSocketConnectedRef.value = false
			useChatStore().set("connected", false)
			settleConnect(false)
			webSocketEventHandler.emit(WebSocketEventType.DISCONNECTED, null)
			chatService.setStatus(ChatServiceStatus.DISCONNECTED)
			scheduleReconnect()
		})
		task.onError(fun(err: Any) {
			console.error("❌ [WebSocket] 连接错误:", err)
		})
	})
}

// 连接意外断开或连接失败：按聊天服务配置自动重连（最多 maxRetries 次，间隔按发送队列的退避配置），连上后计数清零
private val reconnectConfig = ChatServiceConfig()
private fun scheduleReconnect() {
	val n = reconnectAttemptsRef.value
	// No reconnect is scheduled when autoReconnect is off, when maxRetries attempts are used up,
	// or when there is no token.
	if (!reconnectConfig.autoReconnect || n >= reconnectConfig.maxRetries || getToken() == "") {
		return
	}
	reconnectAttemptsRef.value = n + 1
	val retry = RetryConfig()
	// The delay for attempt n, counting from 0, is min(baseDelay * backoffFactor^n, maxDelay). For
	// example, with a base of 1000 and a factor of 2, n = 2 waits 4000 ms unless maxDelay is
	// lower.
	setTimeout({
		// Skipped if a connection was opened in the meantime or the token is gone.
		if (socketTaskRef.value == null && getToken() != "") {
			initWebSocket(getUserId())
		}
	}, Math.min(retry.baseDelay * Math.pow(retry.backoffFactor, n), retry.maxDelay))
}

/** 关闭聊天连接（退出登录时） */
fun closeWebSocketAction() {
	disconnectWebSocket()
	// 尚未得到服务端确认的连接不在聊天服务里，一并关闭
	socketTaskRef.value?.close(CloseSocketOptions(WS_CLOSE_NORMAL, "Normal closure"))
	socketTaskRef.value = null
	// Any initWebSocket callers still waiting resolve with false.
	settleConnect(false)
	webSocketConnectedRef.value = false
	useChatStore().set("connected", false)
	webSocketEventHandler.emit(WebSocketEventType.DISCONNECTED, null)
}

/** 向服务端请求未读数（结果由 unread 推送送回） */
fun requestUnreadCount() {
	// Does nothing without a socket task, but does not wait for the server's connected frame.
	val task = socketTaskRef.value ?: return
	task.send(uts.sdk.modules.DCloudUniWebsocket.SendSocketMessageOptions(data = JSON.stringify(RequestUnreadCountMessage()) ?: ""))
}
