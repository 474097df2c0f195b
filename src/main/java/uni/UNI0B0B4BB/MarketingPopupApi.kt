/*
 * Fetches the active marketing popup for a trigger and decides locally whether to show it. The
 * decision uses a map of per-popup records kept in storage under SK_MARKETING_POPUP_RECORDS.
 * saveDisplayRecord writes a record when a popup is closed or clicked, and shouldShowPopup reads
 * those records back. triggerMarketingPopup only emits the global event and fetches nothing
 * itself.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.`$emit` as uni__emit
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync
import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 营销弹窗：按触发时机取当前生效的弹窗，本地记录关闭/点击，按展示频率决定是否再弹。
 * 弹窗字段：kid、contentType、imageUrl、htmlContent、按钮文字与链接、displayFrequency（once | daily | always）。
 */

// 触发时机
val TRIGGER_TYPE_PAGE_LOAD: String = "page_load"
val TRIGGER_TYPE_LOGIN_SUCCESS: String = "login_success"
// 全局事件：{triggerType}，首页收到后按该时机取弹窗
val MARKETING_POPUP_TRIGGER: String = "marketingPopup:trigger"
// 展示记录：{kid: {action, time}}
val SK_MARKETING_POPUP_RECORDS: String = "marketing_popup_records"

// 当前生效的弹窗，没有时为 null
fun fetchActivePopup(triggerType: String): UTSPromise<UTSJSONObject?> {
	return wrapUTSPromise(suspend {
		val res = await(request.post<UTSJSONObject>("/support/marketingPopup/getActivePopup", _uO("triggerType" to triggerType), false))
		getResponseData(res)
	})
}

private fun popupRecords(): UTSJSONObject {
	// When toUTSJSON gives null an empty map is used, so every popup then counts as never shown.
	return toUTSJSON(uni_getStorageSync(SK_MARKETING_POPUP_RECORDS)) ?: UTSJSONObject()
}

// always 每次都弹；daily 当天有记录就不弹；其余（once）有过记录就不再弹
fun shouldShowPopup(popup: UTSJSONObject): Boolean {
	val kid = getString(popup, "kid")
	// A popup without a kid has no record key, so it is never shown.
	if (kid == "") {
		return false
	}
	val frequency = getString(popup, "displayFrequency")
	if (frequency == "always") {
		return true
	}
	// No record for this kid means the popup was never closed or clicked, so it shows whatever its
	// frequency.
	val record = toUTSJSON(popupRecords().getAny(kid)) ?: return true
	if (frequency == "daily") {
		// Compares calendar dates: a record made late yesterday allows showing again today, but
		// one made earlier today does not.
		return Date(getNumber(record, "time")).toDateString() != Date().toDateString()
	}
	// Once and any unrecognised frequency are suppressed as soon as a record exists.
	return false
}

// 记录关闭或点击（action: close | click）
fun saveDisplayRecord(kid: String, action: String) {
	try {
		val records = popupRecords()
		// Replaces any earlier record for the same kid, so only the latest action and its time are
		// kept.
		records[kid] = _uO("action" to action, "time" to Date.now())
		uni_setStorageSync(SK_MARKETING_POPUP_RECORDS, records)
	} catch (e: Throwable) {
		handleSilentError(e, "保存弹窗记录")
	}
}

// 通知首页按某个时机检查弹窗（如登录成功）
fun triggerMarketingPopup(triggerType: String) {
	uni__emit(MARKETING_POPUP_TRIGGER, _uO("triggerType" to triggerType))
}
