/*
 * Finishes a login that skips phone binding, using the stored binding code and type plus an
 * optional nickname and avatar taken from the user info ref. execute raises the shared loading
 * flag, runs bindAndSwitch and lowers the flag in finally. bindAndSwitch checks the parameters and
 * awaits wxLogin. It then reads code, data and msg by turning the response into a JSON object. On
 * success it clears the binding storage keys, passes the data to the store callback or a default
 * handler, sets the login status, saves the token and kid, shows a toast and schedules a tab
 * switch. Any error thrown inside is logged and shown as a toast, and Unit is returned instead.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 跳过绑定操作类
 * 封装跳过手机号绑定的逻辑
 */
class SkipBindingAction(
    private val loading: Ref<Boolean>,
    private val getBindingParamValue: (String) -> Any?,
    private val wechatUserInfo: Ref<Any?>,
    private val callUserStoreAction: (String, Any?) -> Any?
) {

    /**
     * 执行跳过绑定操作
     */
    suspend fun execute(): Any? {
        // The finally block resets the flag whether bindAndSwitch returns or throws.
        loading.value = true
        try {
            return bindAndSwitch()
        } finally {
            loading.value = false
        }
    }

    /**
     * 跳过绑定
     */
    private suspend fun bindAndSwitch(): Any? {
        try {
            console.log("🚀 [BIND] 开始执行跳过绑定")

            // 获取绑定参数
            val wxCode = getBindingParamValue("code")
            val wxType = getBindingParamValue("type")
            // A null or empty value becomes "", so a missing code or type is caught by the check
            // below.
            val codeStr = if (wxCode != null && wxCode != "") wxCode.toString(10) else ""
            val typeStr = if (wxType != null && wxType != "") wxType.toString(10) else ""

            // This throw lands in the outer catch, which shows its message as a toast.
            if (codeStr == "" || typeStr == "") {
                throw UTSError("绑定参数缺失，请重新登录")
            }

            // 获取用户信息
            val userInfo = wechatUserInfo.value
            val params = SkipParams(
                code = codeStr,
                type = typeStr,
                nickname = "",
                image = ""
            )

            // 尝试从微信用户信息中获取昵称和头像
            if (userInfo != null && userInfo != "") {
                try {
                    // Stringifying and then parsing gives a UTSJSONObject whatever the ref holds;
                    // a failure leaves nickname and image as "".
                    val jsonStr = JSON.stringify(userInfo)
                    if (jsonStr != null && jsonStr != "") {
                        val obj = JSON.parse(jsonStr) as UTSJSONObject
                        val n = obj.get("nickname")
                        val img = obj.get("headimgurl")
                        if (n != null && n != "") {
                            params.nickname = n.toString_number_nullable(10)
                        }
                        if (img != null && img != "") {
                            params.image = img.toString_number_nullable(10)
                        }
                    }
                } catch (err: Throwable) {
                    // ignore parse errors
                }
            }

            // 跳过绑定请求参数
            console.log("📱 [BIND] 跳过绑定请求参数:", params)

            // 调用跳过绑定接口
            val res = await(wxLogin(params))

                console.log("✅ [BIND] 跳过绑定响应:", res)
                // These "" defaults mean a null or unparseable response fails the success test and
                // falls to the error branch.
                var codeVal: Any? = ""
                var dataVal: Any? = ""
                var msgVal: Any? = ""
                if (res != null) {
                    try {
                        val jsonStr = JSON.stringify(res)
                        if (jsonStr != null && jsonStr != "") {
                            val obj = JSON.parse(jsonStr) as UTSJSONObject
                            codeVal = obj.get("code") ?: ""
                            dataVal = obj.get("data") ?: ""
                            msgVal = obj.get("msg") ?: ""
                        }
                    } catch (err: Throwable) {
                        // ignore parse errors
                    }
                }
                // Both the number 200 and the string "200" count as success, but data must be
                // present; for example, code 200 with null data fails because data defaults to "".
                if ((numberEquals(codeVal, 200) || codeVal == "200") && dataVal != "") {
                    // 移除绑定相关的本地存储
                    removeStorageSync("wx_bind_code")
                    removeStorageSync("wx_bind_type")

                    // 使用统一的用户信息设置操作
                    try {
                        // The action counts as handled only when the callback returns non-null; a
                        // throw from it also counts as unhandled, so the default handler runs.
                        val handled = try {
                            callUserStoreAction("setUserInfo", dataVal) != null
                        } catch (err: Throwable) {
                            // ignore if callUserStoreAction not available
                            false
                        }
                        // 如果 callUserStoreAction 返回 null，说明没有处理器，使用默认处理器
                        if (!handled) {
                            setUserInfoDataAction(dataVal)
                        }
                    } catch (err: Throwable) {
                        // ignore errors of the default handler
                    }

                    // 确保为登录态（兼容 store）
                    try { setLoginStatusAction(true) } catch (err: Throwable) { }

                    // 兼容：把 token 与 userKid 写入本地存储
                    try {
                        val jsonStr = JSON.stringify(dataVal)
                        if (jsonStr != null && jsonStr != "") {
                            // token and kid are read from the data object and each is stored only
                            // when it is non-empty.
                            val obj = JSON.parse(jsonStr) as UTSJSONObject
                            val token = obj["token"]
                            val userKid = obj["kid"]
                            if (token != null && token != "") {
                                setStorageSync("token", token.toString_number_nullable(10))
                            }
                            if (userKid != null && userKid != "") {
                                setStorageSync("userKid", userKid.toString_number_nullable(10))
                            }
                        }
                    } catch (err: Throwable) {
                        // ignore storage write errors
                    }

                    showToast(ShowToastOptions(title = "登录成功", icon = "success"))

                    // 跳转到首页
                    return setTimeout({
                        switchTab(SwitchTabOptions(url = "/packageB/index/index"))
                    }, 1500)
                } else {
                    // The server's msg is used when present, otherwise "登录失败"; the throw is caught
                    // by the outer catch.
                    val msg = if (msgVal != "") msgVal.toString(10) else "登录失败"
                    throw UTSError(msg)
                }
        } catch (e: Throwable) {
            console.error("❌ [BIND] 跳过绑定失败:", e)
            // The toast shows the error message when it has one, otherwise a retry hint, for 2000
            // ms.
            showToast(ShowToastOptions(title = if (e.message != null && e.message != "") e.message.toString_number_nullable() else "登录失败，请重试", icon = "none", duration = 2000))
            return Unit
        }
    }
}
