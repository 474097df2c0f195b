/*
 * Toggles a like optimistically: the like flag and count change first, the server call follows,
 * and both are restored if it throws.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.Math
import io.dcloud.uts.await
import io.dcloud.uts.plus
import io.dcloud.uts._uO

suspend fun toggleLikeAction(discoverKid: String, currentUserKid: String): Boolean {
	// A repeat call during a pending request sends nothing and just reports the current like
	// state.
	if (processingMapRef.value!![discoverKid] == true) {
		return likeMapRef.value!![discoverKid] == true
	}
	processingMapRef.value!!.set(discoverKid, true)
	val current = likeMapRef.value!![discoverKid] == true
	// A missing count is treated as 0.
	val currentCount = likeCountMapRef.value!![discoverKid] as Number? ?: 0
	val next = !current
	try {
		likeMapRef.value!!.set(discoverKid, next)
		// The count never goes below zero: unliking at 0 gives max(0, -1) = 0, and liking at 4
		// gives 5.
		val nextCount = Math.max(0, currentCount + if (next) 1 else -1)
		likeCountMapRef.value!!.set(discoverKid, nextCount)
		val payload = _uO("userKid" to currentUserKid, "discoverKid" to discoverKid)
		if (next) {
			await(likeTrend(payload))
		} else {
			await(unlikeTrend(payload))
		}
		return next
	}
	catch (err: Throwable) {
		val options = ErrorHandleOptions()
		options.showToast = false
		options.rethrow = false
		handleError(err, "点赞操作", options);
		// Rollback uses the values captured before the change, so the UI returns to its pre-click
		// state.
		likeMapRef.value!!.set(discoverKid, current)
		likeCountMapRef.value!!.set(discoverKid, currentCount)
		return current
	}
	finally {
		// Clearing the busy flag here lets the next toggle run whether the call succeeded or
		// failed.
		processingMapRef.value!!.delete(discoverKid)
	}
}
