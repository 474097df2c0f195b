/*
 * Does nothing when the current user id is empty; otherwise only logs, and sends any error to
 * handleSilentError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.console

internal suspend fun loadMessageReminderBadges(currentUserId: ComputedRef<String>): Unit {
    if (currentUserId.value == "") {
        return
    }
    try {
        console.log("[News] 加载消息提醒徽章")
    }
    catch (e: Throwable) {
        handleSilentError(e, "加载消息提醒徽章")
    }
}
