/*
 * Holds chat messages in memory, keyed by their current id: pending messages under a generated
 * temp id, sent messages under the server id, and received messages. Each add, status update and
 * clear call ends in notifyStateChange. That call gives every listener a freshly sorted snapshot
 * and restarts a 500 ms debounce, which then writes the messages to partitioned storage grouped by
 * user pair. restoreFromStorage loads the partition for two given users when it yields messages,
 * and otherwise falls back to a single legacy JSON key. tempToRealIdMap lets callers still find a
 * message by its temp id after it has been re-keyed to its server id.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import io.dcloud.uts.Set
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.setTimeout
import io.dcloud.uts.console
import io.dcloud.uts._uA
import io.dcloud.uts.compareTo
import io.dcloud.uts.isNaN
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString

class MessageStateManager {
	/**
	 * Key is the message's current id: the temp id until updateMessageStatus moves the entry under
	 * the real id.
	 */
	private val messages = Map<String, ChatMessage>()
	/**
	 * A Set, so adding the same function instance twice keeps one entry, and unsubscribing removes
	 * it by reference.
	 */
	private val stateListeners = Set<(messages: UTSArray<ChatMessage>) -> Unit>()
	/**
	 * Handle of the pending debounce timeout; null when no write is scheduled.
	 */
	private var persistTimer: Number? = null
	/**
	 * Temp id to real id, filled on remap and emptied only by cleanup, so entries outlive messages
	 * deleted by the clear methods.
	 */
	private val tempToRealIdMap = Map<String, String>()
	//  防抖持久化延迟时间 (毫秒)
	private val PERSIST_DELAY: Number = 500
	/**
	 * 添加临时消息 (发送前)
	 */
	fun addTempMessage(message: AddTempMessageParams): String {
		// Date.now() in base 10, then a random fraction in radix RADIX_BASE36 with its leading
		// "0." skipped by substring(2, 11), which keeps at most nine characters; e.g. now = 1234
		// gives "temp_1234_" plus that suffix.
		val tempId = "temp_${Date.now().toString(10)}_${Math.random().toString(RADIX_BASE36).substring(2, 11)}"
		// createTime is the local creation time as an ISO string, which getAllMessages later
		// parses for ordering; PENDING plus isTemp true mark it as awaiting a server id.
		val tempMessage = ChatMessage(id = tempId, content = message.content, type = message.type, senderId = message.senderId, receiverId = message.receiverId, mediaUrl = message.mediaUrl, thumbUrl = message.thumbUrl, duration = message.duration, createTime = Date().toISOString(), conversationId = message.conversationId, sendTime = message.sendTime, status = MessageStatus.PENDING, isTemp = true)
		messages.set(tempId, tempMessage)
		notifyStateChange()
		console.log("📝 [MessageStateManager] 添加临时消息:", tempId)
		return tempId
	}
	/**
	 * 更新消息状态 (发送后更新)
	 * @param messageId - 消息ID
	 * @param status - 新状态
	 * @param realId - 真实ID (可选)
	 */
	fun updateMessageStatus(messageId: String, status: MessageStatus, realId: String?): Boolean {
		// Looks up by current key only, so after a remap the temp id returns false here; use
		// getMessageByTempId to resolve it.
		val existingMessage = messages.get(messageId)
		if (existingMessage == null) {
			console.warn("⚠️ [MessageStateManager] 消息不存在:", messageId)
			return false
		}
		// 创建新对象而不是修改原对象
		val updatedMessage = ChatMessage(id = existingMessage.id, tempId = existingMessage.tempId, content = existingMessage.content, type = existingMessage.type, senderId = existingMessage.senderId, receiverId = existingMessage.receiverId, status = status, mediaUrl = existingMessage.mediaUrl, thumbUrl = existingMessage.thumbUrl, duration = existingMessage.duration, createTime = existingMessage.createTime, sendTime = existingMessage.sendTime, conversationId = existingMessage.conversationId, retryCount = existingMessage.retryCount, isTemp = existingMessage.isTemp)
		// Re-keys only for a non-empty realId that differs from messageId; e.g. "temp_1_ab" with
		// realId "987" moves the entry to key "987", keeps "temp_1_ab" in tempId and records the
		// mapping. Setting under realId replaces any message already stored with that id.
		if (realId != null && realId != "" && realId != messageId) {
			// 更新消息ID为真实ID
			updatedMessage.id = realId
			updatedMessage.tempId = messageId
			updatedMessage.isTemp = false
			// 重新映射消息
			messages.delete(messageId)
			messages.set(realId, updatedMessage)
			tempToRealIdMap.set(messageId, realId)
			console.log("🔄 [MessageStateManager] 消息ID映射:", messageId, "->", realId)
		} else {
			// 同一个ID也替换为新对象
			messages.set(messageId, updatedMessage)
		}
		// Runs in both branches, so listeners see the status change even when the id is unchanged.
		notifyStateChange()
		return true
	}
	/**
	 * 添加接收消息
	 */
	fun addReceivedMessage(message: AddReceivedMessageParams): Boolean {
		// 检查消息是否已存在
		if (messages.has(message.id)) {
			// Duplicate ids are rejected without replacing the stored entry or emitting the event
			// again; this also covers a sent message already re-keyed to the same server id.
			console.log("⏸️ [MessageStateManager] 消息已存在，跳过:", message.id)
			return false
		}
		
		val receivedMessage = ChatMessage(
			id = message.id,
			content = message.content,
			type = message.type,
			senderId = message.senderId,
			receiverId = message.receiverId,
			mediaUrl = message.mediaUrl,
			thumbUrl = message.thumbUrl,
			duration = message.duration,
			createTime = message.createTime,
			sendTime = message.sendTime,
			conversationId = message.conversationId,
			status = MessageStatus.RECEIVED,
			isTemp = false
		)
		
		// Stored and broadcast to listeners before the global event is emitted.
		messages.set(message.id, receivedMessage)
		notifyStateChange()
		
		//  发射新消息事件
		try {
			// 消息类型映射：text=1, image=2, voice=3, video=4, share=6, gift=7
			val typeCode: Number = when (message.type) {
				// TEXT and every type not listed fall to 1; code 5 is never produced here.
				MessageType.IMAGE -> 2
				MessageType.VOICE -> 3
				MessageType.VIDEO -> 4
				MessageType.SHARE -> 6
				MessageType.GIFT -> 7
				else -> 1  // 其余类型都映射为 1
			}
			// Any exception from emitting is swallowed, so the method still returns true once the
			// message is stored.
			uni__emit("chat:newMessageReceived", object : UTSJSONObject() {
				var messageId = message.id
				var content = message.content
				var senderId = message.senderId
				var receiverId = message.receiverId
				var conversationId = message.conversationId
				var messageType = typeCode
				var createTime = message.createTime
			})
			console.log("📨 [MessageStateManager] 新消息事件已发射:", message.id)
		} catch (e: Throwable) {
			handleSilentError(e, "发射新消息事件")
		}
		
		console.log("📨 [MessageStateManager] 添加接收消息:", message.id)
		return true
	}
	/**
	 * 获取所有消息
	 */
	fun getAllMessages(): UTSArray<ChatMessage> {
		// Builds a new array on each call and sorts it ascending by createTime parsed as a Date.
		// updateMessageStatus replaces objects instead of mutating them, so an older snapshot
		// keeps the old status.
		val messageArray = UTSArray<ChatMessage>()
		messages.forEach(fun(message, key) {
			messageArray.push(message)
		})
		// 按时间排序
		messageArray.sort(fun(a, b): Number {
			return Date(a.createTime).getTime() - Date(b.createTime).getTime()
		})
		return messageArray
	}
	/**
	 * 获取会话消息
	 * @param conversationId - 会话ID
	 */
	fun getConversationMessages(conversationId: String): UTSArray<ChatMessage> {
		// Filters the already sorted list, so the result stays in createTime order.
		val allMessages = this.getAllMessages()
		return allMessages.filter(fun(message): Boolean {
			return message.conversationId == conversationId
		})
	}
	/**
	 * 获取临时消息
	 * @param tempId - 临时ID
	 */
	fun getMessageByTempId(tempId: String): ChatMessage? {
		// Tries the mapped real id first, then the temp key for messages not yet re-keyed; returns
		// null when neither key is present, e.g. after the message was removed by a clear call.
		val realId = tempToRealIdMap.get(tempId)
		if (realId != null && realId != "") {
			val message = messages.get(realId)
			if (message != null) {
				return message
			}
		}
		val message = messages.get(tempId)
		if (message != null) {
			return message
		}
		return null
	}
	/**
	 * 清理指定群/会话下的所有缓存消息
	 * @param conversationId 会话ID
	 */
	fun clearConversation(conversationId: String) {
		// 收集要删除的 key 列表
		val keysToDelete = UTSArray<String>()
		// Keys are collected first and deleted afterwards, so the map is not changed while it is
		// being iterated.
		messages.forEach(fun(message, key) {
			if (message.conversationId == conversationId) {
				keysToDelete.push(key)
			}
		})
		keysToDelete.forEach(fun(key) {
			this.messages.delete(key)
		})
		// Notifies and schedules a write even when nothing matched, unlike
		// clearConversationByUsers.
		this.notifyStateChange()
		console.log("🗑️ [MessageStateManager] 清理会话消息:", conversationId)
	}
	/**
	 * 清理与某用户的所有缓存消息（通过 senderId/receiverId 匹配）
	 */
	fun clearConversationByUsers(userId1: String, userId2: String) {
		// 收集要删除的 key 列表
		val keysToDelete = UTSArray<String>()
		messages.forEach(fun(message, key) {
			// Matches either direction between the two users.
			if (
				(message.senderId == userId1 && message.receiverId == userId2) ||
				(message.senderId == userId2 && message.receiverId == userId1)
			) {
				keysToDelete.push(key)
			}
		})
		keysToDelete.forEach(fun(key) {
			this.messages.delete(key)
		})
		// persistToStorage only builds groups from messages still in memory, so a fully cleared
		// pair gets no saveMessages call from the debounce.
		if (keysToDelete.length > 0) {
			this.notifyStateChange()
			console.log("🗑️ [MessageStateManager] 清理用户会话消息:", userId1, "<->", userId2, "共", keysToDelete.length, "条")
		}
	}
	/**
	 * 添加状态变化监听器
	 * @param listener - 状态变化回调
	 */
	fun subscribe(listener: (messages: UTSArray<ChatMessage>) -> Unit): () -> Unit {
		// The returned function removes this exact reference.
		this.stateListeners.add(listener)
		// 返回取消订阅函数
		return fun() {
			this.stateListeners.delete(listener)
		}
	}
	/**
	 *  防抖持久化到存储
	 * 避免频繁写入本地存储
	 */
	private fun debouncedPersistToStorage() {
		// 清除之前的定时器
		if (persistTimer != null) {
			// The elvis fallback only satisfies the nullable type; inside this check the timer is
			// non-null.
			clearTimeout(persistTimer ?: 0)
		}
		// 设置新的定时器
		persistTimer = setTimeout(fun(){
			this.persistToStorage()
			persistTimer = null
		}, PERSIST_DELAY)
	}

	/**
	 * 强制立即持久化到本地存储
	 */
	fun forcePersistToStorage() {
		// Cancels the pending write and writes synchronously, so no second write follows from the
		// old timer.
		if (persistTimer != null) {
			clearTimeout(persistTimer ?: 0)
			persistTimer = null
		}
		this.persistToStorage()
	}
	/**
	 * 通知状态变化
	 */
	private fun notifyStateChange() {
		// One snapshot is shared by all listeners, and a listener that throws does not stop the
		// others from being called.
		val currentMessages = this.getAllMessages()
		this.stateListeners.forEach(fun(listener) {
			try {
				listener(currentMessages)
			} catch (e: Throwable) {
				handleSilentError(e, "消息状态监听器")
			}
		})
		//  使用防抖持久化，避免频繁写入
		try {
			// Scheduled after the listeners run, so they see the change before it reaches storage.
			this.debouncedPersistToStorage()
		} catch (e: Throwable) {
			handleSilentError(e, "防抖持久化消息")
		}
	}
	/**
	 * 从新的分区存储恢复消息（优先）
	 */
	fun restoreFromStorage(userId1: String?, userId2: String?) {
		// 优先从分区存储恢复
		if (userId1 != null && userId1 != "" && userId2 != null && userId2 != "") {
			try {
				// Stored entries are added only for ids not already in memory, so existing state
				// wins and nothing is cleared. A non-empty load returns early. An empty load or a
				// thrown error falls through to legacy storage.
				val storedMessages = chatLocalStorageManager.loadConversationMessages(userId1, userId2)
				if (storedMessages.length > 0) {
					storedMessages.forEach(fun(msgData) {
						val msgId = getAnyString(msgData, "id")
						if (msgId != "" && !this.messages.has(msgId)) {
							// Unknown type strings become TEXT and unknown statuses PENDING; empty
							// strings become null for optional fields, and a duration that
							// parseInt cannot read becomes null.
							val chatMsg = ChatMessage(id = msgId, content = getAnyString(msgData, "content"), type = when (getAnyString(msgData, "type")) {
								"image" -> MessageType.IMAGE
								"voice" -> MessageType.VOICE
								"video" -> MessageType.VIDEO
								"gift" -> MessageType.GIFT
								"share" -> MessageType.SHARE
								else -> MessageType.TEXT
							}, senderId = getAnyString(msgData, "senderId"), receiverId = getAnyString(msgData, "receiverId"), status = when (getAnyString(msgData, "status")) {
								"sending" -> MessageStatus.SENDING
								"sent" -> MessageStatus.SENT
								"failed" -> MessageStatus.FAILED
								"received" -> MessageStatus.RECEIVED
								else -> MessageStatus.PENDING
							}, createTime = getAnyString(msgData, "createTime"), conversationId = getAnyString(msgData, "conversationId"),
								tempId = getAnyString(msgData, "tempId").ifEmpty { null },
								mediaUrl = getAnyString(msgData, "mediaUrl").ifEmpty { null },
								thumbUrl = getAnyString(msgData, "thumbUrl").ifEmpty { null },
								duration = parseInt(getAnyString(msgData, "duration")).takeIf { !isNaN(it) },
								sendTime = getAnyString(msgData, "sendTime").ifEmpty { null })
							this.messages.set(msgId, chatMsg)
						}
					})
					return
				}
			} catch (e: Throwable) {
				handleSilentError(e, "从分区存储恢复消息")
			}
		}
		// 回退到旧存储（兼容）
		restoreFromOldStorage()
	}
	/**
	 * 从旧的统一存储恢复（兼容）
	 */
	private fun restoreFromOldStorage() {
		try {
			// A missing or empty legacy value returns before the clear below, leaving current
			// messages untouched.
			val stored = getStorageSync(SK_CHAT_MESSAGES)
			if (stored == null || stored == "") {
				return
			}
			// The clear below runs once parsing succeeds, even when the result is not an array,
			// which leaves the map empty.
			val storedMessages = JSON.parse(stored as String)
			// 清空现有消息状态，防止重复
			this.messages.clear()
			if (storedMessages != null && UTSArray.isArray(storedMessages)) {
				val messagesArray = storedMessages as UTSArray<Any?>
				// Each item is parsed in its own try, so one malformed item is skipped without
				// losing the rest.
				for (i in 0 until messagesArray.length.toInt()) {
					val msgData = messagesArray[i]
					try {
						if (msgData == null) {
							continue
						}
						// 使用安全的字段提取
						val jsonedMsgData = deepCloneObject(msgData as UTSJSONObject) as UTSJSONObject
						val idValue = jsonedMsgData["id"]
						val contentValue = jsonedMsgData["content"]
						val typeValue = jsonedMsgData["type"]
						val senderIdValue = jsonedMsgData["senderId"]
						val receiverIdValue = jsonedMsgData["receiverId"]
						val statusValue = jsonedMsgData["status"]
						val tempIdValue = jsonedMsgData["tempId"]
						val mediaUrlValue = jsonedMsgData["mediaUrl"]
						val thumbUrlValue = jsonedMsgData["thumbUrl"]
						val durationValue = jsonedMsgData["duration"]
						val createTimeValue = jsonedMsgData["createTime"]
						val sendTimeValue = jsonedMsgData["sendTime"]
						val conversationIdValue = jsonedMsgData["conversationId"]
						val retryCountValue = jsonedMsgData["retryCount"]
						val tempValue = jsonedMsgData["isTemp"]
						// Every field is read through toString(10): absent required strings become
						// "", empty optional strings become null, and numeric fields go through
						// parseInt with NaN mapped to null, e.g. duration "12.5" gives 12.
						val chatMsg = ChatMessage(
							id = if (idValue != null && idValue.toString(10) != "") idValue.toString(10) else "",
							content = if (contentValue != null) contentValue.toString(10) else "",
							type = when (if (typeValue != null) typeValue.toString(10) else "text") {
								"image" -> MessageType.IMAGE
								"voice" -> MessageType.VOICE
								"video" -> MessageType.VIDEO
								"gift" -> MessageType.GIFT
								"share" -> MessageType.SHARE
								else -> MessageType.TEXT
							},
							senderId = if (senderIdValue != null) senderIdValue.toString(10) else "",
							receiverId = if (receiverIdValue != null) receiverIdValue.toString(10) else "",
							status = when (if (statusValue != null) statusValue.toString(10) else "pending") {
								"sending" -> MessageStatus.SENDING
								"sent" -> MessageStatus.SENT
								"failed" -> MessageStatus.FAILED
								"received" -> MessageStatus.RECEIVED
								else -> MessageStatus.PENDING
							},
							tempId = if (tempIdValue != null && tempIdValue.toString(10) != "") tempIdValue.toString(10) else null,
							mediaUrl = if (mediaUrlValue != null && mediaUrlValue.toString(10) != "") mediaUrlValue.toString(10) else null,
							thumbUrl = if (thumbUrlValue != null && thumbUrlValue.toString(10) != "") thumbUrlValue.toString(10) else null,
							duration = if (durationValue != null) {
								val parsed = parseInt(durationValue.toString(10))
								if (!isNaN(parsed)) parsed else null
							} else null,
							createTime = if (createTimeValue != null) createTimeValue.toString(10) else "",
							sendTime = if (sendTimeValue != null && sendTimeValue.toString(10) != "") sendTimeValue.toString(10) else null,
							conversationId = if (conversationIdValue != null) conversationIdValue.toString(10) else "",
							retryCount = if (retryCountValue != null) {
								val parsed = parseInt(retryCountValue.toString(10))
								if (!isNaN(parsed)) parsed else null
							} else null
						)
						// Only "true" or "1" set isTemp true; when the field is absent the
						// constructor's value stands.
						if (tempValue != null) {
							val tempValueStr = tempValue.toString(10)
							chatMsg.isTemp = tempValueStr == "true" || tempValueStr == "1"
						}
						// Items without an id are dropped; when ids repeat, the later item
						// overwrites the earlier one.
						if (chatMsg.id != "") {
							this.messages.set(chatMsg.id, chatMsg)
						}
					} catch (parseError: Throwable) {
						console.warn("⚠️ [MessageStateManager] 跳过无效消息项:", parseError)
					}
				}
			}
		} catch (e: Throwable) {
			handleSilentError(e, "从存储恢复消息")
		}
	}
	/**
	 * 持久化消息到新的分区存储
	 * 使用 chatLocalStorageManager 按会话分区存储
	 */
	fun persistToStorage() {
		try {
			// 按会话分组消息
			val conversationGroups = Map<String, UTSArray<Any>>()
			val conversationUserIds = Map<String, UTSArray<String>>()
			val messagesData = this.getAllMessages()
			// Iterates the sorted snapshot, so each group is saved in createTime order.
			for (i in 0 until messagesData.length.toInt()) {
				val msg = messagesData[i]
				var userId1 = msg.senderId
				var userId2 = msg.receiverId
				if (userId1 == "" || userId2 == "") {
					continue
				}
				val key = chatLocalStorageManager.getConversationKey(userId1, userId2)
				if (key == "") continue
				var group = conversationGroups.get(key)
				if (group == null) {
					group = UTSArray<Any>()
					conversationGroups.set(key, group)
					// 保存用户ID用于存储
					if (userId1 > userId2) {
						val temp = userId1
						userId1 = userId2
						userId2 = temp
					}
					conversationUserIds.set(key, _uA<String>(
						userId1,
						userId2
					))
				}
				// Only these fields are written. isTemp and retryCount are not kept across a
				// restore from partitioned storage.
				group.push(object : UTSJSONObject() {
					var id = msg.id
					var content = msg.content
					var type = msg.type
					var senderId = msg.senderId
					var receiverId = msg.receiverId
					var status = msg.status
					var createTime = msg.createTime
					var conversationId = msg.conversationId
					var tempId = msg.tempId
					var mediaUrl = msg.mediaUrl
					var thumbUrl = msg.thumbUrl
					var duration = msg.duration
					var sendTime = msg.sendTime
				})
			}
			// 按会话分别存储
			conversationGroups.forEach(fun(msgArray, convKey) {
				val users = conversationUserIds.get(convKey)
				if (users != null && numberEquals(users.length, 2)) {
					// Each group is saved as a whole array for its pair, once per conversation per
					// write.
					chatLocalStorageManager.saveMessages(users[0], users[1], msgArray)
				}
			})
		} catch (e: Throwable) {
			handleSilentError(e, "持久化消息")
		}
	}
	/**
	 * 获取消息统计
	 */
	fun getStats(): MessageStats {
		// Counts come from one snapshot; total covers every message, so it can exceed the sum of
		// the five counts only if other statuses exist.
		var allMessages = this.getAllMessages()
		return MessageStats(
			total = allMessages.length,
			pending = allMessages.filter(fun(message): Boolean {
				return message.status == MessageStatus.PENDING
			}).length,
			sending = allMessages.filter(fun(message): Boolean {
				return message.status == MessageStatus.SENDING
			}).length,
			sent = allMessages.filter(fun(message): Boolean {
				return message.status == MessageStatus.SENT
			}).length,
			failed = allMessages.filter(fun(message): Boolean {
				return message.status == MessageStatus.FAILED
			}).length,
			received = allMessages.filter(fun(message): Boolean {
				return message.status == MessageStatus.RECEIVED
			}).length
		)
	}
	/**
	 * 清理资源
	 */
	fun cleanup() {
		//  确保已持久化数据
		this.forcePersistToStorage()
		// Listeners and the temp mapping are dropped after the final write, while the messages map
		// itself is kept; afterwards getMessageByTempId no longer resolves temp ids of re-keyed
		// messages.
		this.stateListeners.clear()
		this.tempToRealIdMap.clear()
		console.log("🧹 [MessageStateManager] 资源已清理")
	}
}
