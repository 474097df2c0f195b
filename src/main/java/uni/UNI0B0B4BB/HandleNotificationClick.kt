/*
 * Marks an unread notification as read, then routes by type: ORDER to order details, SYSTEM to the
 * wallet for withdrawals or else to a url from the item's data, INTERACT to a post's details, and
 * any other type nowhere. A failed mark is only logged, so navigation still happens.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uniapp.framework.extapi.NavigateToOptions

suspend fun handleNotificationClick(
	item: GenPagesNewsNotifyIndex.NotificationItem,
	updateUnreadCount: () -> Unit,
	getItemDataString: (item: GenPagesNewsNotifyIndex.NotificationItem, key: String) -> String,
	isWithdrawNotification: (item: GenPagesNewsNotifyIndex.NotificationItem) -> Boolean
): Unit {
	if (!item.read) {
		try {
			await(markNotificationRead(item.id))
			// Set locally only after the server call succeeds, so a failure leaves the item unread
			// and the count unchanged.
			item.read = true
			updateUnreadCount()
		}
		catch (e: Throwable) {
			console.error("标记已读失败:", e)
		}
	}
	// 根据通知类型跳转到不同页面
	if (item.type == "ORDER") {
		// 订单通知，跳转到订单详情
		val orderId = getItemDataString(item, "orderId")
		// An empty orderId, like an empty url or trendsId below, means no navigation.
		if (orderId != "") {
			uni_navigateTo(NavigateToOptions(url = "/packageC/orderDetails/index?orderKid=" + orderId))
		}
	} else if (item.type == "SYSTEM") {
		// 系统通知，根据内容跳转（提现通知跳转到钱包页面）
		if (isWithdrawNotification(item)) {
			uni_navigateTo(NavigateToOptions(url = "/packageA/wallet/index"))
		} else {
			val url = getItemDataString(item, "url")
			if (url != "") {
				uni_navigateTo(NavigateToOptions(url = url))
			}
		}
	} else if (item.type == "INTERACT") {
		// 互动通知，跳转到帖子详情
		val trendsId = getItemDataString(item, "trendsId")
		if (trendsId != "") {
			uni_navigateTo(NavigateToOptions(url = "/packageB/trendsDetails/index?id=" + trendsId))
		}
	}
}
