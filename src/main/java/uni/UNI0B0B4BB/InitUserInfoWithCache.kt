/*
 * Loads a user's profile into the display, guarded by isLoadingUserInfo so overlapping calls are
 * dropped. For another user's profile, cached data is shown first and then replaced by the network
 * result. For one's own profile, the request forces a refresh. If the request throws, cached data
 * or defaults are shown with a toast.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/** 获取用户信息 - 请求失败时以缓存兜底（异步） */
public suspend fun initUserInfoWithCache(
  isLoadingUserInfo: Ref<Boolean>,
  profileKid: String,
  viewerKid: ComputedRef<String>,
  isSelfProfile: (profileKid: String) -> Boolean,
  updateUserInfoDisplay: (rawInfo: UTSJSONObject) -> Unit,
  initFinish: Ref<Boolean>,
  setDefaultUserInfo: (profileKid: String) -> Unit
): Unit {
  // 防止重复调用
  if (isLoadingUserInfo.value) return
  // An empty kid returns before the loading flag is set, so later calls are not blocked.
  if (profileKid == "") {
    console.error("获取用户信息缺少kid参数")
    return
  }
  isLoadingUserInfo.value = true
  // The viewer kid is read once, so the cache lookup and the request use the same value.
  val focusUserkid = viewerKid.value
  val isSelf = isSelfProfile(profileKid)
  try {
    try {
      // 策略：本人 -> 网络优先；他人 -> 缓存优先
      if (!isSelf) {
        val cachedInfo = getCachedProfile(profileKid, focusUserkid)
        if (cachedInfo != null) {
          updateUserInfoDisplay(cachedInfo)
        }
      }
      // 网络请求（本人强制刷新）
      val result = await(getUserProfile(
        ProfileParams(
          kid = profileKid,
          focusUserkid = focusUserkid,
          forceRefresh = isSelf
        )
      ))
      if (result != null) {
        updateUserInfoDisplay(result)
        // Returning inside try still runs the finally block, which clears the loading flag.
        return
      } else {
        // On a null result, defaults are applied only before initialization finishes, leaving any
        // already shown data in place.
        if (!initFinish.value) setDefaultUserInfo(profileKid)
      }
    } catch (error: Throwable) {
      handleSilentError(error, "获取用户信息")
      val cachedInfo = getCachedProfile(profileKid, focusUserkid)
      if (cachedInfo != null) {
        updateUserInfoDisplay(cachedInfo)
        showToast(
          ShowToastOptions(
            title = "网络波动，已展示缓存数据",
            icon = "none"
          )
        );
      } else {
        // On an error with no cache, defaults are applied whether or not initialization has
        // finished.
        setDefaultUserInfo(profileKid)
        showToast(
          ShowToastOptions(
            title = "获取用户信息失败，请重试",
            icon = "none"
          )
        )
      }
    }
  } finally {
    isLoadingUserInfo.value = false
  }
}
