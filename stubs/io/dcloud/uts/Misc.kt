// Stand-in for the uni-app x runtime's UTS built-ins: Date, UTSError, UTSAndroid, UTSEnumString and value iteration.
package io.dcloud.uts

import java.lang.reflect.Type
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

open class UTSError(message: String? = null, cause: Throwable? = null) : RuntimeException(message ?: "", cause) {
	var name: String = "Error"
	override fun toString(): String = "$name: $message"
}

interface UTSEnumString { val value: String }
interface UTSEnumNumber { val value: Number }

object UTSAndroid {
	/** JS typeof of a value. */
	fun `typeof`(v: Any?): String = when (v) {
		null -> "object"
		is Unit -> "undefined"
		is String, is Char -> "string"
		is Number -> "number"
		is Boolean -> "boolean"
		is Function<*> -> "function"
		else -> "object"
	}
	inline fun <reified T> getGenericType(): Type = object : com.google.gson.reflect.TypeToken<T>() {}.type
	inline fun <reified T> getGenericClassName(): String = object : com.google.gson.reflect.TypeToken<T>() {}.rawType.name
}

/** What `for (x of v)` walks over: arrays and sets give items, maps give [key, value] pairs. */
fun <T> resolveUTSValueIterator(v: UTSArray<T>): Iterable<T> = v.toList()
fun resolveUTSValueIterator(v: Any?): Iterable<Any?> = when (v) {
	null -> emptyList()
	is UTSJSONObject -> v.toMap().entries.map { UTSArray<Any?>(it.key, it.value) }
	is Iterable<*> -> v.toList()
	is kotlin.collections.Map<*, *> -> v.entries.map { UTSArray<Any?>(it.key, it.value) }
	is String -> v.map { it.toString() }
	is Array<*> -> v.toList()
	else -> listOf(v)
}

open class Date : Comparable<Date> {
	private var ms: Double

	constructor() { ms = System.currentTimeMillis().toDouble() }
	constructor(value: Number) { ms = value.toDouble() }
	constructor(value: String) { ms = parseText(value) }
	constructor(value: Date) { ms = value.ms }
	/**
	 * Years are taken as given, so Date(99, 0) is year 99, while JavaScript maps a year from 0 to
	 * 99 to 1900 plus that year.
	 */
	constructor(year: Number, month: Number, day: Number = 1, h: Number = 0, m: Number = 0, s: Number = 0, milli: Number = 0) {
		ms = local(year.toInt(), month.toInt(), day.toInt(), h.toInt(), m.toInt(), s.toInt(), milli.toInt())
	}

	private val zdt: ZonedDateTime get() = Instant.ofEpochMilli(ms.toLong()).atZone(ZoneId.systemDefault())
	private val valid get() = !ms.isNaN()
	private fun f(get: (ZonedDateTime) -> Int): Number = if (valid) get(zdt) else Double.NaN

	fun getTime(): Number = if (valid) ms.toLong() else Double.NaN
	fun valueOf(): Number = getTime()
	fun getFullYear() = f { it.year }
	fun getMonth() = f { it.monthValue - 1 }
	fun getDate() = f { it.dayOfMonth }
	fun getDay() = f { it.dayOfWeek.value % 7 }
	fun getHours() = f { it.hour }
	fun getMinutes() = f { it.minute }
	fun getSeconds() = f { it.second }
	fun getMilliseconds() = f { it.nano / 1_000_000 }
	/**
	 * An invalid date gives the offset at the epoch here, not NaN as in JavaScript, because NaN
	 * becomes 0 through toLong.
	 */
	fun getTimezoneOffset(): Number = -zdt.offset.totalSeconds / 60

