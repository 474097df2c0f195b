/*
 * Runs the in-app WeChat login: it reads a cached authorization code, marks it used, sends it with
 * type 10 through wxLogin and checks the JSON response. A response whose data carries a kid is
 * turned into a string-only user record for saveUserInfo. After that, navigateAfterLogin runs if
 * the component is still mounted. Without a kid, a bindingPhone of 20, a firstLogin of 10 or an
 * isNewUser of true sends the user to the phone-binding page, with the code and type also kept in
 * storage. The caller's isWxLoginProcessing and loading refs are reset on every exit after the two
 * entry guards. Failures end in an error toast, or in a binding page when the error text mentions
 * phone binding.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.indexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts._uO

/**
 * isWxLoginProcessing acts as a reentrancy lock, so a second call made while the first waits on
 * wxLogin returns at once and leaves loading alone.
 */
internal suspend fun wechatLoginInternal(
    isWxLoginProcessing: Ref<Boolean>,
    isMounted: Ref<Boolean>,
    saveUserInfo: (Any) -> Unit,
    navigateAfterLogin: () -> Unit,
    loading: Ref<Boolean>
) {
    // 防止重复执行
    if (isWxLoginProcessing.value) {
        console.log("⚠️ [微信登录] 已在处理中，跳过重复调用");
        return
    }

    // 检查组件是否已卸载
    if (!isMounted.value) {
        console.log("⚠️ [微信登录] 组件已卸载，跳过登录操作");
        return
    }

    try {
        // This is set only after both guards pass, and every throw from here lands in the catch,
        // whose finally clears it again.
        isWxLoginProcessing.value = true
        // #ifdef APP
        console.log("🔍 [微信登录] 开始内部登录流程");

        // 获取 code
        val code = getWxCodeFromCache()

        // An empty string means no usable code was cached, and throwing sends it through the
        // catch, which clears the cache and shows a toast.
        if (code == "") {
            throw UTSError("获取微信授权code失败");
        }

        var loginType: Number = 20 // 默认微信登录类型
        // The login request always uses type 10, and the same value goes into storage and into the
        // bind-page URL.
        loginType = 10 // APP 环境使用 type=10
        console.log("📱 [LOGIN-TYPE] APP环境，type=10");

        // 标记 code 已使用
        setWxCodeUsed()

        val loginParams = object : UTSJSONObject() {
            var code = code
            var type = loginType
        }

        // 使用登录请求模块调用登录接口
        val response = await(wxLogin(loginParams))

        // Stringifying and then parsing turns whatever wxLogin resolves to into a plain
        // UTSJSONObject, and both null and an object with no fields are treated as errors.
        val responseStr = if (response != null) {
            JSON.stringify(response)
        } else {
            ""
        }

        val hasEmptyResponse = responseStr == "" || responseStr == "{}"
        if (hasEmptyResponse) {
            throw UTSError("登录接口返回空响应")
        }

        val responseObj = JSON.parse(responseStr) as UTSJSONObject
        val status = responseObj.get("status")
        val codeValue = responseObj.get("code")
        val msg = responseObj.get("msg")
        val data = responseObj.get("data")

        console.log(
            "📥 微信登录接口响应:",
            object : UTSJSONObject() {
                var status = status
                var code = codeValue
                var msg = msg
                var data = data
            }
        );

        // A status that is missing, false, empty or the text "false" counts as failure, so a
        // status of "false" sent as a string still fails, and a non-empty msg becomes the error
        // text.
        if (status == null || status == false || status.toString_number_nullable(10) == "" || status.toString_number_nullable(10) == "false") {
            throw UTSError(
                if (msg != null && msg.toString_number_nullable(10) != "") msg.toString_number_nullable(10) else "登录接口返回失败"
            );
        }

        if (data == null) {
            clearWxCodeCache()
            throw UTSError("微信登录失败，请重试");
        }

        // 先序列化再解析，得到独立的 UTSJSONObject
        val userData = JSON.parse(JSON.stringify(data)) as UTSJSONObject
        val kid = userData.get("kid")
        val bindingPhone = userData.get("bindingPhone")
        val firstLogin = userData.get("firstLogin")
        val isNewUser = userData.get("isNewUser")

        // kid 为空时，需要绑定手机号或判定用户信息不完整
        val kidStr = if (kid != null) kid.toString_number_nullable(10) else ""
        // Without a kid the account is not saved here, and only the three flags below decide
        // between the bind page and an error.
        if (kidStr == "") {
            // parseInt works on the string form, so 20 and "20" both give 20, while a missing
            // value gives 0 and matches no flag.
            val bindingPhoneNum: Number = if (bindingPhone != null) parseInt(bindingPhone.toString_number_nullable(10)) else 0;
            val firstLoginNum: Number = if (firstLogin != null) parseInt(firstLogin.toString_number_nullable(10)) else 0;
            val isNewUserVal = if (isNewUser != null && isNewUser.toString_number_nullable(10) == "true") 1 else 0;

            // ✅ 判断是否需要跳转到绑定手机号页面：bindingPhone是20、firstLogin是10或isNewUser为true
            if (numberEquals(bindingPhoneNum, 20) || numberEquals(firstLoginNum, 10) || isNewUserVal == 1) {
                console.log("🔍 新用户需要绑定手机号");
                val nickname = userData.get("nickname")
                val headimgurl = userData.get("headimgurl")
                val image = userData.get("image")
                val avatarUrl = userData.get("avatarUrl")

                // 提取微信用户信息（nickname 和 headimgurl）
                var wechatNickname = ""
                if (nickname != null && nickname.toString_number_nullable(10) != "") {
                    wechatNickname = nickname.toString_number_nullable(10)
                }
                // The first non-empty value wins, in the order headimgurl, image, avatarUrl.
                var wechatHeadimgurl = ""
                if (headimgurl != null && headimgurl.toString_number_nullable(10) != "") {
                    wechatHeadimgurl = headimgurl.toString_number_nullable(10)
                } else if (image != null && image.toString_number_nullable(10) != "") {
                    wechatHeadimgurl = image.toString_number_nullable(10)
                } else if (avatarUrl != null && avatarUrl.toString_number_nullable(10) != "") {
                    wechatHeadimgurl = avatarUrl.toString_number_nullable(10)
                }

                // 如果获取到微信用户信息，保存到 storage
                if (wechatNickname != "" || wechatHeadimgurl != "") {
                    val wechatUserInfoJson = JSON.stringify(object : UTSJSONObject() {
                        var nickname = wechatNickname
                        var headimgurl = wechatHeadimgurl
                    })
                    // This is stored only when at least one of the two fields is non-empty, as a
                    // JSON string with nickname and headimgurl.
                    setStorageSync("wechatUserInfo", wechatUserInfoJson)
                    console.log("✅ 保存微信用户信息到 storage: nickname=" + wechatNickname + ", hasHeadimgurl=" + (wechatHeadimgurl != ""))
                }

                // ✅ 跳转到绑定手机号页面（传递 code、类型和服务端给出的 openId；/pagesUser 的绑定页向服务端绑定）
                setStorageSync("wx_bind_code", code)
                setStorageSync("wx_bind_type", loginType.toString(10))
                // openId passes through toJsText before URL encoding, and a failed navigation only
                // shows a toast because the flags are cleared right after this call.
                navigateTo(NavigateToOptions(
                    url = "/pagesUser/login/bindMobile/index?code=" + encodeURIComponent(code) + "&type=" + loginType.toString(10) + "&openId=" + encodeURIComponent(toJsText(userData["openId"])),
                    fail = { _ ->
                        showErrorToast("跳转失败，请重试");
                    }
                ));
                // This path returns without calling clearWxCodeCache, so the cached code is left
                // in place.
                loading.value = false
                isWxLoginProcessing.value = false
                return
            }
            // A response with no kid and none of the three flags is treated as a failure.
            throw UTSError("登录返回的用户信息不完整")
        }

        val token = userData.get("token")
        val phone = userData.get("phone")
        val nicknameValue = userData.get("nickname")
        val nickNameValue = userData.get("nickName")
        val imageValue = userData.get("image")
        val avatarUrlValue = userData.get("avatarUrl")
        val phoneWebToken = userData.get("phoneWebToken")
        val username = userData.get("username")
        val sex = userData.get("sex")
        val signature = userData.get("signature")
        val background = userData.get("background")
        // nickname wins over nickName and image wins over avatarUrl, so an empty nickname with
        // nickName "Tom" gives "Tom".
        val finalNickname = if (nicknameValue != null && nicknameValue.toString_number_nullable(10) != "") nicknameValue.toString_number_nullable(10) else if (nickNameValue != null && nickNameValue.toString_number_nullable(10) != "") nickNameValue.toString_number_nullable(10) else ""
        val finalImage = if (imageValue != null && imageValue.toString_number_nullable(10) != "") imageValue.toString_number_nullable(10) else if (avatarUrlValue != null && avatarUrlValue.toString_number_nullable(10) != "") avatarUrlValue.toString_number_nullable(10) else ""
        // Every field is turned into a string and absent values become "", so saveUserInfo always
        // receives the same ten keys.
        val userInfo = _uO(
            "kid" to kidStr,
            "token" to (if (token != null) token.toString_number_nullable(10) else ""),
            "phone" to (if (phone != null) phone.toString_number_nullable(10) else ""),
            "nickname" to finalNickname,
            "image" to finalImage,
            "phoneWebToken" to (if (phoneWebToken != null) phoneWebToken.toString_number_nullable(10) else ""),
            "username" to (if (username != null) username.toString_number_nullable(10) else ""),
            "sex" to (if (sex != null) sex.toString_number_nullable(10) else ""),
            "signature" to (if (signature != null) signature.toString_number_nullable(10) else ""),
            "background" to (if (background != null) background.toString_number_nullable(10) else "")
        )

        // 保存用户信息
        saveUserInfo(userInfo)
        console.log("✅ 用户信息保存完成");
        // The code is cleared only after saveUserInfo returns, and if saveUserInfo throws, the
        // catch deals with the code instead.
        clearWxCodeCache()

        // 检查组件是否还存在后再执行跳转
        if (isMounted.value) {
            navigateAfterLogin()
        }
        loading.value = false
        isWxLoginProcessing.value = false
        return

        // #endif
    } catch (error: Throwable) {
        try {
            console.error("❌ [LOGIN] 微信登录失败:", error);
            // A null or empty message falls back to a generic failure text.
            val errorMessage = if (error.message != null && error.message != "") {
                // #ifdef UNI-APP-X
                error.message.toString_number_nullable()
                // #endif
            } else {
                "微信登录失败"
            }

            // Any message that contains the phone-binding phrase, including the first-login one,
            // goes to the bind page instead of a toast.
            if (!numberEquals(errorMessage.indexOf("首次登录需要绑定手机号"), -1) || !numberEquals(errorMessage.indexOf("绑定手机号"), -1)) {
                console.log("🔍 检测到需要绑定手机号，跳转到绑定页面");
                val cachedCode = getWxCodeFromCache()
                // The redirect happens only while a code is still cached; otherwise control falls
                // through to clearing the code and showing a toast.
                if (cachedCode != "") {
                    var bindType: Number = 20
                    bindType = 10; // APP 环境使用类型 10
                    console.log("⚠️ 错误处理中跳转，无法获取微信用户信息，将依赖后端缓存")
                    setStorageSync("wx_bind_code", cachedCode)
                    setStorageSync("wx_bind_type", bindType.toString(10))
                    navigateTo(NavigateToOptions(
                        url = "/packageA/login/bindMobile/index?code=" + encodeURIComponent(cachedCode) + "&type=" + bindType.toString(10),
                        fail = { _ ->
                            showErrorToast("跳转失败，请重试");
                            clearWxCodeCache()
                        }
                    ));
                    // This return keeps the cached code, and the finally below still resets
                    // loading and the processing flag.
                    return
                }
            }

            clearWxCodeCache()
            // isWxCodeError decides whether the raw message is replaced by the
            // authorization-expired text.
            val toastText = if (isWxCodeError(errorMessage)) "微信授权已失效，请重新授权" else errorMessage
            showErrorToast(toastText);
        } finally {
            // This runs on every exit from the catch, including the bind-page return above.
            loading.value = false
            isWxLoginProcessing.value = false
        }
    }
}
