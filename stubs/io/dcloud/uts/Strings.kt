// Stand-in for the uni-app x runtime's UTS strings: JS String methods, UTSRegExp, URI coding and base64.
package io.dcloud.uts

import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.text.indexOf as ktIndexOf
import kotlin.text.lastIndexOf as ktLastIndexOf
import kotlin.text.startsWith as ktStartsWith
import kotlin.text.repeat as ktRepeat
import kotlin.text.split as ktSplit
import kotlin.text.substring as ktSub

private fun clampIdx(s: String, i: Number?): Int = i?.toDouble()?.let { if (it.isNaN()) 0 else it.coerceIn(0.0, s.length.toDouble()).toInt() } ?: s.length
private fun relIdx(s: String, i: Number?, dflt: Int): Int { if (i == null) return dflt; val n = i.toInt(); return (if (n < 0) s.length + n else n).coerceIn(0, s.length) }

fun String.substring(start: Number, end: Number? = null): String { val a = clampIdx(this, start); val b = clampIdx(this, end); return if (a <= b) ktSub(a, b) else ktSub(b, a) }
fun String.slice(start: Number = 0, end: Number? = null): String { val a = relIdx(this, start, 0); val b = relIdx(this, end, length); return if (a < b) ktSub(a, b) else "" }
/**
 * A negative len throws here, since the end falls below the start; JavaScript returns an empty
 * string.
 */
fun String.substr(start: Number, len: Number? = null): String { val a = relIdx(this, start, 0); return ktSub(a, minOf(length, a + (len?.toInt() ?: length))) }
fun String.charAt(i: Number): String = i.toInt().let { if (it in 0 until length) this[it].toString() else "" }
fun String.charCodeAt(i: Number): Number = i.toInt().let { if (it in 0 until length) this[it].code else Double.NaN }
fun String.indexOf(s: String, from: Number = 0): Number = ktIndexOf(s, from.toInt().coerceAtLeast(0))
/**
 * A negative from gives -1 here, while JavaScript clamps it to 0, so "abc".lastIndexOf("a", -5) is
 * 0 there.
 */
fun String.lastIndexOf(s: String, from: Number? = null): Number = if (from == null) ktLastIndexOf(s) else ktLastIndexOf(s, from.toInt())
fun String.includes(s: String, from: Number = 0): Boolean = ktIndexOf(s, from.toInt().coerceIn(0, length)) >= 0
/**
 * A negative pos gives false here; JavaScript clamps it to 0.
 */
fun String.startsWith(s: String, pos: Number = 0): Boolean = ktStartsWith(s, pos.toInt())
fun String.padStart(n: Number, pad: String = " "): String = pad(n, pad, true)
fun String.padEnd(n: Number, pad: String = " "): String = pad(n, pad, false)
private fun String.pad(n: Number, pad: String, start: Boolean): String {
	val need = n.toInt() - length
	if (need <= 0 || pad.isEmpty()) return this
	val fill = pad.ktRepeat(need / pad.length + 1).ktSub(0, need)
	return if (start) fill + this else this + fill
}
fun String.repeat(n: Number): String = ktRepeat(n.toInt())
fun String.toUpperCase(): String = uppercase()
fun String.toLowerCase(): String = lowercase()
fun String.trimStart(): String = trimStart { it.isWhitespace() }
fun String.trimEnd(): String = trimEnd { it.isWhitespace() }
fun String.at(i: Number): String? = i.toInt().let { if (it < 0) length + it else it }.let { if (it in 0 until length) this[it].toString() else null }
fun String.concat(vararg s: Any?): String = this + s.joinToString("") { jsString(it) }
/**
 * Compares UTF-16 code units rather than by locale as JavaScript does.
 */
fun String.localeCompare(o: String): Number = compareTo(o).coerceIn(-1, 1)

fun String.split(sep: String, limit: Number? = null): UTSArray<String> {
	val parts = if (sep.isEmpty()) map { it.toString() } else ktSplit(sep)
	return UTSArray(if (limit != null) parts.take(limit.toInt()) else parts)
}
fun String.split(re: UTSRegExp, limit: Number? = null): UTSArray<String> {
	// Capture groups are left out of the result, unlike JavaScript's split.
	val parts = re.pattern.split(this, -1).toList()
	return UTSArray(if (limit != null) parts.take(limit.toInt()) else parts)
}
/** JS replace: a string pattern replaces its first occurrence only. */
fun String.replace(old: String, new: String): String { val i = ktIndexOf(old); return if (i < 0) this else ktSub(0, i) + new + ktSub(i + old.length) }
/**
 * Any $ pattern in new is inserted literally here, while JavaScript expands $$ and $&.
 */
fun String.replaceAll(old: String, new: String): String = this.replace(old, new, ignoreCase = false)
fun String.replace(re: UTSRegExp, new: String): String = re.replaceIn(this) { m -> jsReplacement(new, m) }
/**
 * A regex without the g flag still replaces every match here; JavaScript throws a TypeError.
 */
