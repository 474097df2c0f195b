/*
 * Checks the new phone and 4-digit code from the two form refs, then posts a change request built
 * from the current phone and kid returned by getUserInfoProp. The response is round-tripped
 * through JSON and its code is compared numerically with 200. On success it shows a toast,
 * rewrites the "userInfo" storage entry with the new phone plus the other fields read back from
 * storage, then hides the dialog and clears both refs. Any other code becomes a thrown UTSError
 * carrying msg or message, which, like every error raised after validation, is passed to
 * handlePageError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 确认更换手机号
 */
suspend fun confirmPhoneChange(phoneFormPhoneRef: Ref<String>, phoneFormCodeRef: Ref<String>, getUserInfoProp: (key: String) -> String, phoneChangeVisible: Ref<Boolean>) {
    // 验证表单
    if (phoneFormPhoneRef.value == null || phoneFormPhoneRef.value == "") {
        showToast(ShowToastOptions(title = "请输入手机号", icon = "none"))
        return
    }
    // The phone must be 11 digits, starting with 1 and then a digit from 3 to 9, so a value
    // starting "12" or one with only 10 digits is rejected.
    if (!UTSRegExp("^1[3-9]\\d{9}\$", "").test((phoneFormPhoneRef.value as String))) {
        showToast(ShowToastOptions(title = "请输入正确的手机号格式", icon = "none"))
        return
    }
    if (phoneFormCodeRef.value == null || phoneFormCodeRef.value == "") {
        showToast(ShowToastOptions(title = "请输入验证码", icon = "none"))
        return
    }
    // Exactly four digits are accepted, so "12345" or "12a4" fails here and no request is sent.
    if (!UTSRegExp("^\\d{4}$", "").test((phoneFormCodeRef.value as String))) {
        showToast(ShowToastOptions(title = "验证码必须为4位数字", icon = "none"))
        return
    }
    // 新手机号在请求前取值，用于之后更新本地存储
    val newPhone = phoneFormPhoneRef.value as String
    try {
        // 获取当前用户信息
        val phone = getUserInfoProp("phone")
        val kid = getUserInfoProp("kid")
        // An empty current phone or kid stops the flow before any request, and the thrown message
        // is shown through handlePageError.
        if (kid == null || kid == "" || phone == null || phone == "") {
            throw UTSError("用户信息缺失，请重新登录后重试")
        }
        
        // 构建更换手机号请求数据
        val params = GenPagesUserMySecurityIndex.ChangePhoneParams(phone.toString(), newPhone, phoneFormCodeRef.value as String, kid.toString())

        // 转换为JSON对象，确保UTSJSONObject格式
        val paramsJson = JSON.stringify(params)
        // Stringifying and then parsing turns the params object into a plain UTSJSONObject for
        // post, and an empty serialization falls back to an empty object.
        val paramsObject: UTSJSONObject = if (paramsJson != null && paramsJson != "") {
            JSON.parse(paramsJson) as UTSJSONObject
        } else {
            UTSJSONObject()
        }

        // 调用更换手机号接口
        val response = await(post("/user/baseInfo/changePhone", paramsObject, false))
        
        // 兼容处理：解析响应数据
        val responseStr = JSON.stringify(response as UTSJSONObject)
        val responseJson: UTSJSONObject? = if (responseStr != null && responseStr != "") {
            JSON.parse(responseStr) as UTSJSONObject
        } else {
            null
        }
        val code: Any? = try {
            responseJson?.get("code")
        } catch (e: Throwable) {
            null
        }
        // The code is converted to a Number, so both 200 and "200" become 200. A missing code
        // becomes 0 and is treated as a failure.
        val processedCode: Number = try {
            run {
                if (code != null) {
                    parseInt(code.toString_number_nullable(10))
                } else {
                    0
                }
            }
        } catch (e: Throwable) {
            0
        }

        if (numberEquals(processedCode, 200)) {
            showToast(ShowToastOptions(title = "手机号更换成功", icon = "success"))

            // 更新本地存储的用户信息
            try {
                val userInfoRaw = getStorageSync("userInfo")
                // Storage may hold the user info either as a JSON string or as an object, so
                // objects are stringified first and both forms are parsed the same way.
                val userInfoStr: String? = if (userInfoRaw != null && UTSAndroid.`typeof`(userInfoRaw) == "string") {
                    userInfoRaw as String
                } else {
                    JSON.stringify(userInfoRaw)
                }
                val userInfo = if (userInfoStr != null && userInfoStr != "") {
                    JSON.parse(userInfoStr) as UTSJSONObject
                } else {
                    null
                }
                if (userInfo != null) {
                    // 确保所有字段都转换为字符串
                    val nickname = userInfo.get("nickname")
                    val image = userInfo.get("image")
                    val kid = userInfo.get("kid")
                    val shortKid = userInfo.get("shortKid")
                    // Only these five fields are written back, so any other keys in the stored
                    // userInfo are dropped when the entry is overwritten.
                    val userInfoStorage = ConfirmPhoneChangeStorageObj(phone = newPhone, nicknameValue = nickname, imageValue = image, kidValue = kid, shortKidValue = shortKid)
                    setStorageSync("userInfo", userInfoStorage)
                }
            } catch (error: Throwable) {
            // 更新本地用户信息失败，不影响主要功能
            }

            // 关闭弹窗并重置表单
            phoneChangeVisible.value = false
            // The refs are cleared only on this success path, so after a failure the entered phone
            // and code stay in the form for another try.
            phoneFormPhoneRef.value = ""
            phoneFormCodeRef.value = ""
        } else {
            var messageText: Any? = null
            val msgValue: Any? = try {
                responseJson?.get("msg")
            } catch (e: Throwable) {
                null
            }
            val messageValue: Any? = try {
                responseJson?.get("message")
            } catch (e: Throwable) {
                null
            }
            // msg takes priority over message, and an empty value is skipped. For example, msg ""
            // with message "expired" gives "expired", and if both are empty the default text is
            // kept.
            messageText = "手机号更换失败"
            try {
                if (msgValue != null && msgValue != "") {
                    messageText = msgValue.toString_number_nullable(10)
                } else {
                    if (messageValue != null && messageValue != "") {
                        messageText = messageValue.toString_number_nullable(10)
                    }
                }
            } catch (e: Throwable) {}
            // Throwing here sends the server's message through the same handlePageError call used
            // for network and parsing errors.
            throw UTSError(messageText as String)
        }
    }
    catch (error: Throwable) {
        handlePageError(error, "更换手机号", null)
    }
}
