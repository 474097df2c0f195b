/*
 * Marks an unread gift notification as read, then opens a private chat with its sender when the
 * item's data holds a senderKid; a failed mark is only logged and does not stop navigation.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uniapp.framework.extapi.NavigateToOptions

suspend fun handleGiftNotificationClick(
	item: GenPagesNewsNotifyIndex.NotificationItem,
	updateUnreadCount: () -> Unit,
	getItemDataString: (item: GenPagesNewsNotifyIndex.NotificationItem, key: String) -> String
): Unit {
	if (!item.read) {
		try {
			await(markNotificationRead(item.id))
			item.read = true
			updateUnreadCount()
		}
		catch (e: Throwable) {
			console.error("标记已读失败:", e)
		}
	}
	// 跳转到与发送者的私聊页面
	val senderKid = getItemDataString(item, "senderKid")
	if (senderKid != "") {
		uni_navigateTo(NavigateToOptions(url = "/packageB/chat/index?targetUserId=" + senderKid))
	}
}
