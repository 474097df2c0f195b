/*
 * Marks as read the current user's unread notifications that belong to one order, then refreshes
 * the tab bar badge. It fetches only the first history page of up to 50 entries. It checks each
 * unread entry against the target order id or short id and awaits markNotificationRead for each
 * match, one after another. A missing user, a non-200 code or a malformed payload returns early
 * and leaves the badge unchanged.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString_number_nullable

suspend fun markOrderNotificationsRead(
	getUserId: () -> String,
	getObjNumber: (obj: UTSJSONObject, key: String) -> Number,
	getObjString: (obj: UTSJSONObject, key: String) -> String,
	targetOrderId: String,
	targetShortId: String
) {
	try {
		val userId = getUserId()
		if (userId == "") {
			return
		}
		val p = GetNotificationHistoryParams()
		p.userId = userId
		p.page = 1
		p.size = 50
		val promise = getNotificationHistory(p)
		val resAny = await(promise)
		val obj = toJsonObj(resAny) ?: return
		val code = getObjNumber(obj, "code")
		if (!numberEquals(code, 200)) {
			return
		}
		val data = obj.get("data") ?: return
		val dataObj = toJsonObj(data) ?: return
		val entities = dataObj.get("entities")
		if (entities == null || !UTSArray.isArray(entities)) {
			return
		}
		val list = entities as UTSArray<Any>
		var i: Number = 0
		while (i < list.length) {
			val n = list.get(i)
			val item = toJsonObj(n)
			if (item != null) {
				val isReadRaw = item.get("isRead")
				val isRead = if (isReadRaw == null) {
					false
				} else {
					// Only a value whose string form is exactly "true" counts as read; null or
					// anything else is treated as unread.
					isReadRaw.toString_number_nullable(10) == "true"
				}
				if (!isRead) {
					val orderKid = getObjString(item, "orderKid")
					val shortOrderId = getObjString(item, "shortOrderId")
					val matchOrder = orderKid != "" && orderKid == targetOrderId
					// An empty id never matches, so an entry with no ids is skipped even when a
					// target is also empty.
					val matchShort = shortOrderId != "" && targetShortId != "" && shortOrderId == targetShortId
					if (matchOrder || matchShort) {
						// The notification id may be stored under any of these keys
						var nid = getObjString(item, "kid")
						if (nid == "") {
							nid = getObjString(item, "id")
						}
						if (nid == "") {
							nid = getObjString(item, "notificationId")
						}
						if (nid != "") {
							// A failed mark is swallowed here so the remaining entries still get
							// processed.
							try {
								val markPromise = markNotificationRead(nid)
								await(markPromise)
							}
							catch (error: Throwable) {
							handleSilentError(error, "标记通知已读")
							}
						}
					}
				}
			}
			i = i + 1
		}
		updateTabBarBadge(getUserId, getObjNumber)
	}
	catch (error: Throwable) {
	handleSilentError(error, "标记订单通知已读")
	}
}
