/*
 * Fetches the newest notification-history page for the current user and shows that history's count
 * on the badge of tab index 2, or removes the badge when the count is not positive, reporting any
 * failure through handleSilentError instead of throwing.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.removeTabBarBadge
import io.dcloud.uniapp.extapi.setTabBarBadge
import io.dcloud.uniapp.framework.extapi.RemoveTabBarBadgeOptions
import io.dcloud.uniapp.framework.extapi.SetTabBarBadgeOptions
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString

suspend fun updateTabBarBadge(getUserId: () -> String, getObjNumber: (UTSJSONObject, String) -> Number) {
	try {
		val currentUserId = getUserId()
			// An empty id means no user, so the function returns before any request and leaves the
			// badge as it is.
			if (currentUserId == "") {
				return
			}
	
		val params = GetNotificationHistoryParams()
		params.userId = currentUserId
		params.page = 1
		// A page size of 1 keeps the request small, since only the count field is read.
		params.size = 1
		val response = getNotificationHistory(params).await();
		val resObj = toJsonObj(response as UTSJSONObject)
			if (resObj == null) {
				return
			}
	
			val code = getObjNumber(resObj, "code")
			// Any code other than 200 leaves the badge unchanged.
			if (!numberEquals(code, 200)) {
				return
			}
	
		val dataVal = resObj["data"]
			if (dataVal == null) {
				return
			}
		val dataObj = toJsonObj(dataVal)
			if (dataObj == null) {
				return
			}
	
		val count = getObjNumber(dataObj, "count")
			if (count > 0) {
				var text = count.toString(10);
				// A count above the cap shows the cap plus "+"; for example, with a cap of 99 a
				// count of 150 shows "99+".
				if (count > BADGE_COUNT_MAX_DISPLAY) {
					text = BADGE_COUNT_MAX_DISPLAY.toString(10) + "+"
				}
				// The badge promise is not awaited
				setTabBarBadge(SetTabBarBadgeOptions(index = 2, text = text))
		} else {
				// A count of zero or below clears the badge.
				removeTabBarBadge(RemoveTabBarBadgeOptions(index = 2))
			}
		} catch (e: Throwable) {
			// This also catches a failed cast of the response, so callers never see an exception.
			handleSilentError(e, "更新徽章")
		}
}
