/*
 * Fetches a user's base info by kid through a POST and returns the raw response object; on failure
 * it reports the error without a toast and then rethrows it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await

/**
 * 查询用户信息（安全模式，不显示错误提示）- 请求实现
 * 对应接口：POST /user/baseInfo/queryByKid
 */
suspend fun queryUserByKidSafeRequest(kid: String): UTSJSONObject {
    try {
        // 先 JSON.stringify 再 parse 为 UTSJSONObject
        val paramsObj = _uO(
            "kid" to kid
        )
        val paramsStr = JSON.stringify(paramsObj)
        // The stringify/parse round trip turns the _uO object into a parsed UTSJSONObject; a null
        // or empty string falls back to an empty body.
        val body: UTSJSONObject = (if (paramsStr != null && paramsStr != "") {
            JSON.parse(paramsStr)
        } else {
            UTSJSONObject()
        }) as UTSJSONObject

        // 使用 requestInstance 发送请求
        val rawResponse = requestInstance.post("/user/baseInfo/queryByKid", body, true)
        val response = await(rawResponse) as UTSJSONObject

        return response
    } catch (e: Throwable) {
        // 安全模式：记录错误时不显示 Toast，随后重新抛出
        handleError(e, "查询用户信息", ErrorHandleOptions().apply {
            showToast = false
            rethrow = false
        })
        throw e
    }
}
