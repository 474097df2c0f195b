package uni.UNI0B0B4BB

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise

// 当前用户资料缓存作废：下次读取资料时从服务端取
fun invalidateCurrentUserProfile() {
	// An empty user id skips both the pending-request removal and the profile overwrite.
	val kid = getCurrentUserIdReliable()
	if (kid != "") {
		pendingRequests.delete(profileCacheKey(kid, kid))
		updateUserProfile(kid, io.dcloud.uts.UTSJSONObject(), kid, -1)
	}
}

// 从服务端刷新当前用户资料并写入用户仓库，缓存的资料同时作废（认证中心等下次读取时取新的）；失败时 reject
fun refreshCurrentUserProfile(): UTSPromise<Unit> {
	// Clears the current user's pending request and stored profile before the forced fetch starts.
	// The fetched object then goes into the user store only if it converts to JSON.
	invalidateCurrentUserProfile()
	return wrapUTSPromise(suspend {
		val data = toJsonObj(await(getCurrentUserProfile(true)))
		if (data != null) {
			updateUserInfoAction(data)
		}
	})
}
