/*
 * Returns the array's length, or 0 when the array is null.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray

// 数组元素个数（null 为 0）
fun countArrayItems(arr: UTSArray<*>?): Number {
	return arr?.length ?: 0
}
