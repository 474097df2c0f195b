/*
 * Loads a user profile for display, with a loading flag that makes overlapping calls return early.
 * For another user's profile, any cached copy is shown first and the fetched result then replaces
 * it. For one's own profile the cache step is skipped and a forced refresh is requested. If the
 * fetch throws, the cache is the fallback; without a cache, the default info and an error toast
 * are shown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 加载用户信息（带缓存）
suspend fun loadUserInfoWithCache(
    isLoadingUserInfo: Ref<Boolean>,
    profileKid: String,
    viewerKid: ComputedRef<String>,
    isSelfProfile: (profileKid: String) -> Boolean,
    updateUserInfoDisplay: (profile: Any) -> Unit,
    initFinish: Ref<Boolean>,
    setDefaultUserInfo: (kid: String) -> Unit,
) {
    // 防止重复调用
    if (isLoadingUserInfo.value) {
        // The flag is cleared only in finally, so a second call made during a load is dropped, not
        // queued.
        return ;
    }
    // 如果kid为空，不调用接口
    if (profileKid == "") {
        console.error("获取用户信息缺少kid参数")
        return ;
    }
    // 开始加载
    isLoadingUserInfo.value = true;
    // 查询者kid
    val currentUserKid: String = viewerKid.value;
    // 是否为本人主页
    val isSelf = isSelfProfile(profileKid);
    // The loading flag set above is reset in finally on every path out of this block, including
    // exceptions thrown by the callbacks.
    try {
        // 非本人主页才在调用接口前先展示缓存
        if (!isSelf) {
            // 调用接口前，先检查并展示缓存
            val cachedProfile = getCachedProfile(profileKid, currentUserKid);
            // A cache hit renders at once; the fetch below still runs and overwrites it.
            if (cachedProfile != null) {
                // 直接更新用户信息和状态，不重新获取缓存
                val cachedData = cachedProfile as Any;
                // 更新UI数据
                updateUserInfoDisplay(cachedData);
            }
        }
        // 查询参数
        val paramsData: ProfileParams = ProfileParams(
            kid = profileKid, // 用户kid
            focusUserkid = currentUserKid, // 查询者kid
            forceRefresh = isSelf, // 本人主页强制刷新
        );
        // 1. 调用接口获取最新信息
        val interfaceData = await(getUserProfile(paramsData))
        // 2. 成功时更新UI
        if (interfaceData != null) {
            // 无论是否与缓存相同，都更新UI确保显示最新数据
            updateUserInfoDisplay(interfaceData);
        } else if (!initFinish.value) {
            // 只有在初始状态下才设置默认信息
            setDefaultUserInfo(profileKid);
        }
    } catch (error: Throwable) {
        console.error("获取用户信息失败:", error);
        // 3. 失败时显示缓存数据
        val cachedProfile = getCachedProfile(profileKid, currentUserKid);
        // Without a cache, the default is set even after init has finished, unlike the null-result
        // branch, which checks initFinish first.
        if (cachedProfile != null) {
            // 优先展示缓存数据
            updateUserInfoDisplay(cachedProfile as Any);
            // 提示用户当前展示的是缓存数据
            showToast(ShowToastOptions(
                title = "网络波动，已展示缓存数据", 
                icon = "none"
            ));
        } else {
            // 只有在无缓存时才显示错误
            setDefaultUserInfo(profileKid); // 最后兜底
            showToast(ShowToastOptions(
                title = "获取用户信息失败，请重试", 
                icon = "none"
            ));
        }
    } finally {
        // 结束加载状态
        isLoadingUserInfo.value = false;
    }
}
