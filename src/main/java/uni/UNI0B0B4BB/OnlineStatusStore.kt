/*
 * Keeps an in-memory map of user online status, filled by batch queries. A change event is emitted
 * only for users whose status differs from what was stored. Nothing in this code clears the map. A
 * user who was never queried reads as offline.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// 在线状态：按用户 id 记在内存里；批量查询后有变化的用户广播 online:statusChange {userId, isOnline}

val ONLINE_STATUS_CHANGE_EVENT: String = "online:statusChange"
private val onlineStatusMap = Map<String, OnlineStatusItem>()

// 未查询过的用户视为离线
fun getOnlineStatusDirect(userId: String): Boolean {
	return onlineStatusMap.get(userId)?.isOnline == true
}

// 只更新记录，不广播（事件处理里也会调用）
fun setOnlineStatusDirect(userId: String, isOnline: Boolean) {
	val item = OnlineStatusItem()
	item.userId = userId
	item.isOnline = isOnline
	// updateTime is the local time of this write, not a time taken from the server response.
	item.updateTime = Date.now()
	onlineStatusMap.set(userId, item)
}

// 批量查询在线状态：data 为 [{userId, isOnline, updateTime}]
fun fetchOnlineStatus(userIds: UTSArray<String>): UTSPromise<Unit> {
	return wrapUTSPromise(suspend {
		try {
			val res = await(request.post<UTSJSONObject>("/user/onlineStatus/batchQuery", _uO("userIds" to userIds), false))
			for (e in getArrayProp(res, "data")) {
				val userId = getString(e, "userId")
				val online = getBoolProp(e, "isOnline")
				if (userId == "") {
					continue
				}
				// Compared before writing, so the old value is still readable. An unknown user,
				// which reads as offline, who comes back offline counts as unchanged and emits
				// nothing.
				val changed = getOnlineStatusDirect(userId) != online
				setOnlineStatusDirect(userId, online)
				if (changed) {
					uni__emit(ONLINE_STATUS_CHANGE_EVENT, _uO("userId" to userId, "isOnline" to online))
				}
			}
		} catch (e: Throwable) {
			handleSilentError(e, "查询在线状态")
		}
	})
}
