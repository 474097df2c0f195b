/*
 * Toggles the follow state for the author of a video item. It sends the user to login when not
 * signed in, and returns early for missing ids, self-follows or a target already being processed.
 * After toggleFollow resolves, each list entry by that author is replaced with a copy whose
 * isFollow is 10 or 0. Each copy goes into the ref's array and is also passed to
 * updateVideoAtIndex.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.JSON

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 关注/取消关注用户
 */
internal suspend fun onFollow(getItemStringProp: (item: UTSJSONObject, key: String) -> String, item: UTSJSONObject, videoList: Ref<UTSArray<UTSJSONObject>>) {
    // 检查登录状态
    if (!checkUserLoginReliable()) {
        navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
        return
    }
    val currentUserId = getCurrentUserIdReliable()
    val targetUserId = getItemStringProp(item, "userKid")
    // Either id being empty ends the call with no toast.
    if (currentUserId == "" || targetUserId == "") {
        return
    }
    // 不能关注自己
    if (currentUserId == targetUserId) {
        showToast(ShowToastOptions(title = "不能关注自己", icon = "none"))
        return
    }
    // 操作进行中则跳过
    if (isProcessing(targetUserId)) {
        return
    }
    try {
        val isFollow = await(toggleFollow(currentUserId, targetUserId))
        // 更新视频数据中的关注状态
        val updatedList = videoList.value
        var i: Number = 0
        // Every entry by the same author is updated, not only the tapped item.
        while(i < updatedList.length){
            if (getItemStringProp(updatedList[i], "userKid") == targetUserId) {
                // The JSON round-trip makes the replacement a separate object from the entry it
                // replaces.
                val updatedItem = JSON.parse(JSON.stringify(updatedList[i])) as UTSJSONObject
                updatedItem.set("isFollow", if (isFollow) 10 else 0)
                updatedList[i] = updatedItem
                updateVideoAtIndex(i, updatedItem)
            }
            i = i + 1
        }
        videoList.value = updatedList
        // 显示提示
        showToast(ShowToastOptions(title = if (isFollow) "关注成功" else "已取消关注", icon = "success"))
    } catch (e: Throwable) {
        // Auth errors end without a toast or a handlePageError call.
        if (isAuthError(e)) {
            return
        }
        handlePageError(e, "关注操作", null)
    }
}
