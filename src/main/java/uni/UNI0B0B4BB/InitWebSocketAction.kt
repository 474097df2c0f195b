package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.`$on` as uni__on
import io.dcloud.uniapp.extapi.removeTabBarBadge as uni_removeTabBarBadge
import io.dcloud.uniapp.extapi.setTabBarBadge as uni_setTabBarBadge
import io.dcloud.uniapp.framework.extapi.RemoveTabBarBadgeOptions
import io.dcloud.uniapp.framework.extapi.SetTabBarBadgeOptions
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

/**
 * Errors are logged without a toast and reported as false, never rethrown.
 */
suspend fun initWebSocketAction(userId: String): Boolean {
    try {
        return await(initWebSocket(userId))
    }
    catch (error: Throwable) {
        handleError(error, "ChatStore initWebSocketAction", ErrorHandleOptions().apply {
            showToast = false
            rethrow = false
        })
        return false
    }
}

/**
 * 聊天连接随登录：启动时已有登录即连接，之后每次登录（用户 Store 的登录事件）再连接；退出登录由 logoutAction 断开。
 * 未读数推送（chat:unreadUpdate）同步消息 tab（第 3 个）的角标，停在其他 tab 时也一致。
 */
fun initChatStoreAction() {
    onLoginStatusChange(fun(data: UTSJSONObject) {
        if (getIsLoginFromData(data)) {
            wrapUTSPromise(suspend { initWebSocketAction(getUserIdFromData(data)) })
        }
    })
    uni__on("chat:unreadUpdate", fun(data: Any?) {
        setMessagesTabBadge(getNumber(data, "totalUnread"))
    })
    if (checkUserLoginReliable()) {
        wrapUTSPromise(suspend { initWebSocketAction(getUserId()) })
    }
}

/** 消息 tab（第 3 个）的角标：未读数，超过 BADGE_COUNT_MAX_DISPLAY 显示“99+”，0 时移除。 */
fun setMessagesTabBadge(count: Number) {
    if (count > 0) {
        uni_setTabBarBadge(SetTabBarBadgeOptions(index = 2, text = if (count > BADGE_COUNT_MAX_DISPLAY) BADGE_COUNT_MAX_DISPLAY.toString(10) + "+" else count.toString(10)))
    } else {
        uni_removeTabBarBadge(RemoveTabBarBadgeOptions(index = 2))
    }
}
