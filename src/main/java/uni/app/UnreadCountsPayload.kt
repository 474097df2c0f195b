/*
 * Packs seven unread counters, one per category, into a JSON object.
 */
package uni.app

import io.dcloud.uts.UTSJSONObject

/**
 * Each constructor argument is stored unchanged in the field of the same name.
 */
class UnreadCountsPayload(follow: Number, comment: Number, visitor: Number, like: Number, notification: Number, chat: Number, order: Number): UTSJSONObject() {
	var follow: Number = follow
	var comment: Number = comment
	var visitor: Number = visitor
	var like: Number = like
	var notification: Number = notification
	var chat: Number = chat
	var order: Number = order
}
