/*
 * Sends a user who is not logged in to the login page and stops there; otherwise it waits for the
 * share data, then the chat list, and only after both finish opens the share popup.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

// 处理分享操作
suspend fun handleShare(
    checkUserLogin: () -> Boolean,
    info: Ref<UTSJSONObject>,
    guiderKid: Ref<String>,
    shareData: Ref<UTSJSONObject>,
    userStore: UTSJSONObject,
    showSharePopup: Ref<Boolean>
) {
    // 检查登录状态，未登录则跳转到登录页面
    if (!checkUserLogin()) {
        navigateTo(NavigateToOptions(
            url = "/packageA/login/index"
        ));
        // Returning here skips preparing the share data for guests.
        return;
    }
    await(prepareShareData(info, guiderKid, shareData));
    // 获取聊天列表
    await(getChatList(userStore));
    // 显示分享弹窗
    showSharePopup.value = true;
}
