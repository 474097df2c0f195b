// Stand-in for the uni-app x runtime's UTS numbers: JS arithmetic on Number, equality, parsing, Math and JS string conversion.
package io.dcloud.uts

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.pow

internal fun isIntegral(n: Any?) = n is Int || n is Long || n is Short || n is Byte
/** A whole Long result as Int when it fits. */
internal fun narrow(l: Long): Number = if (l in Int.MIN_VALUE..Int.MAX_VALUE) l.toInt() else l
internal fun toNum(v: Any?): Number = when (v) {
	null -> 0
	is Number -> v
	is Boolean -> if (v) 1 else 0
	is String -> v.trim().let { if (it.isEmpty()) 0 else it.toIntOrNull() ?: it.toLongOrNull() ?: it.toDoubleOrNull() ?: Double.NaN }
	is Unit -> Double.NaN
	else -> Double.NaN
}
/** JS number to text: whole doubles without ".0". */
fun numberText(n: Number): String {
	if (isIntegral(n)) return n.toString()
	val d = n.toDouble()
	return when {
		d.isNaN() -> "NaN"
		d.isInfinite() -> if (d > 0) "Infinity" else "-Infinity"
		d == kotlin.math.floor(d) && kotlin.math.abs(d) < 1e21 -> BigDecimal(d).toPlainString()
		n is Float -> BigDecimal(n.toString()).stripTrailingZeros().toPlainString()
		// Magnitudes below 1e-6 or from 1e21 up fall back to Kotlin's Double text, such as 1.0E-7,
		// while JavaScript writes 1e-7.
		kotlin.math.abs(d) >= 1e-6 && kotlin.math.abs(d) < 1e21 -> BigDecimal(d.toString()).stripTrailingZeros().toPlainString()
		else -> d.toString()
	}
}
/** JS ToString. */
fun jsString(v: Any?): String = when (v) {
	null -> "null"
	is String -> v
	is Number -> numberText(v)
	is Unit -> "undefined"
	is UTSJSONObject -> "[object Object]"
	is List<*> -> v.joinToString(",") { if (it == null) "" else jsString(it) }
	is Throwable -> (v.javaClass.simpleName.let { if (it == "UTSError") "Error" else it }) + (v.message?.let { ": $it" } ?: "")
	else -> v.toString()
}

private inline fun arith(a: Number, b: Number, l: (Long, Long) -> Long, d: (Double, Double) -> Double): Number =
	if (isIntegral(a) && isIntegral(b)) narrow(l(a.toLong(), b.toLong())) else d(a.toDouble(), b.toDouble())

operator fun Number.plus(o: Number): Number = arith(this, o, Long::plus, Double::plus)
operator fun Number.minus(o: Number): Number = arith(this, o, Long::minus, Double::minus)
operator fun Number.times(o: Number): Number = arith(this, o, Long::times, Double::times)
operator fun Number.div(o: Number): Number =
	if (isIntegral(this) && isIntegral(o) && o.toLong() != 0L && this.toLong() % o.toLong() == 0L) narrow(this.toLong() / o.toLong()) else this.toDouble() / o.toDouble()
operator fun Number.rem(o: Number): Number =
	if (isIntegral(this) && isIntegral(o) && o.toLong() != 0L) narrow(this.toLong() % o.toLong()) else this.toDouble() % o.toDouble()
operator fun Number.plus(o: String): String = numberText(this) + o
operator fun Number.unaryMinus(): Number = if (isIntegral(this)) narrow(-this.toLong()) else -this.toDouble()
operator fun Number.unaryPlus(): Number = this
operator fun Number.inc(): Number = this + 1
operator fun Number.dec(): Number = this - 1
operator fun Number.compareTo(o: Number): Int =
	if (isIntegral(this) && isIntegral(o)) this.toLong().compareTo(o.toLong()) else this.toDouble().compareTo(o.toDouble())
/**
 * Doubles out of Int range clamp through toInt, so 4294967297.0 shl 0 gives 2147483647 here, while
 * JavaScript's ToInt32 wraps it to 1.
 */
infix fun Number.shl(n: Number): Number = this.toInt() shl n.toInt()
infix fun Number.shr(n: Number): Number = this.toInt() shr n.toInt()
infix fun Number.and(n: Number): Number = this.toInt() and n.toInt()
infix fun Number.or(n: Number): Number = this.toInt() or n.toInt()
infix fun Number.xor(n: Number): Number = this.toInt() xor n.toInt()

/** JS == between numbers (and number-like values). */
fun numberEquals(a: Any?, b: Any?): Boolean {
	// Null and Unit are unequal here, while in JavaScript null == undefined is true.
	if (a == null || b == null) return a == null && b == null
	if (a is Number && b is Number) return if (isIntegral(a) && isIntegral(b)) a.toLong() == b.toLong() else a.toDouble() == b.toDouble()
	if (a is Number || b is Number) { val x = toNum(a).toDouble(); val y = toNum(b).toDouble(); return x == y }
	return a == b
}

fun Number.toFixed(digits: Number = 0): String {
	val d = toDouble()
	if (d.isNaN() || d.isInfinite()) return numberText(d)
	// Rounds the shortest decimal text of the double, so 1.005.toFixed(2) gives 1.01 here, while
	// JavaScript rounds the exact binary value and gives 1.00.
	return BigDecimal(d.toString()).setScale(digits.toInt(), RoundingMode.HALF_UP).toPlainString()
}
fun Number.toString(radix: Number): String {
	val r = radix.toInt()
	if (r == 10) return numberText(this)
	val d = toDouble()
	return if (d == kotlin.math.floor(d) && !d.isInfinite()) java.lang.Long.toString(d.toLong(), r) else numberText(this)
}
fun Any?.toString(radix: Number): String = if (this is Number) this.toString(radix) else jsString(this)
fun Any?.toString_number_nullable(radix: Number = 10): String = toString(radix)
fun Number.toPrecision(p: Number): String = BigDecimal(toDouble()).round(java.math.MathContext(p.toInt())).toPlainString()

