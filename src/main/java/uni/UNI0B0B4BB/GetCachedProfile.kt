/*
 * Keeps user profiles in a module-level map, with an expiry time for each entry. getCachedProfile
 * returns only unexpired data. updateUserProfile merges changes into whatever entry exists and
 * restarts its expiry. getUserProfile tracks in-flight requests under the same key.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise

// 用户资料缓存：键为 "profile_<kid>_<viewer>"（同一资料对不同查看者的关注状态不同）
val DEFAULT_TTL: Number = 300000
val FALLBACK_TOAST = "网络波动，已展示缓存数据"

private val profileCache = Map<String, ProfileCacheEntry>()
// 进行中的请求（同一键只发一次）
val pendingRequests = Map<String, UTSPromise<UTSJSONObject?>>()

/**
 * Example: kid a1 with viewer u9 gives profile_a1_u9; a null viewer leaves the key ending in the
 * underscore.
 */
fun profileCacheKey(kid: String, viewerKid: String?): String {
	return "profile_" + kid + "_" + (viewerKid ?: "")
}

fun setCacheEntry(key: String, data: UTSJSONObject, ttl: Number) {
	val now = System.currentTimeMillis()
	profileCache.set(key, ProfileCacheEntryClass(data, now + ttl.toLong(), now, now, 0))
}

// onlyFresh 为 true 时过期条目视为不存在；false 时也返回过期条目（网络失败时回退）
fun getCacheEntry(key: String, onlyFresh: Boolean): ProfileCacheEntry? {
	val e = profileCache[key] ?: return null
	if (onlyFresh && e.expiredAt.toLong() < System.currentTimeMillis()) {
		return null
	}
	// Every read that returns an entry, stale entries included, updates its access time and adds
	// one hit.
	e.lastAccessedAt = System.currentTimeMillis()
	e.hits = e.hits.toInt() + 1
	return e
}

// 未过期的缓存资料，没有则为 null
fun getCachedProfile(kid: String, viewerKid: String?): UTSJSONObject? {
	if (kid == "") {
		return null
	}
	return getCacheEntry(profileCacheKey(kid, viewerKid), true)?.data
}

// 局部更新缓存资料（关注、获赞等计数变化后），没有缓存时新建
fun updateUserProfile(kid: String, partial: Any, viewerKid: String?, ttl: Number) {
	val key = profileCacheKey(kid, viewerKid)
	val next = UTSJSONObject()
	// Old fields are copied first, even from an expired entry, and then partial overwrites them.
	// For example, {fans: 3, name: x} merged with {fans: 4} becomes {fans: 4, name: x}.
	getCacheEntry(key, false)?.data?.toMap()?.forEach { (k, v) -> next.set(k, v) }
	toJsonObj(partial)?.toMap()?.forEach { (k, v) -> next.set(k, v) }
	setCacheEntry(key, next, ttl)
}
