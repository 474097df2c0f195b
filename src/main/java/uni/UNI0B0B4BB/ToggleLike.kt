/*
 * Toggles the current user's like on a dynamic item and then updates what is on screen. A blank
 * item kid, a like already being processed for that kid, or a blank current-user kid stops it
 * early. A user who is not logged in sees a toast and is sent to the login page after 1.5 s.
 * Otherwise it awaits the toggle, reads the stored status and count back, and rewrites the
 * matching entry in the trends list. It then adjusts beLikedCount on info. Any exception inside
 * the try is logged and shown as a retry toast.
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
import io.dcloud.uts.console
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun toggleLike(
    item: Any,
    checkUserLogin: () -> Boolean,
    getCurrentUserKid: () -> String,
    info: Ref<UTSJSONObject>,
    updateInfoData: () -> Unit,
    syncProfileCache: (Any) -> Unit,
    trendsPageInfo: Ref<PageInfoData>
) {
    val dynamicKid = getStringProp(item, "kid") as String
    if (dynamicKid == "") {
        return
    }
    if (!checkUserLogin()) {
        showToast(ShowToastOptions(title = "请先登录", icon = "none"))
        setTimeout(fun() {
            navigateTo(NavigateToOptions(url = "/packageA/login/index"))
        }, 1500)
        return
    }
    // 检查是否正在处理中
    if (isLikeProcessing(dynamicKid)) {
        return
    }
    try {
        val likerKid = getCurrentUserKid()
        if (likerKid == "") {
            return
        }
        // 调用工具函数
        val toggleResult = await(toggleLike(likerKid, dynamicKid))
        // 获取最新的点赞状态和数量
        val isLikedNow = getLikeStatus(dynamicKid) as Boolean
        // The count is read back from storage after the toggle rather than computed locally.
        val newLikeCount = getLikeCount(dynamicKid) as Number
        
        // 更新对应的动态项
        val newIsLike = if (isLikedNow) 10 else 20
        
        val listData = trendsPageInfo.value.list
        var itemIndex: Number = 0
        // Only the first entry whose kid matches is rewritten, because of the break below.
        while (itemIndex < listData.length) {
            val likeItem = listData.get(itemIndex)
            if(likeItem != null){
                val likeItem_kid = getStringProp(likeItem, "kid") as String
                
                if (likeItem_kid == dynamicKid) {
                    try{
                        // The entry is copied through a JSON round trip and stored again as a
                        // fresh parse, so the list slot gets a new object instead of a mutated
                        // one.
                        val likeItem_update = JSON.parse(JSON.stringify(likeItem)) as UTSJSONObject
                        likeItem_update.set("isLike",newIsLike)
                        likeItem_update.set("likeNum",newLikeCount)
                        listData.set(itemIndex,JSON.parse(JSON.stringify(likeItem_update)) as Any)
                    }catch(e:Throwable){

                    }
                    break
                }
            }            
            itemIndex = itemIndex + 1
        }
        // 更新本地的用户信息
        val infoKid = getInfoStringProperty(info.value, "kid") as String
        if(infoKid != ""){
            val currentLikeCount = getInfoNumberProperty(info.value, "beLikedCount") as Number
            val likeChange = if (toggleResult) 1 else -1
            // The count moves by +1 when the toggle returned true and -1 otherwise, clamped at
            // zero, so 0 with an unlike stays 0.
            setInfoProperty(info.value, "beLikedCount", Math.max(0, currentLikeCount + likeChange))
            updateInfoData()
            syncProfileCache(LikeProfileUpdate(info))
            
        }
    } catch(e: Throwable){
        console.error("点赞操作失败:", e)
        showToast(ShowToastOptions(title = "操作失败，请重试", icon = "none"))
    }
}
