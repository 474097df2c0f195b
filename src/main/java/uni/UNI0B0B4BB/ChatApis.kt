/*
 * Thin wrappers that post chat and notification requests through request.post and return the raw
 * response promise. Each copies fields of its params object into the request body, and none of
 * them reads the response.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO

// 聊天与通知接口：会话列表、历史消息、已读、通知中心、消息提醒计数

/** 会话列表：data {list, total, hasMore} */
fun getConversations(params: GetConversationsParams): UTSPromise<UTSJSONObject> {
	return request.post<UTSJSONObject>("/chat/conversation/list", _uO("userId" to params.userId, "page" to params.page, "size" to params.size), false)
}

/** 历史消息（新的在前）：data {list, total, hasNext}；sinceTime 大于 0 时只取其后的消息 */
fun getHistoryMessages(params: GetHistoryParams): UTSPromise<UTSJSONObject> {
	// sinceTime is always sent as given, including 0.
	return request.post<UTSJSONObject>("/chat/message/history", _uO("fromUserId" to params.fromUserId, "toUserId" to params.toUserId,
		"page" to params.page, "size" to params.size, "sinceTime" to params.sinceTime), false)
}

/** 把对方发来的消息标为已读 */
val markConversationRead = fun(params: MarkReadParams): UTSPromise<UTSJSONObject> {
	return request.post<UTSJSONObject>("/chat/conversation/markRead", _uO("fromUserId" to params.fromUserId, "toUserId" to params.toUserId), false)
}

/** 清空与对方的聊天记录（只对自己） */
fun clearChatHistory(params: ClearChatHistoryParams): UTSPromise<UTSJSONObject> {
	return request.post<UTSJSONObject>("/chat/message/clear", _uO("userId" to params.userId, "targetUserId" to params.targetUserId), false)
}

/** 通知列表：{code, message, data {list, total, unreadCount}} */
fun getNotificationList(params: GetNotificationListParams): UTSPromise<UTSJSONObject> {
	return request.post<UTSJSONObject>("/message/notification/list", _uO("userId" to params.userId, "type" to params.type, "page" to params.page, "size" to params.size), false)
}

/** 通知记录：data {entities, count（未读数）, total} */
fun getNotificationHistory(params: GetNotificationHistoryParams): UTSPromise<UTSJSONObject> {
	return request.post<UTSJSONObject>("/message/notification/history", _uO("userId" to params.userId, "page" to params.page, "size" to params.size), false)
}

fun markNotificationRead(id: String): UTSPromise<UTSJSONObject> {
	return request.post<UTSJSONObject>("/message/notification/markRead", _uO("id" to id), false)
}

fun deleteNotification(id: String): UTSPromise<UTSJSONObject> {
	return request.post<UTSJSONObject>("/message/notification/delete", _uO("id" to id), false)
}

/** 把某一类订单通知（如 ORDER_INCOME）全部标为已读 */
fun markOrderNotificationsReadByType(userId: String, type: String): UTSPromise<UTSJSONObject> {
	// The type argument is sent as subType under the fixed type ORDER, so ("u1", "ORDER_INCOME")
	// marks that subtype read for u1.
	return request.post<UTSJSONObject>("/message/notification/markReadByType", _uO("userId" to userId, "type" to "ORDER", "subType" to type), false)
}

/** 消息提醒计数（关注、点赞、评论、访客） */
fun getMessageReminderCount(params: GetMessageReminderCountParams): UTSPromise<UTSJSONObject> {
	// The request body is whatever MessageReminderCountRequestParams builds from params.
	return request.post<UTSJSONObject>("/message/reminder/count", MessageReminderCountRequestParams(params), false)
}

/** 清零一类提醒：10 关注、30 评论、40 访客、50 通知 */
fun resetMessageReminderCount(params: ResetMessageReminderParams): UTSPromise<UTSJSONObject> {
	return request.post<UTSJSONObject>("/message/reminder/reset", ResetMessageReminderRequestParams(params), false)
}
