/*
 * Turns time text into a Date by trying a digit timestamp first, then ISO form, then
 * slash-separated form.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.Date
import io.dcloud.uts.UTSRegExp

/**
 * 解析时间文本："yyyy-MM-dd HH:mm:ss"、ISO 文本或毫秒时间戳；无法解析时返回 null
 */
fun parseTimeString(timeStr: String): Date? {
	val s = timeStr.trim()
	if (s == "") {
		return null
	}
	if (UTSRegExp("^\\d{10,13}$", "").test(s)) {
		val n = s.toDouble()
		// Ten digits count as seconds, so 1700000000 becomes 1700000000000 ms. Eleven to thirteen
		// digits are used as milliseconds unchanged.
		return Date(if (s.length == 10) n * 1000 else n)
	}
	val date = Date(s.replace(" ", "T"))
	if (!date.getTime().toDouble().isNaN()) {
		return date
	}
	val alt = Date(s.replace("-", "/"))
	return if (alt.getTime().toDouble().isNaN()) null else alt
}
