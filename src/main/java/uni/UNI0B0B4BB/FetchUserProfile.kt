/*
 * Requests a user's home-page profile, checks the response code and data, and caches the profile
 * with the given TTL. On any failure it logs through handleError with no toast and no rethrow. It
 * then returns the cached entry from getCacheEntry(cacheKey, false) with a toast if one exists, or
 * rethrows the original error if not. The finally block clears cacheKey from pendingRequests on
 * every path.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable
import kotlin.jvm.internal.Ref
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 发起请求并缓存结果；失败时回退到已过期的缓存。
 */
suspend fun fetchUserProfile(kid: String, focusUserkid: String?, notLogin: Number?, cacheKey: String, cacheTTL: Number): UTSJSONObject {
    try {
        val kidRef = Ref.ObjectRef<String>()
        kidRef.element = kid
        val focusUserRef = Ref.ObjectRef<String?>()
        val notLoginRef = Ref.ObjectRef<Number?>()
        // An empty focusUserkid is treated like null, so the ref element stays null and the query
        // carries no focus user.
        if (focusUserkid != null && focusUserkid != "") {
            focusUserRef.element = (focusUserkid as String)
        }
        if (notLogin != null) {
            notLoginRef.element = (notLogin as Number)
        }
        val requestParams = UserProfileQueryParams(kidRef, focusUserRef, notLoginRef)
        val response = (requestUserHomePage(requestParams).await() as UTSJSONObject)
        val json = toUTSJSON(response)
        if (json == null) {
            throw UTSError("响应解析失败")
        }
        val codeVal = (json["code"])
        // codeNum stays 0 when code is missing, empty or not numeric, so the response fails the
        // 200 check. For example, code "abc" makes parseInt return NaN, which is reset to 0.
        var codeNum: Number = 0
        if (codeVal != null) {
            val codeStr = (toString_number_nullable(codeVal, 10))
            if (codeStr != "") {
                codeNum = (parseInt(codeStr))
                if (isNaN(codeNum)) {
                    codeNum = 0
                }
            }
        }
        val dataVal = (json["data"])
        var profile: UTSJSONObject? = null
        // profile is also null if toUTSJSON cannot convert the data, which sends control into the
        // error branch.
        if (numberEquals(codeNum, 200) && dataVal != null) {
            profile = (toUTSJSON(dataVal))
        }
        if (profile == null) {
            val msgVal = (json["msg"])
            val messageVal = (json["message"])
            var bizErrorMsg = "获取用户信息失败"
            // A non-empty msg is used first, then message, and otherwise the default text.
            if (msgVal != null && toString_number_nullable(msgVal, 10) != "") {
                bizErrorMsg = (toString_number_nullable(msgVal, 10))
            } else if (messageVal != null && toString_number_nullable(messageVal, 10) != "") {
                bizErrorMsg = (toString_number_nullable(messageVal, 10))
            }
            console.error("[getUserProfile] 业务错误:", bizErrorMsg)
            throw UTSError(bizErrorMsg)
        }
        setCacheEntry(cacheKey, profile, cacheTTL)
        return profile as UTSJSONObject
    } catch (error: Throwable) {
        val options = ErrorHandleOptions()
        options.showToast = false
        options.rethrow = false
        handleError(error, "获取用户资料", options)
        // The error has already been logged, so a cached entry here turns the failure into a
        // normal return.
        val staleCache = getCacheEntry(cacheKey, false)
        if (staleCache == null) {
            throw error as Throwable
        }
        showToast(ShowToastOptions(title = FALLBACK_TOAST, icon = "none"))
        return (staleCache.data as UTSJSONObject)
    } finally {
        // This runs after a success, a fallback and a rethrow alike, so a failed call never leaves
        // the key pending.
        pendingRequests.delete(cacheKey)
    }
}
