/*
 * Reads the current user's VIP fields from the user store and runs an event channel for user info
 * updates. Each listener is stored with the component instance active when it registered, so
 * destroyEventListeners can drop all of a page's listeners, while the returned function removes
 * one. emitUserInfoUpdate also records the kid and time that hasValidCache compares against.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uts.Date
import io.dcloud.uts.Math
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus

/**
 * 当前用户的会员状态，以及用户信息更新事件。
 * vip：10 未开通、20 已开通；vipType：10 月卡、20 年卡（与开通会员下单的 vipType 一致）。
 * updateUserInfoAction 写回用户信息后调用 emitUserInfoUpdate，onUserInfoUpdate 的监听收到合并后的用户信息。
 */
val VIP_NOT_ACTIVATED: Number = 10
val VIP_ACTIVATED: Number = 20
val VIP_TYPE_YEARLY: Number = 20

// 用户信息刷新后视为有效的时长（毫秒）
val USER_INFO_CACHE_TTL: Number = 300000

// 用户信息中的数值字段（取整；缺失为 0）
fun getUserNumberProp(key: String): Number {
	// Math.floor drops fractions; for example, 20.7 becomes 20.
	return Math.floor(getNumber(useUserStore().getAny("userInfo"), key))
}

// 会员状态：缺失或无法识别时为未开通
fun getUserVipStatus(): Number {
	val vip = getUserNumberProp("vip")
	// Zero or negative values map to 10.
	return if (vip > 0) vip else VIP_NOT_ACTIVATED
}

// 会员到期时间（未设置为 ""）
fun getUserVipExpireTime(): String {
	return getString(useUserStore().getAny("userInfo"), "vipExpireTime")
}

// 一个监听及注册它的页面（组件），页面卸载时由 destroyEventListeners 一并移除
private class UserInfoListener(val owner: ComponentInternalInstance?, val callback: (UTSJSONObject?) -> Unit)
private val userInfoListeners = ArrayList<UserInfoListener>()
private var userInfoUpdatedKid = ""
private var userInfoUpdatedAt: Number = 0

// 监听用户信息更新，返回取消函数
fun onUserInfoUpdate(callback: (UTSJSONObject?) -> Unit): () -> Unit {
	val listener = UserInfoListener(getCurrentInstance(), callback)
	userInfoListeners.add(listener)
	// Removes this exact listener object, so registering the same callback twice needs two
	// removals.
	return fun() { userInfoListeners.remove(listener) }
}

// 用户信息已写回：记下刷新时间并通知监听
fun emitUserInfoUpdate(info: UTSJSONObject?) {
	userInfoUpdatedKid = getString(info, "kid")
	userInfoUpdatedAt = Date.now()
	// Loops over a copy, so a callback may subscribe or unsubscribe without disturbing the loop. A
	// callback that throws is logged and the rest still run.
	for (l in ArrayList(userInfoListeners)) {
		try {
			l.callback(info)
		} catch (e: Throwable) {
			console.error("[UserInfo] 用户信息监听出错:", e)
		}
	}
}

// 当前用户的信息在有效期内刷新过
fun hasValidCache(): Boolean {
	val kid = getUserId()
	// The cache is valid only when the ids match and less than 300000 ms (five minutes) have
	// passed. An empty current id is never valid.
	return kid != "" && kid == userInfoUpdatedKid && (Date.now() - userInfoUpdatedAt) < USER_INFO_CACHE_TTL
}

// 页面卸载时调用：移除当前页面（组件）注册的用户信息监听
fun destroyEventListeners() {
	// Outside a component there is no instance, so nothing is removed. Listeners registered with a
	// null owner are not removed by this function.
	val owner = getCurrentInstance() ?: return
	userInfoListeners.removeAll { it.owner === owner }
}
