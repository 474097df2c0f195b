/*
 * Keeps one route draft as a JSON string in storage. Saving stamps createdAt and updatedAt in
 * milliseconds. Reading parses the draft back, or gives null for missing, empty or unparsable
 * text. The expiry check compares the newer stamp with the retention period.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.console
import io.dcloud.uts.minus

// 发布路线的本地草稿（一份），保存 7 天
const val ROUTE_DRAFT_KEY = "route_draft"
val ROUTE_DRAFT_EXPIRE_MS: Number = 7 * 24 * 60 * 60 * 1000L

fun getRouteDraft(): RouteDraft? {
	val raw = getStorageSync(ROUTE_DRAFT_KEY)
	if (raw !is String || raw == "") {
		return null
	}
	try {
		return JSON.parse<RouteDraft>(raw)
	} catch (e: Throwable) {
		console.warn("草稿读取失败", e)
		return null
	}
}

// 保存草稿：首次保存记下创建时间，每次更新修改时间
fun saveRouteDraft(draft: RouteDraft): Boolean {
	try {
		val now = Date.now()
		val old = getRouteDraft()
		// Reads the stored draft first so createdAt survives resaves. When there is no stored
		// draft with a positive createdAt, the clock starts now.
		draft.createdAt = if (old != null && old.createdAt.toLong() > 0) old.createdAt else now
		draft.updatedAt = now
		setStorageSync(ROUTE_DRAFT_KEY, JSON.stringify(draft))
		return true
	} catch (e: Throwable) {
		console.error("草稿保存失败", e)
		return false
	}
}

fun clearRouteDraft() {
	removeStorageSync(ROUTE_DRAFT_KEY)
}

// 最后一次修改超过保存期即过期
fun isDraftExpired(draft: RouteDraft): Boolean {
	val last = if (draft.updatedAt.toLong() > 0) draft.updatedAt else draft.createdAt
	// Uses updatedAt when it is positive, otherwise createdAt. For example, a draft last saved 8
	// days ago is expired, because 8 days exceed 604800000 ms.
	return (Date.now() - last).toLong() > ROUTE_DRAFT_EXPIRE_MS.toLong()
}
