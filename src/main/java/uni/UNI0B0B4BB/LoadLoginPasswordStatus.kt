/*
 * Asks the server whether the current user has a login password and stores the answer in
 * hasLoginPassword. The kid from getUserInfoProp is wrapped in a LoginPasswordParamsObj and
 * posted. When the reply code is 200, either as a number or as a string, the data.hasLoginPassword
 * field is read through repeated JSON round-trips. A missing kid, any other code, absent data or a
 * thrown error all leave the flag set to true.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString_number_nullable

/**
 * 加载登录密码状态
 */
suspend fun loadLoginPasswordStatus(getUserInfoProp: (key: String) -> String, hasLoginPassword: Ref<Boolean>) {
    try {
        val kid = getUserInfoProp("kid")

        // Without a kid no request is made, and the flag defaults to true.
        if (kid == null || kid == "") {
            hasLoginPassword.value = true
            return
        }
        
        val params = LoginPasswordParamsObj(userKidValue = kid)

        // LoginPasswordParamsObj already extends UTSJSONObject, so it is sent directly without the
        // stringify and parse round-trip.
        val paramsObject: UTSJSONObject = params

        // 调用查询登录密码状态接口
        val response = await(post("/user/baseInfo/checkLoginPasswordStatus", paramsObject, false))

        // 兼容处理：解析响应数据
        val responseStr = JSON.stringify(response as UTSJSONObject)
        val responseJson: UTSJSONObject? = if (responseStr != null && responseStr != "") {
            JSON.parse(responseStr) as UTSJSONObject
        } else {
            null
        }
        // A missing or unreadable code becomes "", which matches neither check below and so counts
        // as a failure.
        val code: Any? = try {
            responseJson?.get("code")
        } catch (e: Throwable) {
            null
        } ?: ""
        if (numberEquals(code, 200) || code == "200") {
            val data = try {
                responseJson?.get("data")
            } catch (e: Throwable) {
                null
            }

            if (data != null) {
                // 解析返回的数据，检查hasLoginPassword字段
                var hasPasswordStr = ""
                try {
                    val dataStr = JSON.stringify(data)
                    val dataJson = if (dataStr != null && dataStr != "") {
                        JSON.parse(dataStr) as UTSJSONObject
                    } else {
                        null
                    }
                    val hasPasswordValue: String = if (dataJson != null) {
                        try {
                            val dataJsonStr = JSON.stringify(dataJson)
                            val dataObj = if (dataJsonStr != null && dataJsonStr != "") {
                                JSON.parse(dataJsonStr) as UTSJSONObject
                            } else {
                                null
                            }
                            var fieldValue: Any? = null
                            if (dataObj != null) {
                                try {
                                    fieldValue = dataObj.get("hasLoginPassword")
                                } catch (e: Throwable) {}
                            }
                            // The field is converted to a string, so a boolean true becomes "true"
                            // and a number 1 becomes "1". These are the only two values that later
                            // yield true.
                            if (fieldValue != null && fieldValue != "") {
                                fieldValue.toString_number_nullable(10)
                            } else {
                                ""
                            }
                        } catch (e: Throwable) {
                            ""
                        }
                    } else {
                        ""
                    }
                    if (hasPasswordValue != "") {
                        hasPasswordStr = hasPasswordValue
                    }
                } catch (error: Throwable) {}

                // 转换为布尔值
                try {
                    // If data is present but has no hasLoginPassword field, hasPasswordStr stays
                    // empty and the flag becomes false, unlike the other fallbacks, which give
                    // true. Values such as "0" or "false" also give false.
                    hasLoginPassword.value = hasPasswordStr == "true" || hasPasswordStr == "1"
                } catch (error: Throwable) {
                    // 默认显示已设置（绿色）
                    hasLoginPassword.value = true
                }
            } else {
                // 如果没有返回字段，不显示错误，默认显示已设置（绿色）
                hasLoginPassword.value = true
            }
        } else {
            // 接口调用失败时不显示错误，默认显示已设置（绿色）
            hasLoginPassword.value = true
        }
    }
    catch (error: Throwable) {
        // 加载登录密码状态失败，不显示错误提示，默认显示已设置（绿色）
        handleSilentError(error, "加载登录密码状态")
        // This runs after handleSilentError, so the flag is true even when the post or the parsing
        // throws.
        hasLoginPassword.value = true
    }
}
