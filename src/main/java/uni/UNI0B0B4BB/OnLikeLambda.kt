/*
 * Handles a like tap on one trend item. A user who is not logged in is sent to the login page.
 * Otherwise the like between the stored user's kid and the item's kid is toggled, and the matching
 * entry in trendsList is rewritten with the new like state and count.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.plus

class OnLikeLambda(private val checkIsLogin: () -> Boolean, private val getUserKidFromStore: () -> String, private val getItemStringProp: (item: Any, key: String) -> String, private val item: Any, private val trendsList: Ref<UTSArray<Any>>) : suspend () -> Unit {

	@Suppress("UNCHECKED_CAST", "USELESS_CAST")
	override suspend fun invoke(): Unit {
		if (!checkIsLogin()) {
			uni_navigateTo(NavigateToOptions(url = "/packageA/login/index"))
			return
		}
		val currentKid = getUserKidFromStore()
		val targetKid = getItemStringProp(item, "kid")
		// An empty kid on either side ends the call before any request is made.
		if (currentKid == "" || targetKid == "") {
			return
		}
		try {
			await(toggleLike(currentKid, targetKid))
		} catch (e: Throwable) {
			console.error("点赞失败:", e)
			// A failed toggle returns here, so the list is left unchanged.
			return
		}
		try {
			// Update UI - for both like and unlike
			val currentList = trendsList.value
			var index: Number = 0
			while (index < currentList.length) {
				val listItem = currentList[index]
				// Only the first entry whose kid matches is replaced, then the loop stops.
				if (getItemStringProp(listItem, "kid") == targetKid) {
					val liked = isLiked(targetKid)
					val likeNum = getLikeCount(targetKid)
					// The entry is copied through a JSON round trip and the copy is edited, so the
					// original object is not touched.
					val updatedItem = (JSON.parse(JSON.stringify(listItem)) as UTSJSONObject)
					// isLike is stored as 10 when liked and as 0 otherwise.
					updatedItem.set("isLike", if (liked) {
						10
					} else {
						0
					}
					)
					updatedItem.set("likeNum", likeNum)
					currentList[index] = updatedItem
					break
				}
				index = index + 1
			}
			trendsList.value = currentList
		} catch (e: Throwable) {
			console.error("点赞失败:", e)
		}
	}
}
