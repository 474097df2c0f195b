/*
 * Toggles following the author of a video item and copies the new state onto every item by that
 * author in videoList. A user who is not logged in is sent to the login page. An empty id,
 * following oneself, or a target for which isProcessing returns true ends the call before any
 * request. Failures are shown to the user as a toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 关注
 */
suspend fun onFollow(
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
    val targetUserKid: String = getItemStringProp(item, "userKid");
    if (userKid == "" || targetUserKid == "") {
        return;
    }
    if (userKid == targetUserKid) {
        showToast(ShowToastOptions(title = "不能关注自己", icon = "none"));
        return;
    }
    if (isProcessing(targetUserKid)) {
        return;
    }
    try {
        // The value returned by toggleFollow is the new follow state. It drives both the isFollow
        // flag and the toast text.
        val isNowFollowing = await(toggleFollow(userKid, targetUserKid));
        val fullList = videoList.value;
        var i: Number = 0;
        // Scans the whole list without breaking, because one author can have several videos.
        while(i < fullList.length){
            val vItem = fullList[i];
            val userKidItem = getItemStringProp(vItem, "userKid");
            if (userKidItem == targetUserKid) {
                // The stringify/parse round trip builds a new object, so the list slot gets a
                // fresh reference. isFollow becomes 10 when following and 0 otherwise, and
                // updateVideoAtIndex receives the same index and object.
                val updated = JSON.parse(JSON.stringify(vItem)) as UTSJSONObject;
                updated.set("isFollow", if (isNowFollowing) 10 else 0);
                fullList[i] = updated;
                updateVideoAtIndex(i, updated);
            }
            i = i + 1;
        }
        // Assigns the list back to the ref after the in-place slot changes.
        videoList.value = fullList;
        showToast(ShowToastOptions(title = if (isNowFollowing) "关注成功" else "已取消关注", icon = "success"));
    } catch (e: Throwable) {
        // Falls back to a generic text when the exception has no message or an empty one.
        val errorMessage: String = if (e.message != null && e.message != "") e.message.toString_number_nullable() else "操作失败";
        showToast(ShowToastOptions(title = errorMessage, icon = "none"));
    }
}
