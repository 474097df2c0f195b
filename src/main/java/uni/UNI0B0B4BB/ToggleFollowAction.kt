/*
 * Follows or unfollows a target user, using followMapRef as the current state and
 * processingMapRef__1 as a per-target busy flag.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

suspend fun toggleFollowAction(targetUserKid: String, currentUserKid: String): Boolean {
	// While a request for this target is pending, a second call returns false at once without
	// sending anything.
	if (processingMapRef__1.value!![targetUserKid] == true) {
		return false
	}
	processingMapRef__1.value!!.set(targetUserKid, true)
	try {
		val isFollowing = followMapRef.value!![targetUserKid] == true
		if (isFollowing) {
			val url = "/user/userFocus/cancelFocus?userKid=" + currentUserKid + "&focusUserKid=" + targetUserKid
			await(requestInstance.post<UTSJSONObject?>(url, null, true))
			// The stored state changes only after the request succeeds, so a failed call leaves
			// followMapRef as it was.
			followMapRef.value!!.set(targetUserKid, false)
			return false
		} else {
			val url = "/user/userFocus/addFocus?userKid=" + currentUserKid + "&focusUserKid=" + targetUserKid
			await(requestInstance.post<UTSJSONObject?>(url, null, true))
			followMapRef.value!!.set(targetUserKid, true)
			return true
		}
	}
	catch (err: Throwable) {
		val options = ErrorHandleOptions()
		options.showToast = false
		options.rethrow = false
		handleError(err, "关注操作", options);
		// Errors are logged without a toast and not rethrown; the caller gets the unchanged stored
		// state instead.
		return followMapRef.value!![targetUserKid] == true
	}
	finally {
		// The busy flag is cleared on every path, so later calls for this target can proceed.
		processingMapRef__1.value!!.delete(targetUserKid)
	}
}
