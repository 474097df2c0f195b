/*
 * Another name for getToken that returns its result unchanged.
 */
package uni.UNI0B0B4BB

/**
 * 当前登录用户的 token（未登录为空字符串）
 */
fun getCurrentUserTokenReliable(): String {
	return getToken()
}
