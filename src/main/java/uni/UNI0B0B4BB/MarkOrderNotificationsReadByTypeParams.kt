/*
 * Carries a user id and a notification type for a mark-read request; both default to empty.
 */
package uni.UNI0B0B4BB

// 标记特定类型的订单通知为已读
open class MarkOrderNotificationsReadByTypeParams {
	var userId: String = ""
	var type: String = "" // 通知类型
}
