/*
 * Handles a tap on a quick-function entry: after a login check, it maps the entry's type to a page
 * route, clears that type's reminder count, then navigates there.
 */
package uni.app

import uni.UNI0B0B4BB.*
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await

// 快捷功能
suspend fun quickFunc(
    requireLogin: (showModal: Boolean) -> Boolean,
    item: GenPagesNewsIndex.QuickFuncItem,
    doResetReminderCount: (type: String) -> UTSPromise<Unit>
) {
    // Passing true asks requireLogin to show its prompt, and a false result stops here.
    if (!requireLogin(true)) {
        return
    }
    var url = ""
    // 根据类型跳转到对应页面
    if (item.type == "notification") {
        url = "/pages/news/notify/index"
    } else if (item.type == "fans") {
        url = "/pages/news/fans/index"
    } else if (item.type == "comment") {
        url = "/pages/news/comment/index"
    } else if (item.type == "visitor") {
        url = "/pages/news/visitor/index"
    }
    // Unknown types leave url empty and return without resetting any count or navigating.
    if (url == "") {
        return
    }
    // Awaited first, so navigation starts only after the reset finishes.
    doResetReminderCount(item.type).await()
    navigateTo(NavigateToOptions(
        url = url
    ))
}
