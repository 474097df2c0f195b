/*
 * Toggles a like on a list item, then replaces that item in the reactive list with a copy carrying
 * the new like state and count. Two overloads share this flow: one gets the login check and user
 * kid through callbacks, and the other uses the reliable login helpers and also calls
 * updateVideoAtIndex. When not logged in, both open the login page and stop. Empty ids end
 * silently, and caught errors go to handleSilentError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus

suspend fun onLike(
    checkIsLogin: () -> Boolean,
    getUserKidFromStore: () -> String,
    getItemStringProp: (item: UTSJSONObject, key: String) -> String,
    item: UTSJSONObject,
    trendsList: Ref<UTSArray<UTSJSONObject>>
): Unit {
    val isLogin = checkIsLogin()
    if (!isLogin) {
        navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
        return
    }
    val uKid = getUserKidFromStore()
    val trendsKid = getItemStringProp(item, "kid")
    // An empty user or item kid returns with no navigation and no error.
    if (uKid == "" || trendsKid == "") {
        return
    }
    try {
        toggleLike(uKid, trendsKid).await()
        // isLiked and getLikeCount are read only after toggleLike has resolved, so the copy
        // reflects the toggled state.
        val newList = trendsList.value
        // Replace the matching item with a copy carrying the updated like state
        var index: Number = 0
        while (index < newList.length) {
            val listItem = newList[index]
            if (getItemStringProp(listItem, "kid") != trendsKid) {
                index = index + 1
                continue
            }
            val liked = isLiked(trendsKid)
            val likeNum = getLikeCount(trendsKid)
            // The JSON round trip builds a new object, so the list slot gets a different reference
            // from the one it held.
            val itemCopy = JSON.parse(JSON.stringify(listItem)) as UTSJSONObject
            // isLike is stored as 10 when liked and 0 otherwise.
            itemCopy.set("isLike", if (liked) {
                10
            } else {
                0
            })
            itemCopy.set("likeNum", likeNum)
            newList.set(index, itemCopy)
            // Only the first item with a matching kid is replaced.
            break
        }
        trendsList.value = newList
    }
    catch (e: UTSError) {
        // This overload catches only UTSError, while the second one catches any Throwable.
        handleSilentError(e, "点赞失败")
        return
    }
}

/**
 * 点赞
 */
internal suspend fun onLike(getItemStringProp: (item: UTSJSONObject, key: String) -> String, item: UTSJSONObject, videoList: Ref<UTSArray<UTSJSONObject>>) {
    // 检查登录状态
    if (!checkUserLoginReliable()) {
        navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
        return
    }
    val currentUserId = getCurrentUserIdReliable()
    val videoId = getItemStringProp(item, "kid")
    if (currentUserId == "" || videoId == "") {
        return
    }
    try {
        // 切换点赞状态
        await(toggleLike(currentUserId, videoId))
        // 更新视频数据
        val updatedList = videoList.value
        var i: Number = 0
        while(i < updatedList.length){
            if (getItemStringProp(updatedList[i], "kid") == videoId) {
                val liked = isLiked(videoId)
                val likeNum = getLikeCount(videoId)
                val updatedItem = JSON.parse(JSON.stringify(updatedList[i])) as UTSJSONObject
                updatedItem.set("isLike", if (liked) 10 else 0)
                updatedItem.set("likeNum", likeNum)
                updatedList[i] = updatedItem
                // The same index and copy are also passed to updateVideoAtIndex.
                updateVideoAtIndex(i, updatedItem)
                break
            }
            i = i + 1
        }
        videoList.value = updatedList
    } catch (e: Throwable) {
        // 静默处理点赞错误
        handleSilentError(e, "点赞")
    }
}
