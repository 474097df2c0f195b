/*
 * Toggles the like on one trend item and carries the result into the trends list and the profile
 * card. It checks the item's kid, the login state and an in-progress guard, then awaits
 * toggleLike. It rebuilds the list with a fresh copy of the matching trend that carries the cached
 * like status and count. Finally it moves beLikedCount on info by one, refreshes the UI through
 * updateInfoData and passes the new count to syncProfileCache.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.Math
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 点赞/取消点赞处理方法
suspend fun onLike(item: UTSJSONObject, checkUserLogin: () -> Boolean, safeSetTimeout: (() -> Unit, Number) -> Number, getCurrentUserKid: () -> String, trendsPageInfo: Ref<PageInfoData>, info: Ref<UTSJSONObject>, updateInfoData: () -> Unit, syncProfileCache: (profileData: UTSJSONObject) -> Unit) {
    // 使用类型安全的方法获取动态ID
    var trendId = getStringProp(item, "kid")
    // An item without a kid cannot be matched in the list, so nothing is done.
    if (trendId == "") {
        return
    }
    // 检查登录状态（处理登录跳转：如果checkUserLogin()为false，showToast，并使用safeSetTimeout跳转到登录页；return）
    if (!checkUserLogin()) {
        showToast(ShowToastOptions(
            title = "请先登录",
            icon = "none"
        ));
        // Navigation waits 1500 ms so the toast is visible before the page changes.
        safeSetTimeout({
            navigateTo(NavigateToOptions(
                url = "/pagesUser/login/index"
            ));
        }, 1500);
        return
    }
    // 将kid作为键，防止同一条动态重复操作
    if (isLikeProcessing(trendId)) {
        return
    }
    try {
        // 获取当前用户ID
        var me = getCurrentUserKid()
        if (me == "") {
            return
        }
        // 调用点赞API
        var isLiked = await(toggleLike(me, trendId));
        // 请求成功，用下面逻辑更新
        try {
            // 使用缓存最新结果更新本地状态
            var likedStatus = isLiked
            // The list entry takes its status and count from getLikeStatus and getLikeCount. The
            // profile delta below uses the value returned by toggleLike instead.
            var realLikeStatus = getLikeStatus(trendId)
            var realLikeCount = getLikeCount(trendId)
            // 更新isLike字段：已点赞为10，未点赞为20
            var newIsLike = if (realLikeStatus) 10 else 20
            // 更新trendsPageInfo.value.list中当前动态的点赞状态和数量（只拷贝变更项）
            var newList = utsArrayOf<UTSJSONObject>()
            var i: Number = 0
            // Null entries are left out of the new list. Entries that do not match keep the same
            // object reference.
            while (i < trendsPageInfo.value.list.length) {
                var trend: UTSJSONObject? = trendsPageInfo.value.list[i]
                if (trend != null) {
                    // 检查是否是当前修改的动态
                    if (getStringProp(trend, "kid") == trendId) {
                        // 使用深拷贝创建新对象
                        try {
                            // 简单实现深拷贝
                            var newTrend = JSON.parse(JSON.stringify(trend)) as UTSJSONObject
                            newTrend.set("isLike", newIsLike)
                            newTrend.set("likeNum", realLikeCount)
                            newList.push(newTrend)
                        }
                        catch (e: Throwable) {
                            handleSilentError(e, "更新动态点赞状态")
                            newList.push(trend)
                        }
                    } else {
                        newList.push(trend)
                    }
                }
                i = i + 1
            }
            // Only the list field of the existing page state object is replaced.
            trendsPageInfo.value.list = newList
            // 获取当前用户主页信息
            var currentKid = getInfoStringProperty(info.value, "kid")
            if (currentKid == "") {
                // Without a profile kid the beLikedCount step is skipped, but the list update
                // above remains.
                return
            }
            // 直接使用点赞接口返回的状态，不需要重新查询
            // 资料卡被点赞数更新:本地新计算的 beLikedCount
            var currentBeLiked: Number = getInfoNumberProperty(info.value, "beLikedCount")
            var delta: Number = if (likedStatus) {
                1
            } else {
                -1
            }
            // The count is clamped at zero. An unlike at 0 gives max(0, -1) = 0, and a like at 5
            // gives 6.
            var newBeLiked: Number = Math.max(0, currentBeLiked + delta)
            // 更新 UI
            setInfoProperty(info.value, "beLikedCount", newBeLiked)
            updateInfoData()
            // 刷新缓存
            try {
                var update = UTSJSONObject()
                update.set("beLikedCount", newBeLiked)
                syncProfileCache(update)
            }
            catch (e: Throwable) {
            // 同步缓存失败时静默处理
            }
        }
        catch (e: Throwable) {
            // Errors while updating local state are reported under the same label as request
            // errors.
            handlePageError(e, "点赞操作", null)
        }
    }
    catch (e: Throwable) {
        handlePageError(e, "点赞操作", null)
    }
}
