/*
 * Loads one page of notifications for the current tab and user, parses each entry into a
 * NotificationItem, and either replaces the shared list or appends to it. The loading ref guards
 * against overlapping requests and is reset in finally, so every exit after it is set clears it,
 * including the early returns. Errors, including a non-200 code, end in a log and a toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun fetchNotifications(
	loading: Ref<Boolean>,
	getCurrentTabValue: () -> String,
	page: Ref<Number>,
	size: Ref<Number>,
	notifications: Ref<UTSArray<GenPagesNewsNotifyIndex.NotificationItem>>,
	total: Ref<Number>,
	updateUnreadCountFromAPI: (unreadCount: Any) -> Unit
): Unit {
	// A call made while another is in flight is dropped, not queued.
	if (loading.value) {
		return
	}
	val userId = getUserId()
	if (userId == "") {
		console.warn("用户未登录")
		return
	}
	loading.value = true
	try {
		val type = getCurrentTabValue()
		val params = GetNotificationListParams()
		params.userId = userId
		params.type = type
		params.page = page.value
		params.size = size.value
		val response = await(getNotificationList(params))
		val responseJson = toJsonObj(response)
		// An unparseable response or missing data leaves the list, total and unread count
		// untouched.
		if (responseJson == null) {
			return
		}
		val code = getNumberProp(responseJson, "code")
		if (!numberEquals(code, 200)) {
			val message = getStringProp(responseJson, "message")
			// Falls back to a fixed message when the server gives none.
			throw UTSError(if (message == "") "获取通知失败" else message)
		}
		val data = toJsonObj(responseJson.get("data"))
		if (data == null) {
			return
		}
		val listArray = data.get("list")
		val totalCount = getNumberProp(data, "total")
		val unreadCount = data.get("unreadCount")
		// When list is absent or not an array, the shown list stays as is, but total and unread
		// count are still updated.
		if (listArray != null && UTSArray.isArray(listArray)) {
			val list = listArray as UTSArray<Any?>
			val parsedList = UTSArray<GenPagesNewsNotifyIndex.NotificationItem>()
			var i: Number = 0
			while (i < list.length) {
				val itemJson = toJsonObj(list[i])
				if (itemJson != null) {
					val item = GenPagesNewsNotifyIndex.NotificationItem()
					item.id = getStringProp(itemJson, "id")
					item.type = getStringProp(itemJson, "type")
					item.source = getStringProp(itemJson, "subType")
					if (item.source == "") {
						item.source = "default"
					}
					item.title = getStringProp(itemJson, "title")
					item.content = getStringProp(itemJson, "content")
					item.time = getStringProp(itemJson, "createTime")
					item.read = getBoolProp(itemJson, "read")
					item.data = toJsonObj(itemJson.get("data"))
					parsedList.push(item)
				}
				i = i + 1
			}
			// Page 1 replaces the list, so a refresh clears earlier pages; page 2 instead adds its
			// items after page 1's.
			if (numberEquals(page.value, 1)) {
				notifications.value = parsedList
			}
			 else {
				var j: Number = 0
				while (j < parsedList.length) {
					notifications.value.push(parsedList[j])
					j = j + 1
				}
			}
		}
		total.value = totalCount
		if (unreadCount != null) {
			updateUnreadCountFromAPI(unreadCount)
		}
	}
	catch (e: Throwable) {
		console.error("获取通知失败:", e)
		showToast(ShowToastOptions(title = "获取通知失败", icon = "none"))
	}
	finally{
		loading.value = false
	}
}
