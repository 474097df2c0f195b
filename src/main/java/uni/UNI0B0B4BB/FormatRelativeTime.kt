/*
 * Turns a time string into a relative Chinese label by comparing it with the current time.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.Date
import io.dcloud.uts.Math

// 相对时间："刚刚"、"N分钟前"、"N小时前"、"N天前"（7 天内），更早为 "M-D"；无法解析时原样返回
fun formatRelativeTime(time: String): String {
	val date = parseTimeString(time)
	if (date == null) {
		return time
	}
	// A time in the future gives a negative diff and so reads as 刚刚.
	val diff = Date().getTime().toDouble() - date.getTime().toDouble()
	return when {
		diff < 60000 -> "刚刚"
		diff < 3600000 -> "" + Math.floor(diff / 60000).toString() + "分钟前"
		diff < 86400000 -> "" + Math.floor(diff / 3600000).toString() + "小时前"
		// Example: a diff of 3 days and 5 hours gives "3天前". At 7 days or more the label is
		// month-day, with getMonth shifted up from its 0-based value.
		diff < 7 * 86400000.0 -> "" + Math.floor(diff / 86400000).toString() + "天前"
		else -> "" + (date.getMonth().toInt() + 1) + "-" + date.getDate().toString()
	}
}
