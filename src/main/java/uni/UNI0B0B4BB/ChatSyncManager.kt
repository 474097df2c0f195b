/*
 * Keeps a private chat's locally cached messages in step with the server's history.
 * syncIncremental reads the cache through chatLocalStorageManager. An empty cache is filled from
 * page 1 by syncFullPage. Otherwise the newest page is fetched, reversed and checked by detectGap,
 * and then it either replaces the cache or has its unseen messages appended after
 * mergeAndDeduplicate. Both fetch paths read the conversation's clearAt from
 * conversationMetaStore, send it as sinceTime, and filter results again with
 * filterMessagesByClearAt. Failures inside the try blocks are passed to handleSilentError and
 * resolve to empty results.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.wrapUTSPromise

/**
 * Holds no fields of its own, so every instance works on the same shared chatLocalStorageManager
 * and conversationMetaStore state.
 */
open class ChatSyncManager {
	/**
	 * 私聊增量同步策略主入口。
	 * 加载本地消息 → 为空则全量拉取首页 → 否则拉取最新一页 → 间隙检测 → 合并去重 → 保存本地 → 更新元数据。
	 * 所有 catch 块通过 handleSilentError 静默处理。
	 */
	open fun syncIncremental(fromUserId: String, toUserId: String): UTSPromise<UTSArray<Any>> {
		return wrapUTSPromise(suspend w@{
			val localMessages = chatLocalStorageManager.loadConversationMessages(fromUserId, toUserId)
			if (numberEquals(localMessages.length, 0)) {
				try {
					// Fetches page 1 with 20 messages; syncFullPage saves that page itself when it
					// is non-empty, so this branch does not save again.
					val fullSync = await(this.syncFullPage(fromUserId, toUserId, 1, 20))
					// The JSON round trip turns whatever object syncFullPage resolved with into a
					// plain UTSJSONObject, so "messages" can be read by key.
					val fullSyncJO = JSON.parse(JSON.stringify(fullSync)) as UTSJSONObject
					val messagesVal = fullSyncJO.get("messages")
					val fullMsgs = if (messagesVal != null && UTSArray.isArray(messagesVal)) (messagesVal as UTSArray<Any>) else UTSArray<Any>()
					return@w this.filterMessagesByClearAt(fullMsgs, fromUserId, toUserId)
				}
				catch (e: Throwable) {
					handleSilentError(e, "增量同步(首次全量拉取)")
				}
				// Reached only when the first full fetch threw.
				return@w UTSArray<Any>()
			}
			val queryParams = GetHistoryParams()
			queryParams.fromUserId = fromUserId
			queryParams.toUserId = toUserId
			queryParams.page = 1
			queryParams.size = 20
			val conversationKey = chatLocalStorageManager.getConversationKey(fromUserId, toUserId)
			// sinceMs stays 0, and no sinceTime is sent, when the key is empty, no meta exists or
			// clearAt is not positive.
			var sinceMs: Number = 0
			if (conversationKey != "") {
				val meta = conversationMetaStore.getMeta(conversationKey)
				if (meta != null && meta.clearAt > 0) {
					sinceMs = meta.clearAt
				}
			}
			if (sinceMs > 0) {
				queryParams.sinceTime = sinceMs
			}
			var apiRes: Any? = null
			try {
				apiRes = await(getHistoryMessages(queryParams))
			}
			catch (e: Throwable) {
				// A failed request leaves the cache and lastSyncTime untouched.
				handleSilentError(e, "增量同步请求")
				return@w UTSArray<Any>()
			}
			try {
				val resObj = toJsonObj(apiRes)
				// A response that toJsonObj cannot convert yields code "" and is treated as a
				// failure.
				val code = if (resObj != null) (getObjString(resObj, "code")) else ("")
				if (code != "200") {
					console.error("❌ [ChatSyncManager] 增量同步失败: code=" + code)
					return@w UTSArray<Any>()
				}
				val dataObj = toJsonObj(resObj?.get("data")) ?: null
				val listVal = dataObj?.get("list") ?: null
				val serverMessages = this.parseServerMessages(listVal)
				if (numberEquals(serverMessages.length, 0)) {
					return@w UTSArray<Any>()
				}
				// The page is reversed before comparison and storage, the same orientation
				// syncFullPage uses when it saves page 1.
				val serverReversed = reverseMessages(serverMessages)
				val hasGap = this.detectGap(localMessages, serverReversed)
				if (hasGap) {
					console.log("⚠️ [ChatSyncManager] 检测到消息间隙，使用服务端数据替换")
					val filtered = this.filterMessagesByClearAt(serverReversed, fromUserId, toUserId)
					// On a gap the cache is overwritten with only this page, so older local
					// messages are dropped rather than kept around a hole.
					chatLocalStorageManager.saveMessages(fromUserId, toUserId, filtered)
					return@w filtered
				}
				// mergedNew holds only server messages whose ids are not already stored locally.
				val mergedNew = this.mergeAndDeduplicate(localMessages, serverReversed)
				val filteredNew = this.filterMessagesByClearAt(mergedNew, fromUserId, toUserId)
				if (filteredNew.length > 0) {
					// The saved list is the local messages followed by the new ones; nothing is
					// saved when no new message survives filtering.
					val updated = UTSArray<Any>()
					run {
						var i: Number = 0
						while (i < localMessages.length) {
							updated.push(localMessages[i])
							i = i + 1
						}
					}
					run {
						var i: Number = 0
						while (i < filteredNew.length) {
							updated.push(filteredNew[i])
							i = i + 1
						}
					}
					chatLocalStorageManager.saveMessages(fromUserId, toUserId, updated)
				}
				// lastSyncTime is refreshed only when meta already exists; it is not created here
				// and is not touched on the gap path.
				val metaKey = chatLocalStorageManager.getConversationKey(fromUserId, toUserId)
				val metaView = conversationMetaStore.getMeta(metaKey)
				if (metaView != null) {
					metaView.lastSyncTime = Date.now()
					conversationMetaStore.updateMeta(metaView)
				}
				// Resolves with only the newly added messages, not the whole conversation.
				return@w filteredNew
			}
			catch (e: Throwable) {
				handleSilentError(e, "增量同步请求")
			}
			return@w UTSArray<Any>()
		}
		)
	}
	/**
	 * 全量拉取指定页的消息。
	 * 会话存在 clearAt 时携带 sinceTime；第一页且有消息时保存到本地。
	 */
	open fun syncFullPage(fromUserId: String, toUserId: String, page: Number, size: Number): UTSPromise<Any> {
		return wrapUTSPromise(suspend w@{
			val queryParams = GetHistoryParams()
			queryParams.fromUserId = fromUserId
			queryParams.toUserId = toUserId
			queryParams.page = page
			queryParams.size = size
			val conversationKey = chatLocalStorageManager.getConversationKey(fromUserId, toUserId)
			var sinceMs: Number = 0
			if (conversationKey != "") {
				val meta = conversationMetaStore.getMeta(conversationKey)
				if (meta != null && meta.clearAt > 0) {
					sinceMs = meta.clearAt
				}
			}
			if (sinceMs > 0) {
				queryParams.sinceTime = sinceMs
			}
			try {
				val apiRes = await(getHistoryMessages(queryParams))
				val resObj = toJsonObj(apiRes)
				val code = if (resObj != null) (getObjString(resObj, "code")) else ("")
				if (code != "200") {
					// A non-200 response returns the same empty shape as the failure fallback at
					// the end.
					return@w object : UTSJSONObject() {
						var messages: UTSArray<Any?> = UTSArray<Any?>();
						var hasMore: Boolean = false
					}
				}
				val dataObj = toJsonObj(resObj?.get("data")) ?: null
				val listVal = dataObj?.get("list") ?: null
				val pageMessages = this.parseServerMessages(listVal)
				val reversed = reverseMessages(pageMessages)
				val filtered = this


					.filterMessagesByClearAt(reversed, fromUserId, toUserId)
				// Only page 1 is written to storage; later pages are just returned to the caller.
				if (numberEquals(page, 1) && filtered.length > 0) {
					chatLocalStorageManager.saveMessages(fromUserId, toUserId, filtered)
				}
				// hasNext 判断：优先使用服务端返回值，否则使用 list 长度和 size 推断
				val hasNextVal = dataObj?.get("hasNext") ?: null
				var hasMore: Boolean
				if (hasNextVal != null) {
					// Only a Boolean true counts, so a value such as the string "true" gives
					// false.
					hasMore = hasNextVal == true
				}
				 else {
					// This counts pageMessages before clearAt filtering. With size 20 and 20
					// parsed messages, hasMore is true; with 13 it is false. Entries that
					// parseServerMessages skipped can therefore end paging early.
					hasMore = numberEquals(pageMessages.length, size)
				}
				return@w _uO("messages" to filtered, "hasMore" to hasMore)
			}
			catch (e: Throwable) {
				handleSilentError(e, "全量拉取消息")
			}
			return@w object : UTSJSONObject() {
				var messages: UTSArray<Any?> = UTSArray<Any?>();
				var hasMore: Boolean = false
			}
		}
		)
	}
	/**
	 * 私聊同步的间隙检测：
	 * 比较本地消息的最大 createTime 与服务端消息的最小 createTime，
	 * 若服务端最小时间晚于本地最大时间，且服务端消息中没有与本地 id 相同的消息，判定为存在间隙。
	 * 本地或服务端消息为空时无从判断，不视为有间隙。
	 */
	open fun detectGap(localMessages: UTSArray<Any>, serverMessages: UTSArray<Any>): Boolean {
		if (numberEquals(localMessages.length, 0) || numberEquals(serverMessages.length, 0)) {
			return false
		}
		// 计算本地消息的最大 createTime 与服务端消息 createTime 的最小值
		var maxLocalTime = ""
		run {
			var i: Number = 0
			while (i < localMessages.length) {
				val localMsg = localMessages[i]
				val createTime = getAnyString(localMsg, "createTime")
				if (createTime > maxLocalTime) {
					maxLocalTime = createTime
				}
				i = i + 1
			}
		}
		var minServerTime = ""
		run {
			var i: Number = 0
			while (i < serverMessages.length) {
				val serverMsg = serverMessages[i]
				val serverTime = getAnyString(serverMsg, "createTime")
				if (minServerTime == "" || serverTime < minServerTime) {
					minServerTime = serverTime
				}
				i = i + 1
			}
		}
		// 服务端最小时间 > 本地最大时间 = 中间跨过了未缓存的消息
		if (minServerTime > maxLocalTime) {
			// 进一步确认：服务端消息中没有任何一条与本地消息 id 相同
			val localIds = UTSArray<String>()
			run {
				var i: Number = 0
				while (i < localMessages.length) {
					val localMsg = localMessages[i]
					val msgId = getAnyString(localMsg, "id")
					if (msgId != "") {
						localIds.push(msgId)
					}
					i = i + 1
				}
			}
			// 任一服务端消息 id 出现在本地时判定为无间隙
			run {
				var i: Number = 0
				while (i < serverMessages.length) {
					val serverMsg = serverMessages[i]
					val msgId = getAnyString(serverMsg, "id")
					if (msgId != "") {
						var idx: Number = 0
						while (idx < localIds.length) {
							if (localIds[idx] == msgId) {
								// 服务端包含本地消息，无间隙
								return false
							}
							idx = idx + 1
						}
					}
					i = i + 1
				}
			}
			return true
		}
		// 服务端最小时间 <= 本地最大时间 = 无间隙
		return false
	}
	/**
	 * 清空保护：过滤掉 createTime ≤ clearAt 的消息（无 clearAt 时不过滤），
	 * 确保清空前的旧消息不会被写回本地。
	 */
	private fun filterMessagesByClearAt(messages: UTSArray<Any>, fromUserId: String, toUserId: String): UTSArray<Any> {
		val conversationKey = chatLocalStorageManager.getConversationKey(fromUserId, toUserId)
		if (conversationKey == "") {
			// With no conversation key or no positive clearAt, the input array itself is returned
			// unfiltered.
			return messages
		}
		val meta = conversationMetaStore.getMeta(conversationKey)
		if (meta == null || meta.clearAt <= 0) {
			return messages
		}
		val clearThreshold = meta.clearAt
		val filtered = UTSArray<Any>()
		run {
			var i: Number = 0
			while (i < messages.length) {
				val msg = messages[i]
				// createTime 转为时间戳后与 clearAt 比较；为空或无法解析时保留
				val createTimeStr = getAnyString(msg, "createTime")
				if (createTimeStr == "") {
					filtered.push(msg)
					i = i + 1
					continue
				}
				// Example: with clearAt 1000, a message parsing to 1000 is dropped because the
				// check is strictly greater, while 1001 is kept.
				val createTimeMs = Date.parse(createTimeStr)
				if (isNaN(createTimeMs)) {
					filtered.push(msg)
					i = i + 1
					continue
				}
				if (createTimeMs > clearThreshold) {
					filtered.push(msg)
				}
				i = i + 1
			}
		}
		return filtered
	}
	/**
	 * 解析服务端 list 字段为消息数组（逐条 convertApiMessageToLocal）
	 */
	private fun parseServerMessages(listVal: Any?): UTSArray<Any> {
		val serverMessages = UTSArray<Any>()
		if (listVal != null && UTSArray.isArray(listVal)) {
			val listArr = listVal as UTSArray<Any>
			var i: Number = 0
			while (i < listArr.length) {
				val listItem = listArr[i]
				// Null entries and entries toJsonObj cannot convert are skipped, so the result can
				// be shorter than the server list.
				if (listItem == null) {
					i = i + 1
					continue
				}
				val listItemObj = toJsonObj(listItem)
				if (listItemObj != null) {
					serverMessages.push(convertApiMessageToLocal(listItemObj))
				}
				i = i + 1
			}
		}
		return serverMessages
	}
	/**
	 * 按 id 去重：返回服务端消息中 id 不在本地集合中的新消息（id 为空的跳过）。
	 * 按服务端返回顺序从前往后追加。
	 */
	private fun mergeAndDeduplicate(localMessages: UTSArray<Any>, serverMessages: UTSArray<Any>): UTSArray<Any> {
		// Local messages with an empty id are left out of the set, so they never mark a server
		// message as a duplicate.
		val existingIds = UTSArray<String>()
		run {
			var i: Number = 0
			while (i < localMessages.length) {
				val localMsg = localMessages[i]
				val msgId = getAnyString(localMsg, "id")
				if (msgId != "") {
					existingIds.push(msgId)
				}
				i = i + 1
			}
		}
		val newMessages = UTSArray<Any>()
		run {
			var i: Number = 0
			while (i < serverMessages.length) {
				val serverMsg = serverMessages[i]
				val serverId = getAnyString(serverMsg, "id")
				// Server messages without an id are dropped entirely, not appended.
				if (serverId == "") {
					i = i + 1
					continue
				}
				var isDuplicate = false
				var idx: Number = 0
				while (idx < existingIds.length) {
					if (existingIds[idx] == serverId) {
						isDuplicate = true

						break
					}
					idx = idx + 1
				}
				if (!isDuplicate) {
					newMessages.push(serverMsg)

					// Adding the id here also removes repeats within the server list itself. For
					// example, server ids a, b, a against local id b yield only a.
					existingIds.push(serverId)
				}
				i = i + 1
			}
		}
		return newMessages
	}
}
