/*
 * Gate for actions that need a signed-in user. It resolves true only when the login check passes
 * and a non-empty user ID is found; otherwise it shows a toast, schedules the login page and
 * resolves false.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.setTimeout
import io.dcloud.uts.wrapUTSPromise

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 检查用户是否已登录
fun ensureLogin(): UTSPromise<Boolean> {
    return wrapUTSPromise(suspend w@{
        if (!checkUserLoginReliable()) {
            uni_showToast(ShowToastOptions(title="请先登录", icon="none"))
            // The one-second delay lets the toast be seen before the login page opens.
            setTimeout({
                uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
            }, 1000)
            return@w false
        }

        // Passing the login check is not enough: a null or empty ID also counts as logged out.
        val userID = getCurrentUserIdReliable()
        if (userID == null || userID == "") {
            uni_showToast(ShowToastOptions(title="请先登录", icon="none"))
            setTimeout({
                uni_navigateTo(NavigateToOptions(url = "/pagesUser/login/index"))
            }, 1000)
            return@w false
        }

        return@w true
    })
}
