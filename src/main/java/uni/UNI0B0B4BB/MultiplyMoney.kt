/*
 * Multiplies two amounts in exact decimal and rounds halves up to two places; for example, 0.1 and
 * 3 give "0.30".
 */
package uni.UNI0B0B4BB

import java.math.BigDecimal
import java.math.RoundingMode

// 金额相乘（按十进制计算，避免浮点误差），结果保留两位小数，如 "299.00"
fun multiplyMoney(a: Number, b: Number): String {
	return BigDecimal(a.toString()).multiply(BigDecimal(b.toString())).setScale(2, RoundingMode.HALF_UP).toPlainString()
}
