/*
 * Clears the server-side reminder count for one quick-function type of the current user, then
 * zeroes the matching badge locally. The type string maps to a numeric reminder type. Unknown
 * types and a missing user ID return early. API failures go to handleSilentError and leave the
 * badge untouched.
 */
package uni.app

import uni.UNI0B0B4BB.*
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.JSON
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console

// 重置消息提醒计数
suspend fun resetReminderCount(
    currentUserId: ComputedRef<String>,
    type: String,
    updateQuickFuncBadge: (type: String, count: Number) -> Unit
) {
    val userId = currentUserId.value
    console.log("[News] doResetReminderCount - type:", type, "userId:", userId)
    if (userId == null || userId == "" || userId.length == 0) {
        console.warn("[News] doResetReminderCount - 用户ID为空，跳过重置")
        return
    }
    // 将type映射到reminderType
    var reminderType: Number = 0
    if (type == "fans") {
        reminderType = 10
    } else if (type == "comment") {
        reminderType = 30
    } else if (type == "visitor") {
        reminderType = 40
    } else if (type == "notification") {
        reminderType = 50
    }
    // Any unmapped type keeps 0, so a type such as "likes" stops here without calling the API.
    if (reminderType <= 0) {
        return
    }
    try {
        val params = ResetMessageReminderParams()
        params.userKid = userId
        params.reminderType = reminderType
        console.log("[News] doResetReminderCount - 调用API, params:",
            JSON.stringify(params))
        resetMessageReminderCount(params).await()
    }
    catch (error: Throwable) {
        handleSilentError(error, "重置消息提醒计数")
        // Returning here keeps the badge unchanged when the server reset fails.
        return
    }
    // 更新前端显示状态
    try {
        updateQuickFuncBadge(type, 0)
        console.log("[News] doResetReminderCount - 重置成功")
    }
    catch (error: Throwable) {
        handleSilentError(error, "重置消息提醒计数")
    }
}
