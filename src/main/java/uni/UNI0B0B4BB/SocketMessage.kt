package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * One message of the history answer as the chat page lists it: the keys loadMessages gives its
 * messages, with the content read from the answer's item.
 */
class SocketMessage(id: String, fromUserKid: String, toUserKid: String, type: String, getObjString: (obj: UTSJSONObject, key: String) -> String, item: UTSJSONObject, createTime: String) : UTSJSONObject() {
	var id: String = id
	var senderId: String = fromUserKid
	var receiverId: String = toUserKid
	var fromUserKid: String = fromUserKid
	var toUserKid: String = toUserKid
	var type: String = type
	var content: String = getObjString(item, "content")
	var createTime: String = createTime
	var status: String = "sent"
}
