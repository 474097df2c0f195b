package uni.UNI0B0B4BB

// 是否已登录（以可靠的当前用户 id 为准）
fun getUserLoginStatus(): Boolean {
	return checkUserLoginReliable()
}
