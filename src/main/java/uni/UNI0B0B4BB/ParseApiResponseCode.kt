/*
 * Delegates to getResponseCode, so a string code is read as a number.
 */
package uni.UNI0B0B4BB


// 接口响应的业务码（缺失为 0）
fun parseApiResponseCode(res: Any?): Number {
	return getResponseCode(res)
}
