/*
 * Sets up the news page in order: layout, then the user-info action, then login state, and loads
 * conversations only for a logged-in user.
 */
package uni.app

import uni.UNI0B0B4BB.*
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console

// 初始化页面
suspend fun initPage(
    initPageLayout: () -> Unit, isLoginValue: Ref<Boolean>,
    doLoadConversations: () -> UTSPromise<Unit>
) {
    // 1. 初始化页面布局
    initPageLayout()
    // 2. 初始化用户信息action
    initUserInfoAction()
    // 3. 加载登录状态
    val loggedIn = checkUserLoginReliable()
    val uid = getCurrentUserIdReliable()
    isLoginValue.value = loggedIn
    console.log("[News] init - 登录状态:", loggedIn, "用户ID:", uid)
    // Both checks must pass, so a logged-in flag paired with an empty user ID still skips loading.
    if (loggedIn && uid != "") {
        console.log("[News] 用户已登录，userId:", uid)
        // The returned promise is not awaited, so initPage can return before conversations finish
        // loading.
        doLoadConversations()
    } else {
        console.log("[News] 用户未登录，将展示登录按钮，不加载会话列表")
    }
}
