/*
 * Another name for getCurrentUserIdReliable that returns its result unchanged.
 */
package uni.UNI0B0B4BB

// 当前登录用户的 kid（未登录为空串）
fun getCurrentUserKid(): String {
	return getCurrentUserIdReliable()
}
