/*
 * Refreshes the current user's token and reports success as a Boolean. It needs userInfoRef to
 * hold a user with a non-empty refresh token, which it posts through the network manager. The
 * result is accepted only when both the HTTP statusCode and the body's code are 200. On success
 * the new token goes into token and phoneWebToken and the user info is saved to storage; every
 * other outcome returns false.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.Math
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.gson.reflect.TypeToken
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniNetwork.RequestTask

private suspend fun performTokenRefresh(): Boolean {
    val currentUserInfo = userInfoRef.value

    // 没有 userInfo 或没有 refreshToken，无法刷新
    if (currentUserInfo == null) {
        return false
    }

    val refreshToken = currentUserInfo.refreshToken
    if (refreshToken == null || refreshToken == "") {
        return false
    }

    try {
        // 构建刷新 Token 的请求体
        val refreshBody = object : UTSJSONObject() {
            var refreshToken = refreshToken
        }

        // 刷新 Token 使用独立的请求选项
        val refreshRequestOptions = RequestOptions<Any>(
            url = "https://api.example.com/auth/refresh",
            data = refreshBody,
            method = "POST"
        )
        // 响应数据的类型信息
        val responseType = object : TypeToken<Any>() {}.type
        val responseTypeName = object : TypeToken<Any>() {}.rawType.name
        val refreshResponse = await(NetworkManager.getInstance().request(refreshRequestOptions, RequestNetworkListener<Any>(refreshRequestOptions, responseType, responseTypeName))) as RequestTask?

        if (refreshResponse == null) {
            return false
        }

        val responseObj = toUTSJSON(refreshResponse) ?: return false
        val statusCodeValue = responseObj.getNumber("statusCode")
        // A missing statusCode counts as 0, so it can never pass the 200 check.
        val statusCode = if (statusCodeValue != null) Math.floor(statusCodeValue) else 0
        val responseData = responseObj.getAny("data")

        // Success needs two layers: HTTP status 200 here, and a body code of 200 below.
        if (numberEquals(statusCode, 200) && responseData != null) {
            val refreshData = toUTSJSON(responseData)
                ?: return false

            val apiCodeValue = refreshData.getNumber("code")
            val apiCode = if (apiCodeValue != null) Math.floor(apiCodeValue) else 0
            if (numberEquals(apiCode, 200)) {
                val dataObj = refreshData.getJSON("data") ?: return false
                var newToken = dataObj.getString("token")
                val accessToken = dataObj.getString("accessToken")
                var newRefreshToken = dataObj.getString("refreshToken")

                // token is preferred and accessToken is the fallback; when both are null or empty,
                // newToken becomes "" and the refresh fails at the check below.
                if (newToken == null || newToken == "") {
                    newToken = if (accessToken != null && accessToken != "") {
                        accessToken
                    } else {
                        ""
                    }
                }
                if (newRefreshToken == null) {
                    newRefreshToken = ""
                }

                // userInfoRef is read again after the await; if it is null by now, nothing is
                // written and false is returned.
                if (newToken != "" && userInfoRef.value != null) {
                    userInfoRef.value!!.token = newToken
                    userInfoRef.value!!.phoneWebToken = newToken
                    // An empty refreshToken in the reply keeps the old one in place.
                    if (newRefreshToken != "") {
                        userInfoRef.value!!.refreshToken = newRefreshToken
                    }
                    saveUserInfoToStorage(userInfoRef.value!!)
                    return true
                }
            }
        }
        return false
    } catch (e: Throwable) {
        // Only a fixed message and code are logged here; the exception itself goes to handleError,
        // which is set not to toast or rethrow, and false follows.
        secureError("UserStore", "Token refresh failed", "TOKEN_REFRESH_FAILED")
        handleError(e, "UserStore refreshToken", ErrorHandleOptions().apply {
            showToast = false
            rethrow = false
        })
    }
    return false
}
