/*
 * Serves profile reads from the profile cache before falling back to fetchUserProfile.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// 读取用户主页资料：未强制刷新时先用未过期缓存；同一键的请求只发一次；失败回退到过期缓存（fetchUserProfile）
fun getUserProfile(params: Any): UTSPromise<UTSJSONObject?> {
	val p = toJsonObj(params) ?: UTSJSONObject()
	val kid = p.getString("kid") ?: ""
	val viewer = p.getString("focusUserkid") ?: ""
	val key = profileCacheKey(kid, viewer)
	// Only a forceRefresh of Boolean true skips the cache.
	if (p.getBoolean("forceRefresh") != true) {
		val cached = getCachedProfile(kid, viewer)
		if (cached != null) {
			return UTSPromise.resolve(cached)
		}
	}
	// A second caller for the same key gets the promise that is already in flight.
	val pending = pendingRequests[key]
	if (pending != null) {
		return pending
	}
	val task = wrapUTSPromise(suspend {
		// The third argument is 1 when no viewer kid was given and 0 otherwise.
		val r: UTSJSONObject? = fetchUserProfile(kid, viewer, if (viewer == "") 1 else 0, key, DEFAULT_TTL)
		r
	})
	pendingRequests.set(key, task)
	return task
}
