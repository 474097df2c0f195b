/*
 * Reloads conversations when an update notice arrives, by awaiting the supplied loader whatever
 * the current page value is.
 */
package uni.app

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals

// 会话更新
suspend fun conversationUpdate(
    page: Ref<Number>,
    doLoadConversations: () -> UTSPromise<Unit>
) {
    console.log("[News] 收到会话更新通知，重新加载最新数据")
    if (numberEquals(page.value, 1)) {
        // 如果回到第一页，重新加载会话列表
        doLoadConversations().await()
    } else {
        // Pages other than 1 await the same loader, so every notice triggers one reload.
        doLoadConversations().await()
    }
}
