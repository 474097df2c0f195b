/*
 * Toggles a like on one video. After toggleLike finishes, it refreshes that item's like flag and
 * count from isLiked and getLikeCount. A user who is not logged in is redirected to the login
 * page, empty ids end the call, and errors are only logged.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.plus

/**
 * 点赞
 */
suspend fun onLike(
    getItemStringProp: (item: Any, key: String) -> String,
    item: Any,
    videoList: Ref<UTSArray<Any>>
) {
    val isLoggedIn: Boolean = checkUserLoginReliable();
    if (!isLoggedIn) {
        navigateTo(NavigateToOptions(url = "/packageA/login/index" ));
        return;
    }
    val userKid: String = getCurrentUserIdReliable();
    val trendKid: String = getItemStringProp(item, "kid");
    if (userKid == "" || trendKid == "") {
        return;
    }
    try {
        // The return value is ignored; the new state is read back by kid below.
        await(toggleLike(userKid, trendKid));
        val list = videoList.value;
        var i: Number = 0;
        while(i < list.length){
            val vItem = list[i];
            val vKid = getItemStringProp(vItem, "kid");
            if (vKid == trendKid) {
                // Read after the await, so it reflects the state after the toggle. The flag
                // becomes 10 when liked and 0 otherwise.
                val isNowLiked: Boolean = isLiked(trendKid);
                val cachedLikeCount: Number = getLikeCount(trendKid);
                // Copies the item through JSON so the slot receives a new object carrying both
                // updated fields.
                val updated = JSON.parse(JSON.stringify(vItem)) as UTSJSONObject;
                updated.set("isLike", if (isNowLiked) 10 else 0);
                updated.set("likeNum", cachedLikeCount);
                list[i] = updated;
                updateVideoAtIndex(i, updated);
                // Stops at the first item with a matching kid; any later items with the same kid
                // are left unchanged.
                break;
            }
            i = i + 1;
        }
        videoList.value = list;
    } catch (e: Throwable) {
        console.error("点赞失败:", e);
    }
}