	/**
	 * On an invalid date, every setter here starts from the epoch in local time and yields a valid
	 * time. In JavaScript only setFullYear starts from zero; the other setters leave the date
	 * invalid and return NaN.
	 */
	private fun set(y: Number? = null, mo: Number? = null, d: Number? = null, h: Number? = null, mi: Number? = null, s: Number? = null, milli: Number? = null): Number {
		val z = zdt
		ms = local(y?.toInt() ?: z.year, mo?.toInt() ?: (z.monthValue - 1), d?.toInt() ?: z.dayOfMonth, h?.toInt() ?: z.hour, mi?.toInt() ?: z.minute, s?.toInt() ?: z.second, milli?.toInt() ?: (z.nano / 1_000_000))
		return getTime()
	}
	fun setTime(t: Number): Number { ms = t.toDouble(); return getTime() }
	fun setFullYear(y: Number, mo: Number? = null, d: Number? = null) = set(y = y, mo = mo, d = d)
	fun setMonth(mo: Number, d: Number? = null) = set(mo = mo, d = d)
	fun setDate(d: Number) = set(d = d)
	fun setHours(h: Number, mi: Number? = null, s: Number? = null, milli: Number? = null) = set(h = h, mi = mi, s = s, milli = milli)
	fun setMinutes(mi: Number, s: Number? = null, milli: Number? = null) = set(mi = mi, s = s, milli = milli)
	fun setSeconds(s: Number, milli: Number? = null) = set(s = s, milli = milli)
	fun setMilliseconds(milli: Number) = set(milli = milli)

	fun toISOString(): String = if (valid) DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(ms.toLong()).let { if (it.toEpochMilli() % 1000 == 0L) it.plusNanos(0) else it })
		.let { if (it.length == 20) it.dropLast(1) + ".000Z" else it } else throw UTSError("Invalid time value")
	fun toJSON(): String? = if (valid) toISOString() else null
	/**
	 * Always writes year/month/day with unpadded numbers, whatever the device locale, while
	 * JavaScript formats by locale.
	 */
	fun toLocaleDateString(): String = if (valid) zdt.let { "${it.year}/${it.monthValue}/${it.dayOfMonth}" } else "Invalid Date"
	fun toLocaleTimeString(): String = if (valid) zdt.format(DateTimeFormatter.ofPattern("HH:mm:ss")) else "Invalid Date"
	fun toLocaleString(): String = if (valid) toLocaleDateString() + " " + toLocaleTimeString() else "Invalid Date"
	fun toDateString(): String = if (valid) zdt.format(DateTimeFormatter.ofPattern("EEE MMM dd yyyy", Locale.US)) else "Invalid Date"
	override fun toString(): String = if (valid) zdt.format(DateTimeFormatter.ofPattern("EEE MMM dd yyyy HH:mm:ss 'GMT'xx", Locale.US)) else "Invalid Date"
	override fun compareTo(other: Date): Int = ms.compareTo(other.ms)
	override fun equals(other: Any?): Boolean = other === this
	override fun hashCode(): Int = ms.hashCode()

	companion object {
		fun now(): Number = System.currentTimeMillis()
		fun parse(s: String): Number = parseText(s).let { if (it.isNaN()) it else it.toLong() }
		private fun local(y: Int, mo: Int, d: Int, h: Int, mi: Int, s: Int, milli: Int): Double =
			LocalDateTime.of(y, 1, 1, 0, 0).plusMonths(mo.toLong()).plusDays(d - 1L).plusHours(h.toLong()).plusMinutes(mi.toLong()).plusSeconds(s.toLong()).plusNanos(milli * 1_000_000L)
				.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli().toDouble()
		private val localRe = Regex("^(\\d{4})[-/](\\d{1,2})(?:[-/](\\d{1,2}))?(?:[ T](\\d{1,2}):(\\d{2})(?::(\\d{2})(?:\\.(\\d{1,3})\\d*)?)?)?$")
		internal fun parseText(raw: String): Double {
			val s = raw.trim()
			try { return OffsetDateTime.parse(s.replace(' ', 'T')).toInstant().toEpochMilli().toDouble() } catch (_: Exception) {}
			try { return Instant.parse(s.replace(' ', 'T')).toEpochMilli().toDouble() } catch (_: Exception) {}
			val m = localRe.find(s) ?: return s.toLongOrNull()?.toDouble() ?: Double.NaN
			val g = m.groupValues.map { it.toIntOrNull() }
			// A bare ISO date ("2024-01-02") is UTC in JS; any other form is local time.
			if (g[3] != null && g[4] == null && s.contains('-') && s.length == 10) return LocalDate.parse(s).atStartOfDay(ZoneId.of("UTC")).toInstant().toEpochMilli().toDouble()
			return try { local(g[1]!!, g[2]!! - 1, g[3] ?: 1, g[4] ?: 0, g[5] ?: 0, g[6] ?: 0, (m.groupValues[7].padEnd(3, '0').toIntOrNull() ?: 0)) } catch (_: Exception) { Double.NaN }
		}
	}
}
