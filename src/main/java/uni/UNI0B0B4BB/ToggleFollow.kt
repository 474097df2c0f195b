/*
 * Shares follow flags and in-flight flags per user kid through two reactive maps. After an
 * in-place set on the map, triggerRef makes watchers of the Ref rerun. toggleFollow reads the
 * current state and the busy flag, calls toggleFollowAction, and then decides from those readings
 * whether to resolve or reject.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.triggerRef
import io.dcloud.uts.Map
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.wrapUTSPromise

// 关注 Store：按用户 kid 记录关注状态与进行中的请求（关注按钮、主页、视频流共用）
val followMapRef: Ref<Map<String, Boolean>> = ref(Map())
val processingMapRef__1: Ref<Map<String, Boolean>> = ref(Map())

fun isFollowing(kid: String): Boolean {
	return followMapRef.value[kid] == true
}
fun setFollowStatus(kid: String, following: Boolean) {
	// An empty kid is ignored, and so is a value equal to the stored one, so no trigger fires in
	// those cases.
	if (kid == "" || followMapRef.value[kid] == following) {
		return
	}
	followMapRef.value.set(kid, following)
	triggerRef(followMapRef)
}
fun isProcessing(kid: String): Boolean {
	return processingMapRef__1.value[kid] == true
}

// 切换关注，resolve 为切换后的状态；请求失败或同一目标的请求未完成时 reject（状态不变）
fun toggleFollow(currentUserKid: String, targetUserKid: String): UTSPromise<Boolean> {
	return wrapUTSPromise(suspend {
		val before = isFollowing(targetUserKid)
		val busy = isProcessing(targetUserKid)
		val now = toggleFollowAction(targetUserKid, currentUserKid)
		triggerRef(followMapRef)
		// A result equal to the earlier state counts as failure; for example, before true and now
		// true rejects.
		if (busy || now == before) {
			throw UTSError("关注操作失败，请稍后重试")
		}
		now
	})
}
