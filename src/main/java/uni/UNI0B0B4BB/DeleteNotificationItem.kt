/*
 * Deletes a notification on the server, then drops it from the shared list and refreshes the
 * unread count; any error thrown along the way is logged and shown as a failure toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun deleteNotificationItem(
	item: GenPagesNewsNotifyIndex.NotificationItem,
	findNotificationIndex: (id: String) -> Number,
	notifications: Ref<UTSArray<GenPagesNewsNotifyIndex.NotificationItem>>,
	updateUnreadCount: () -> Unit
): Unit {
	try {
		await(deleteNotification(item.id))
		val index = findNotificationIndex(item.id)
		// If the item is no longer in the list, only the success toast follows.
		if (index > -1) {
			notifications.value.splice(index, 1)
			updateUnreadCount()
		}
		showToast(ShowToastOptions(title = "删除成功", icon = "success"))
	}
	catch (e: Throwable) {
		console.error("删除通知失败:", e)
		showToast(ShowToastOptions(title = "删除失败", icon = "none"))
	}
}
