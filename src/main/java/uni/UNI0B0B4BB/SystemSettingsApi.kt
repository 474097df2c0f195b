/*
 * Fetches the switch table with an empty body, passing false as the third request.post argument.
 * parseBooleanConfig then turns its string values into Booleans.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

/**
 * 系统配置：data 为开关表，值为字符串，如 show_wechat_login、show_oneclick_login、
 * show_third_party_card、show_withdraw_button
 */
val getSystemSettings = fun(): UTSPromise<UTSJSONObject> {
	return wrapUTSPromise(suspend {
		await(request.post<UTSJSONObject>("/support/systemSetting/getSettings", UTSJSONObject(), false))
	})
}

// 配置开关解析："true"、"1"、"on"、"yes"（不区分大小写，忽略空格）为开，其余为关
fun parseBooleanConfig(value: String): Boolean {
	// " Yes " becomes yes after trimming and lowercasing, so it is on. "enabled" or an empty
	// string is off.
	val v = value.trim().lowercase()
	return v == "true" || v == "1" || v == "on" || v == "yes"
}