fun parseInt(s: Any?, radix: Number? = null): Number {
	var t = jsString(s).trim()
	// A radix of 0 matches no digit and gives NaN here, while JavaScript's parseInt treats 0 as
	// 10.
	var r = radix?.toInt() ?: 10
	val neg = t.startsWith("-"); if (neg || t.startsWith("+")) t = t.substring(1)
	if ((r == 16 || radix == null) && (t.startsWith("0x") || t.startsWith("0X"))) { t = t.substring(2); r = 16 }
	val digits = t.takeWhile { Character.digit(it, r) >= 0 }
	if (digits.isEmpty()) return Double.NaN
	val v = digits.toBigInteger(r).let { if (neg) it.negate() else it }
	return if (v.bitLength() < 63) narrow(v.toLong()) else v.toDouble()
}
private val floatRe = Regex("^[+-]?(Infinity|\\d+\\.?\\d*(?:[eE][+-]?\\d+)?|\\.\\d+(?:[eE][+-]?\\d+)?)")
fun parseFloat(s: Any?): Number {
	val m = floatRe.find(jsString(s).trim()) ?: return Double.NaN
	val d = m.value.toDouble()
	return if (d == kotlin.math.floor(d) && kotlin.math.abs(d) < Int.MAX_VALUE && !m.value.contains('.') && !m.value.contains('e', true)) d.toInt() else d
}
fun Number.isNaN(): Boolean { val d = toDouble(); return d != d }
fun isNaN(v: Any?): Boolean = toNum(v).toDouble().isNaN()
fun isFinite(v: Any?): Boolean = toNum(v).toDouble().isFinite()

private fun whole(d: Double): Number = if (d == kotlin.math.floor(d) && kotlin.math.abs(d) <= Int.MAX_VALUE) d.toInt() else d
object Math {
	val PI: Number = kotlin.math.PI
	val E: Number = kotlin.math.E
	fun floor(x: Number): Number = if (isIntegral(x)) x else whole(kotlin.math.floor(x.toDouble()))
	fun ceil(x: Number): Number = if (isIntegral(x)) x else whole(kotlin.math.ceil(x.toDouble()))
	fun round(x: Number): Number = if (isIntegral(x)) x else whole(kotlin.math.floor(x.toDouble() + 0.5))
	fun trunc(x: Number): Number = if (isIntegral(x)) x else whole(kotlin.math.truncate(x.toDouble()))
	fun abs(x: Number): Number = if (isIntegral(x)) narrow(kotlin.math.abs(x.toLong())) else kotlin.math.abs(x.toDouble())
	fun max(vararg x: Number): Number = x.fold(Double.NEGATIVE_INFINITY as Number) { a, b -> if (b.toDouble().isNaN() || a.compareTo(b) < 0) b else a }
	/**
	 * Double comparison ranks NaN above every number, so a later argument replaces a held NaN. For
	 * example, min(NaN, 1) gives 1 here, while JavaScript's Math.min gives NaN.
	 */
	fun min(vararg x: Number): Number = x.fold(Double.POSITIVE_INFINITY as Number) { a, b -> if (b.toDouble().isNaN() || a.compareTo(b) > 0) b else a }
	fun random(): Number = kotlin.random.Random.nextDouble()
	fun pow(x: Number, y: Number): Number = x.toDouble().pow(y.toDouble()).let { if (isIntegral(x) && isIntegral(y) && y.toLong() >= 0) whole(it) else it }
	fun sqrt(x: Number): Number = kotlin.math.sqrt(x.toDouble())
	fun sin(x: Number): Number = kotlin.math.sin(x.toDouble())
	fun cos(x: Number): Number = kotlin.math.cos(x.toDouble())
	fun tan(x: Number): Number = kotlin.math.tan(x.toDouble())
	fun atan(x: Number): Number = kotlin.math.atan(x.toDouble())
	fun asin(x: Number): Number = kotlin.math.asin(x.toDouble())
	fun atan2(y: Number, x: Number): Number = kotlin.math.atan2(y.toDouble(), x.toDouble())
	fun log(x: Number): Number = kotlin.math.ln(x.toDouble())
	fun log10(x: Number): Number = kotlin.math.log10(x.toDouble())
	fun sign(x: Number): Number = kotlin.math.sign(x.toDouble()).toInt()
}

// Call forms of the operators (generated as plus(a, b), compareTo(a, b), toString(v, radix) ...).
@JvmName("plusFn") fun plus(a: Number, b: Number): Number = a.plus(b)
@JvmName("plusFn") fun plus(a: Any?, b: String): String = jsString(a) + b
@JvmName("plusFn") fun plus(a: String, b: Any?): String = a + jsString(b)
@JvmName("minusFn") fun minus(a: Number, b: Number): Number = a.minus(b)
@JvmName("timesFn") fun times(a: Number, b: Number): Number = a.times(b)
@JvmName("divFn") fun div(a: Number, b: Number): Number = a.div(b)
@JvmName("remFn") fun rem(a: Number, b: Number): Number = a.rem(b)
@JvmName("compareToFn") fun compareTo(a: Number, b: Number): Int = a.compareTo(b)
@JvmName("toStringFn") fun toString(v: Any?, radix: Number = 10): String = v.toString(radix)
@JvmName("toStringNullableFn") fun toString_number_nullable(v: Any?, radix: Number = 10): String = v.toString(radix)
