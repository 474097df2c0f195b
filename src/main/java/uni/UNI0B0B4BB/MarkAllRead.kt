/*
 * Marks all of a user's comments as read. It POSTs an empty body with the URL-encoded userKid in
 * the query string, then reduces the response to just a code and a message.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.numberEquals

/**
 * 一键标记所有评论已读 请求实现
 * 对应接口：POST /behavior/comment/markAllRead?userKid={userKid}
 */
suspend fun markAllReadRequest(params: UTSJSONObject): UTSJSONObject {
    // 从参数中提取用户 KID
    val userKid = getParamString__3(params, "userKid")
    // 拼接请求路径，使用 encodeURIComponent 防止特殊字符问题
    val path = "/behavior/comment/markAllRead?userKid=" + encodeURIComponent(userKid)
    // 构造空的请求体
    val body = UTSJSONObject()
    // 使用主 request 实例发送 POST 请求
    val rawResponse = request.post(path, body, false)
    val response = await(rawResponse)

    val code = getResponseCode__2(response)
    val isSuccess = numberEquals(code, 200)
    val msg = getResponseMsg(response)

    // A non-200 code is passed through unchanged, so a failure such as 401 comes back as code 401
    // alongside the server msg.
    return _uO(
        "code" to (if (isSuccess) 200 else code),
        "msg" to msg,
    )
}
