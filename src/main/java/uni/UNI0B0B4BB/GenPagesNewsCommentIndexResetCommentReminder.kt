/*
 * Asks markAllRead to clear the comment reminders for the signed-in user. It does nothing when
 * there is no user kid and ignores any failure.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.await

suspend fun resetCommentReminder(userKid: ComputedRef<String>) {
    // 获取当前用户Kid用于调用"清除提醒"接口
    try {
        val userKidVal = userKid.value;
        if (userKidVal == "") {
            return;
        }
        await(markAllRead(MarkParams(userKid = userKidVal)));
    }
    // 清除提醒失败不影响主流程，静默处理
     catch (err: Throwable) {
    }
}
