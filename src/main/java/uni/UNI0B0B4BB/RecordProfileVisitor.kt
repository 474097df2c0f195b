/*
 * Sends one visit with the owner as both userKid and targetKid. The call is not awaited and a
 * rejection is only logged, so the page does not wait on it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts._uO

// 用户主页的访客记录：已登录且不是本人时，为主页主人记一次访问（失败不影响页面）
fun recordVisitor(currentUserId: ComputedRef<String>, profileKid: Ref<String>) {
	val me = currentUserId.value
	val owner = profileKid.value
	if (me == "" || owner == "" || me == owner) {
		return
	}
	addVisitor(_uO("userKid" to owner, "visitUserKid" to me, "visitType" to "profile", "targetKid" to owner)).`catch`(fun(e: Any?) {
		handleSilentError(e, "主页访客记录")
	})
}
