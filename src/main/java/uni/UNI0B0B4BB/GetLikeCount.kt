/*
 * Holds like state in three reactive maps keyed by post kid. setLikeStatus and batchSetLikeStatus
 * write the liked flag and the count together. toggleLike delegates to toggleLikeAction. Each
 * writer ends with triggerRef so that views reading the maps refresh.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.triggerRef
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

// 点赞 Store：按动态 kid 记录点赞状态、点赞数与进行中的请求（列表、详情、视频流共用）
val likeMapRef: Ref<Map<String, Boolean>> = ref(Map())
val likeCountMapRef: Ref<Map<String, Number>> = ref(Map())
val processingMapRef: Ref<Map<String, Boolean>> = ref(Map())

fun isLiked(kid: String): Boolean {
	return likeMapRef.value[kid] == true
}
val getLikeStatus = fun(kid: String): Boolean {
	return isLiked(kid)
}
val getLikeCount = fun(kid: String): Number {
	// A kid that was never stored reads as 0; hasLikeCount tells that case apart from a stored 0.
	return likeCountMapRef.value[kid] ?: 0
}
fun hasLikeCount(kid: String): Boolean {
	return likeCountMapRef.value.has(kid)
}
val isLikeProcessing = fun(kid: String): Boolean {
	return processingMapRef.value[kid] == true
}

fun setLikeStatus(kid: String, liked: Boolean, count: Number) {
	// An empty kid is dropped, so list items that have neither kid nor discoverKid are skipped.
	if (kid == "") {
		return
	}
	likeMapRef.value.set(kid, liked)
	likeCountMapRef.value.set(kid, count)
	// triggerRef notifies readers of both maps after the in-place set.
	triggerRef(likeMapRef)
	triggerRef(likeCountMapRef)
}

// 列表项 {kid, isLike(10/1/true 为已赞), likeNum}
fun batchSetLikeStatus(list: UTSArray<*>) {
	for (raw in list) {
		val item = toJsonObj(raw) ?: continue
		val kid = (item["kid"] ?: item["discoverKid"] ?: "").toString()
		val v = item["isLike"]
		val liked = v == true || (v is Number && (numberEquals(v, 10) || numberEquals(v, 1)))
		// A likeNum that is not a number, such as a numeric string, is stored as 0.
		setLikeStatus(kid, liked, (item["likeNum"] as? Number) ?: 0)
	}
}

// 切换点赞，resolve 为切换后的状态（失败时为原状态）
val toggleLike = fun(userKid: String, kid: String): UTSPromise<Boolean> {
	return wrapUTSPromise(suspend {
		val liked = toggleLikeAction(kid, userKid)
		triggerRef(likeMapRef)
		triggerRef(likeCountMapRef)
		liked
	})
}
