package uni.UNI0B0B4BB

// 标记已读参数
open class MarkReadParams {
	/**
	 * Both IDs default to empty strings, and nothing here checks them.
	 */
	var fromUserId: String = ""  // 发送消息的用户ID
	var toUserId: String = ""    // 接收消息的用户ID
}
