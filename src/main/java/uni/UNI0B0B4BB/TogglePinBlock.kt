/*
 * Flips a conversation's pin flag in place and confirms with a toast; errors other than auth
 * errors go to handlePageError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import uni.UNI0B0B4BB.GenPagesNewsIndex.ConversationItem
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun togglePin(item: ConversationItem): Unit {
    try {
        val newTop = !item.isTop
        item.isTop = newTop
        showToast(ShowToastOptions(title = if (newTop) "已置顶" else "已取消置顶", icon = "success", duration = 1500))
    }
    catch (e: Throwable) {
        // Auth errors are ignored here.
        if (!isAuthError(e)) {
            handlePageError(e, "置顶会话", null)
        }
    }
}
