package uni.UNI0B0B4BB

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.numberEquals

/**
 * 一键标记所有访客已读 请求实现
 * 对应接口：POST /behavior/visitor/markVisitorAsRead?userKid={userKid}
 */
suspend fun markAllReadVisitorRequest(params: UTSJSONObject): UTSJSONObject {
    // 从参数中提取用户 KID
    val userKid = getObjString(toJsonObj(params), "userKid")
    // 拼接请求路径，使用 encodeURIComponent 防止特殊字符问题
    val path = "/behavior/visitor/markVisitorAsRead?userKid=" + encodeURIComponent(userKid)
    // 构造空的请求体
    val body = UTSJSONObject()
    // 使用主 request 实例发送 POST 请求
    val rawResponse = request.post(path, body, false)
    // No catch here, so a failed request propagates to the caller.
    val response = await(rawResponse)

    val code = getResponseCode__3(response)
    // Unlike the comment variant, no msg is returned; callers see only code, 200 on success.
    val isSuccess = numberEquals(code, 200)

    // 仅返回 code 字段
    return (JSON.parse("{}") as UTSJSONObject).apply {
        set("code", if (isSuccess) 200 else code)
    }
}