fun String.replaceAll(re: UTSRegExp, new: String): String = re.replaceIn(this, true) { m -> jsReplacement(new, m) }
fun String.replace(re: UTSRegExp, fn: (String) -> String): String = re.replaceIn(this) { fn(it.group()) }
fun String.replace(re: UTSRegExp, fn: (String, String) -> String): String = re.replaceIn(this) { fn(it.group(), it.group(1) ?: "") }
fun String.replace(re: UTSRegExp, fn: (String, String, String) -> String): String = re.replaceIn(this) { fn(it.group(), it.group(1) ?: "", it.group(2) ?: "") }
private fun jsReplacement(r: String, m: Matcher): String {
	val sb = StringBuilder(); var i = 0
	while (i < r.length) {
		val c = r[i]
		if (c == '$' && i + 1 < r.length) {
			val n = r[i + 1]
			when {
				n == '$' -> { sb.append('$'); i += 2; continue }
				n == '&' -> { sb.append(m.group()); i += 2; continue }
				n.isDigit() -> {
					val two = if (i + 2 < r.length && r[i + 2].isDigit()) r.ktSub(i + 1, i + 3).toInt() else -1
					val g = if (two in 1..m.groupCount()) two else n.digitToInt()
					if (g in 1..m.groupCount()) { sb.append(m.group(g) ?: ""); i += if (g == two) 3 else 2; continue }
				}
			}
		}
		sb.append(c); i++
	}
	return sb.toString()
}
fun String.match(re: UTSRegExp): RegExpMatchArray? {
	if (!re.global) return re.exec(this)
	val m = re.pattern.matcher(this); val out = RegExpMatchArray()
	while (m.find()) out.add(m.group())
	re.lastIndex = 0
	return if (out.isEmpty()) null else out
}
fun String.search(re: UTSRegExp): Number { val m = re.pattern.matcher(this); return if (m.find()) m.start() else -1 }

/** Result of exec/match: the match and its groups, with index and input. */
class RegExpMatchArray : UTSArray<String?>() {
	var index: Number = 0
	var input: String = ""
}

open class UTSRegExp(source: String, val flags: String = "") {
	val source: String = source
	val global = flags.contains('g')
	val pattern: Pattern = Pattern.compile(source, (if (flags.contains('i')) Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE else 0) or (if (flags.contains('m')) Pattern.MULTILINE else 0) or (if (flags.contains('s')) Pattern.DOTALL else 0))
	var lastIndex: Number = 0
	fun exec(s: String): RegExpMatchArray? {
		val m = pattern.matcher(s)
		// With the y flag the match may start anywhere after lastIndex, unlike JavaScript, where
		// it must start exactly there.
		val from = if (global || flags.contains('y')) lastIndex.toInt() else 0
		if (from > s.length || !m.find(from)) { lastIndex = 0; return null }
		// An empty match moves lastIndex one past its end; JavaScript exec sets it to the end.
		if (global || flags.contains('y')) lastIndex = if (m.end() == m.start()) m.end() + 1 else m.end()
		return RegExpMatchArray().also { a -> for (g in 0..m.groupCount()) a.add(m.group(g)); a.index = m.start(); a.input = s }
	}
	fun test(s: String): Boolean = exec(s) != null
	internal fun replaceIn(s: String, all: Boolean = global, f: (Matcher) -> String): String {
		val m = pattern.matcher(s); val sb = StringBuilder(); var last = 0
		while (m.find()) { sb.append(s, last, m.start()).append(f(m)); last = m.end(); if (!all) break }
		return sb.append(s, last, s.length).toString()
	}
	override fun toString(): String = "/$source/$flags"
}

private const val URI_KEEP = "-_.!~*'()"
private fun uriEncode(s: String, keep: String): String {
	val sb = StringBuilder()
	for (b in s.toByteArray(Charsets.UTF_8)) {
		val c = (b.toInt() and 0xff).toChar()
		if (c.isLetterOrDigit() && c.code < 128 || keep.ktIndexOf(c) >= 0) sb.append(c) else sb.append('%').append(String.format("%02X", b.toInt() and 0xff))
	}
	return sb.toString()
}
fun encodeURIComponent(s: Any?): String? = s?.let { uriEncode(jsString(it), URI_KEEP) }
fun encodeURI(s: Any?): String? = s?.let { uriEncode(jsString(it), "$URI_KEEP;,/?:@&=+$#") }
fun decodeURIComponent(s: Any?): String? = s?.let { java.net.URLDecoder.decode(jsString(it).replace("+", "%2B", false), "UTF-8") }
/**
 * Also decodes reserved escapes such as %2F, which JavaScript decodeURI keeps.
 */
fun decodeURI(s: Any?): String? = decodeURIComponent(s)
fun atob(s: String): String = String(java.util.Base64.getMimeDecoder().decode(s), Charsets.ISO_8859_1)
/**
 * Characters above U+00FF become '?' here; JavaScript btoa throws.
 */
fun btoa(s: String): String = java.util.Base64.getEncoder().encodeToString(s.toByteArray(Charsets.ISO_8859_1))
@JvmName("replaceFn") fun replace(s: String, re: UTSRegExp, new: String): String = s.replace(re, new)
@JvmName("indexOfFn") fun indexOf(s: String, sub: String, from: Number = 0): Number = s.indexOf(sub, from)
