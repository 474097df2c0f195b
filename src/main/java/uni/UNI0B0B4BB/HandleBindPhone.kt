/*
 * Binds a phone number to a WeChat-authorized login. It validates the form and rewrites it with
 * the normalized phone, builds the bind parameters, then awaits a login request that carries the
 * authorization code from the binding parameters and reacts to the numeric response code. On 200,
 * the nested saveLoginResult closure finds a token and a user kid, stores them with the user info,
 * and navigates home after one second. Code 10002, or a message about an expired authorization
 * code, clears the stored OAuth keys and relaunches the login page. Every other failure is thrown
 * into the outer catch, which shows a toast, or for 10005 a modal that offers doSkipBinding.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uO
import io.dcloud.uts.atob
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.includes
import io.dcloud.uts.isNaN
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.setTimeout
import io.dcloud.uts.split
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleBindPhone(
    canSubmit: ComputedRef<Boolean>,
    normalizedPhone: ComputedRef<String>,
    form: Ref<UTSJSONObject>,
    getFormProp: (key: String) -> String,
    validatePhone: (p: String) -> Boolean,
    codeReg: UTSRegExp,
    loading: Ref<Boolean>,
    getBindingParamValue: (key: String) -> String,
    wechatUserInfo: Ref<UTSJSONObject>,
    callUserStoreAction: (name: String, payload: UTSJSONObject) -> Boolean,
    doSkipBinding: () -> UTSPromise<Unit>
) {
    // If canSubmit is not true the function returns with no toast, and loading is left untouched.
    if (canSubmit.value != true) return
    val phoneVal = normalizedPhone.value
    // Rebuild the form with the normalized phone number
    try {
        // The form is copied through JSON to read its code. The whole form is then replaced by an
        // object that holds only phone and code, so any other form keys are dropped.
        val formVal = form.value
        if (formVal != null) {
            val formStr = JSON.stringify(formVal)
            if (formStr != null && formStr != "") {
                val formObj = JSON.parse(formStr) as UTSJSONObject
                val formCodeRaw = formObj["code"]
                // A missing or empty code becomes an empty string, so the rebuilt form always has
                // a text code.
                val formCode = if (formCodeRaw != null && formCodeRaw != "") formCodeRaw.toString(10) else ""
                val normalizedStr = JSON.stringify(_uO("phone" to phoneVal, "code" to formCode))
                if (normalizedStr != null && normalizedStr != "") {
                    form.value = JSON.parse(normalizedStr) as UTSJSONObject
                }
            }
        }
    } catch (e: Throwable) {
        // If the JSON copy throws, the code is read through getFormProp instead, so the form still
        // gets the normalized phone.
        val normalizedStr = JSON.stringify(_uO("phone" to phoneVal, "code" to getFormProp("code")))
        if (normalizedStr != null && normalizedStr != "") {
            form.value = JSON.parse(normalizedStr) as UTSJSONObject
        }
    }
    // Validation runs after the form was rewritten, so the form keeps the normalized phone even
    // when this check fails and returns.
    if (!(validatePhone(phoneVal))) { showToast(ShowToastOptions(title = "请输入正确的手机号码", icon = "none")); return }
    // The code is read back from the rebuilt form and tested against codeReg. The toast text asks
    // for a 4-digit code, but the actual rule is whatever codeReg matches.
    if (!(codeReg.test(getFormProp("code")))) { showToast(ShowToastOptions(title = "请输入4位数字验证码", icon = "none")); return }
    // From here on, the finally block resets loading on every exit, including the success return
    // and thrown errors.
    loading.value = true
    try {
        // Phone and code are read back from the rebuilt form rather than from phoneVal, so they
        // reflect the normalization above.
        var phoneNum = getFormProp("phone")
        var codeVal = getFormProp("code")
        val loginTypeRaw = getBindingParamValue("loginType")
        // loginType may arrive as a number or as text. A number is used as is; non-empty text goes
        // through parseInt; empty text or NaN yields null. For example, "21" gives 21 and "abc"
        // gives null.
        val loginTypeNum = (if (loginTypeRaw != null) { UTSAndroid.`typeof`(loginTypeRaw).let { typeName -> if (typeName == "number") { loginTypeRaw as Number? } else { loginTypeRaw.toString().let { rawStr -> if (rawStr != "") { parseInt(rawStr).let { parsed -> if (isNaN(parsed)) null else parsed } } else null } } } } else null as Number?)
        // Null, zero and negative values fall back to 20; for example, "0" parses to 0 and becomes
        // 20.
        val loginType: Number = if (loginTypeNum != null && loginTypeNum > 0) loginTypeNum else 20
        val params1 = bindParams(phoneNum, codeVal, loginType)
        val openId = getBindingParamValue("openId")
        val xcxOpenId = getBindingParamValue("xcxOpenId")
        val gzhOpenId = getBindingParamValue("gzhOpenId")
        val appOpenId = getBindingParamValue("appOpenId")
        val unionId = getBindingParamValue("unionId")
        val openIdStr = if (openId != "") openId else ""
        val xcxOpenIdStr = if (xcxOpenId != "") xcxOpenId else ""
        val gzhOpenIdStr = if (gzhOpenId != "") gzhOpenId else ""
        val appOpenIdStr = if (appOpenId != "") appOpenId else ""
        val unionIdStr = if (unionId != "") unionId else ""
        // The raw parameters are cleaned into a fresh object with text phone and code. loginType
        // is added only when it is a number or parses as one. If the cleaning succeeds, the result
        // replaces params1 as finalParams.
        val rawTemp = bindParamsRawTemp(phoneNum, codeVal, loginType)
        val rawTempStr = JSON.stringify(rawTemp)
        var finalParams = params1
        if (rawTempStr != null && rawTempStr != "") {
            val rawObj = JSON.parse(rawTempStr) as UTSJSONObject
            val cleaned = UTSJSONObject()
            val rawPhone = rawObj["phone"]
            val rawCode = rawObj["code"]
            val rawLoginType = rawObj["loginType"]
            val cleanPhone = if (rawPhone != null) rawPhone.toString(10) else ""
            val cleanCode = if (rawCode != null) rawCode.toString(10) else ""
            var cleanLoginType: Number? = null
            if (rawLoginType != null) {
                if (UTSAndroid.`typeof`(rawLoginType) == "number") {
                    cleanLoginType = rawLoginType as Number
                } else {
                    val rawLoginTypeStr = rawLoginType.toString(10)
                    if (rawLoginTypeStr != null && rawLoginTypeStr != "") {
                        val parsedLoginType = parseInt(rawLoginTypeStr)
                        cleanLoginType = if (isNaN(parsedLoginType)) null else parsedLoginType
                    }
                }
            }
            cleaned["phone"] = cleanPhone
            cleaned["code"] = cleanCode
            if (cleanLoginType != null) cleaned["loginType"] = cleanLoginType
            val cleanedStr = JSON.stringify(cleaned)
            if (cleanedStr != null && cleanedStr != "") {
                val cleanedCopyStr = JSON.stringify(JSON.parse(cleanedStr) as UTSJSONObject)
                if (cleanedCopyStr != null && cleanedCopyStr != "") {
                    finalParams = JSON.parse(cleanedCopyStr) as UTSJSONObject
                }
            }
        }
        // Nickname and head image URL are read from a JSON copy of the WeChat info. Any failure
        // leaves them empty, so the request is still sent without them.
        val wxInfo = wechatUserInfo.value
        var currentNickname: String = ""
        var currentHeadimgurl: String = ""
        if (wxInfo != null) {
            try {
                val wxInfoStr = JSON.stringify(wxInfo)
                if (wxInfoStr != null && wxInfoStr != "") {
                    val wxInfoObj = JSON.parse(wxInfoStr) as UTSJSONObject
                    val nick = wxInfoObj["nickname"]
                    val headimg = wxInfoObj["headimgurl"]
                    currentNickname = if (nick != null && nick != "") nick.toString(10) else ""
                    try {
                        if (headimg != null && headimg != "") {
                            currentHeadimgurl = headimg.toString(10)
                        }
                    } catch (e: Throwable) {}
                }
            } catch (e: Throwable) {}
        }

        console.log("绑定参数:", finalParams)
        // The authorization code comes from the binding parameters and is required. Without it, an
        // error is thrown to the outer catch before any request is made.
        val existingCode = getBindingParamValue("code")
        if (existingCode == null || existingCode == "") {
            throw UTSError("绑定参数缺失，请重新登录后重试")
        }
        val appidRaw = getBindingParamValue("type")
        // The type binding parameter becomes the appid and defaults to "web" when it is empty.
        val appidStr: String = if (appidRaw != null && appidRaw != "") appidRaw.toString() else "web"

        // Stores user info, user kid and token taken from the login result
        val saveLoginResult = fun(loginData: UTSJSONObject) {
            // Each step below has its own catch, so a failure in one lookup leaves that value
            // empty while the later steps still run.
            var userInfoJson = "{}"
            try {
                val loginDataStr = JSON.stringify(loginData)
                val source = if (loginDataStr != null && loginDataStr != "") JSON.parse(loginDataStr) as UTSJSONObject else loginData
                var phoneWebToken = ""
                try {
                    val tokenRaw = source["phoneWebToken"]
                    val fallbackToken = source["token"]
                    // phoneWebToken takes priority over token; if both are missing or empty, the
                    // result is an empty string.
                    phoneWebToken = if (tokenRaw != null && tokenRaw != "") {
                        tokenRaw.toString(10)
                    } else if (fallbackToken != null && fallbackToken != "") {
                        fallbackToken.toString(10)
                    } else {
                        ""
                    }
                } catch (e: Throwable) {
                    // If reading the fields throws, the same lookup is retried on a JSON copy of
                    // the source.
                    try {
                        val sourceStr = JSON.stringify(source)
                        if (sourceStr != null && sourceStr != "") {
                            val sourceCopy = JSON.parse(sourceStr) as UTSJSONObject
                            val tokenRaw = sourceCopy["phoneWebToken"]
                            val fallbackToken = sourceCopy["token"]
                            phoneWebToken = if (tokenRaw != null && tokenRaw != "") {
                                tokenRaw.toString(10)
                            } else if (fallbackToken != null && fallbackToken != "") {
                                fallbackToken.toString(10)
                            } else {
                                ""
                            }
                        } else {
                            phoneWebToken = ""
                        }
                    } catch (e2: Throwable) { phoneWebToken = "" }
                }
                var kid = ""
                try {
                    val kidRaw = source["kid"]
                    kid = if (kidRaw != null && kidRaw != "") kidRaw.toString(10) else ""
                } catch (e: Throwable) { kid = "" }

                // When the login data has no kid, it is recovered first from the token's payload
                // and then from the data's own id fields.
                if (kid == "") {
                    var jwt = ""
                    if (phoneWebToken != "") {
                        jwt = phoneWebToken
                    } else {
                        try {
                            val sourceStr = JSON.stringify(source)
                            if (sourceStr != null && sourceStr != "") {
                                val tokenRaw = (JSON.parse(sourceStr) as UTSJSONObject)["token"]
                                jwt = if (tokenRaw != null && tokenRaw != "") tokenRaw.toString(10) else ""
                            } else {
                                jwt = ""
                            }
                        } catch (e: Throwable) { jwt = "" }
                    }
                    if (jwt != "") {
                        // Read the user id from the token's JWT payload
                        try {
                            // The second dot-separated segment is base64url. '-' and '_' are
                            // mapped back to '+' and '/', and '=' padding is added up to a
                            // multiple of four; a 22-character segment, for example, pads to
                            // (22+3)/4*4 = 24.
                            val parts = jwt.toString().split(".")
                            if (parts != null && UTSArray.isArray(parts) && parts.length > 1) {
                                val payloadSegment = parts[1].toString().replace('-', '+').replace('_', '/')
                                val payloadStr = atob(payloadSegment.padEnd((payloadSegment.length + 3) / 4 * 4, '='))
                                if (payloadStr != null && payloadStr != "") {
                                    val payloadCopyStr = JSON.stringify(JSON.parse(payloadStr) as UTSJSONObject)
                                    if (payloadCopyStr != null && payloadCopyStr != "") {
                                        val payload = JSON.parse(payloadCopyStr) as UTSJSONObject
                                        var idRaw = payload["userKid"]
                                        val payloadKid = payload["kid"]
                                        val payloadUserId = payload["userId"]
                                        val payloadId = payload["id"]
                                        // Payload fields are tried in the order userKid, kid,
                                        // userId, id, and the first non-empty one becomes the kid.
                                        if (idRaw == null || idRaw == "") {
                                            idRaw = if (payloadKid != null && payloadKid != "") {
                                                payloadKid
                                            } else if (payloadUserId != null && payloadUserId != "") {
                                                payloadUserId
                                            } else {
                                                payloadId
                                            }
                                        }
                                        if (idRaw != null && idRaw != "") {
                                            kid = idRaw.toString(10)
                                        }
                                    }
                                }
                            }
                        } catch (e: Throwable) {}
                    }
                    // If the token gave no id, the login data's userKid, userId and id are tried
                    // in that order.
                    if (kid == "") {
                        try {
                            val sourceStr = JSON.stringify(source)
                            if (sourceStr != null && sourceStr != "") {
                                val sourceCopy = JSON.parse(sourceStr) as UTSJSONObject
                                val userKidRaw = sourceCopy["userKid"]
                                val userIdRaw = sourceCopy["userId"]
                                val idRaw = sourceCopy["id"]
                                if (userKidRaw != null && userKidRaw != "") {
                                    kid = userKidRaw.toString(10)
                                } else if (userIdRaw != null && userIdRaw != "") {
                                    kid = userIdRaw.toString(10)
                                } else if (idRaw != null && idRaw != "") {
                                    kid = idRaw.toString(10)
                                }
                            }
                        } catch (e: Throwable) {}
                    }
                }

                // userObj is a JSON copy of the source; if the copy throws, the source object
                // itself is used.
                var userObj = UTSJSONObject()
                try {
                    val sourceStr = JSON.stringify(source)
                    userObj = if (sourceStr != null && sourceStr != "") JSON.parse(sourceStr) as UTSJSONObject else UTSJSONObject()
                } catch (e: Throwable) { userObj = source }
                try {
                    val userObjStr = JSON.stringify(userObj)
                    if (userObjStr != null) userInfoJson = userObjStr
                } catch (e: Throwable) {}
                try {
                    var userInfo: UTSJSONObject? = null
                    try {
                        if (phoneWebToken != "") {
                            // The token is spliced into the JSON text by dropping the closing
                            // brace and appending a field. For example, {"a":1} with token t
                            // becomes {"a":1, "phoneWebToken": "t" }.
                            userInfoJson = userInfoJson.substring(0, userInfoJson.length - 1) + ", \"phoneWebToken\": " + JSON.stringify(phoneWebToken) + " }"
                        }
                        // kid is appended the same way before parsing. If parsing throws, the
                        // plain userObj is written to userInfo storage, and the store action and
                        // the writes in this block are skipped.
                        userInfo = JSON.parse(if (kid != "") userInfoJson.substring(0, userInfoJson.length - 1) + ", \"kid\": " + JSON.stringify(kid) + " }" else userInfoJson) as UTSJSONObject
                    } catch (e: Throwable) {
                        setStorageSync("userInfo", JSON.stringify(userObj))
                    }
                    if (userInfo != null) {
                        var cloned: UTSJSONObject = userInfo
                        try { cloned = safeClone(userInfo) } catch (e: Throwable) {}
                        try {
                            var usedStore = false
                            try {
                                // callUserStoreAction's result decides storage. A false return
                                // writes userInfo to storage directly, and so does a throw, which
                                // also marks the store as handled.
                                usedStore = callUserStoreAction("setUserInfo", cloned)
                            } catch (e: Throwable) {
                                setStorageSync("userInfo", cloned)
                                usedStore = true
                            }
                            if (!usedStore) setStorageSync("userInfo", cloned)
                        } catch (e: Throwable) {}
                        try { setStorageSync("userKid", if (kid != "") kid.toString() else "") } catch (e: Throwable) {}
                        saveToken(if (phoneWebToken != "") phoneWebToken.toString() else "")
                    }
                } catch (e: Throwable) {}
                // userKid and the token are written again outside the userInfo block, so they are
                // saved even when building userInfo fails. When that block succeeds, they are
                // simply written twice.
                try { setStorageSync("userKid", if (kid != "") kid.toString() else "") } catch (e: Throwable) {}
                try { saveToken(if (phoneWebToken != "") phoneWebToken.toString() else "") } catch (e: Throwable) {}
                // The cached WeChat profile is removed once the login data has been handled.
                removeStorageSync("wechatUserInfo")
            } catch (e: Throwable) {}
        }

        val nick = if (currentNickname != "") currentNickname else ""
        val head = if (currentHeadimgurl != "") currentHeadimgurl else ""
        // The request carries the authorization code, appid, phone, verification code and WeChat
        // profile fields. The JSON round trip turns the built parameters into a plain
        // UTSJSONObject.
        val wxLoginParamsStr = JSON.stringify(wxLoginParamsJson(existingCode, appidStr, phoneNum, codeVal, nick, head))
        val wxLoginParams = JSON.parse(wxLoginParamsStr) as UTSJSONObject
        // A null response leaves every field empty, which leads to the generic failure below.
        val res = await(callWxLogin(wxLoginParams)) as UTSJSONObject?

        var resCode = ""
        var resData = ""
        var resMsg = ""
        var resMessage = ""
        if (res != null) {
            try {
                // Each field is read as text from a JSON copy. data is turned into its string
                // form, which is used only to test whether it is present.
                val resStr = JSON.stringify(res)
                if (resStr != null && resStr != "") {
                    val resObj = JSON.parse(resStr) as UTSJSONObject
                    val codeRaw = resObj["code"]
                    resCode = if (codeRaw != null) codeRaw.toString(10) else ""
                    val dataRaw = resObj["data"]
                    resData = if (dataRaw != null) dataRaw.toString(10) else ""
                    val msgRaw = resObj["msg"]
                    resMsg = if (msgRaw != null) msgRaw.toString(10) else ""
                    val messageRaw = resObj["message"]
                    resMessage = if (messageRaw != null) messageRaw.toString(10) else ""
                }
            } catch (e: Throwable) {}
        }
        val resMsgStr = if (resMsg != "") resMsg.toString() else ""
        // An expired authorization code is detected by a substring of msg, independent of the
        // numeric code.
        val isCodeExpired = resMsgStr != "" && resMsgStr.includes("授权code已失效")
        var resCodeNum: Number = 0
        // An empty or non-numeric code counts as 0, which matches neither 200 nor 10002.
        if (resCode != "") {
            try {
                val parsedCode = parseInt(resCode.toString())
                resCodeNum = if (isNaN(parsedCode)) 0 else parsedCode
            } catch (e: Throwable) { resCodeNum = 0 }
        }
        // On success, the stored bind code and type are cleared and res.data is saved, with any
        // failure there ignored. A success toast is shown and home opens after 1000 ms.
        if (numberEquals(resCodeNum, 200)) {
            removeStorageSync("wx_bind_code")
            removeStorageSync("wx_bind_type")
            if (resData != "") {
                try {
                    saveLoginResult(JSON.parse(JSON.stringify(res?.get("data"))) as UTSJSONObject)
                } catch (e: Throwable) {}
            }
            showToast(ShowToastOptions(title = "绑定成功", icon = "success"))
            setTimeout({ goToHome() }, 1000)
            return
        }
        // Any other code becomes an error carrying msg, then message, then a default text, and the
        // outer catch handles it.
        if (!numberEquals(resCodeNum, 10002) && !isCodeExpired) {
            var errMsg = "绑定失败"
            if (resMsg != "") {
                errMsg = resMsg.toString()
            } else if (resMessage != "") {
                errMsg = resMessage.toString()
            }
            throw UTSError(errMsg)
        }
        // Authorization code expired: clear the OAuth state and restart login
        removeStorageSync("wx_bind_code")
        removeStorageSync("wx_bind_type")
        removeStorageSync("wxCode")
        removeStorageSync("wx_oauth_state")
        // The toast lasts 1500 ms, while the relaunch to the login page fires after 500 ms.
        showToast(ShowToastOptions(title = "授权已过期，请重新授权", icon = "none", duration = 1500))
        setTimeout({
            reLaunch(ReLaunchOptions(url = "/pagesUser/login/index"))
        }, 500)
    } catch (error: Throwable) {
        // The error is passed to handleSilentError, then its message is mapped from a JSON copy.
        // Text containing 已存在 becomes a "phone already bound" notice, text containing 验证码 becomes
        // "code wrong or expired", and any other text is shown as is.
        handleSilentError(error, "绑定手机号")
        var errMsg = "绑定失败，请重试"
        var errCode = ""
        try {
            val errStr = JSON.stringify(error)
            if (errStr != null && errStr != "") {
                val errObj = JSON.parse(errStr) as UTSJSONObject
                val messageRaw = errObj["message"]
                val codeRaw = errObj["code"]
                errCode = if (codeRaw != null && codeRaw != "") codeRaw.toString(10) else ""
                if (messageRaw != null && messageRaw != "") {
                    val message = messageRaw.toString(10)
                    errMsg = if (message.includes("已存在")) {
                        "手机号已绑定其他账号"
                    } else if (message.includes("验证码")) {
                        "验证码错误或已过期"
                    } else {
                        message
                    }
                    // 10005 can come from the error's code field or appear in its message. Either
                    // way, a modal is shown instead of a toast.
                    if (message.includes("10005")) errCode = "10005"
                }
            }
        } catch (e: Throwable) {}
        if (errCode != "10005") {
            showToast(ShowToastOptions(title = errMsg, icon = "none"))
        } else {
            showModal(ShowModalOptions(
                title = "绑定遇到问题",
                content = "手机号绑定失败，是否跳过绑定直接登录？",
                cancelText = "重试",
                confirmText = "跳过绑定",
                success = fun(result: UniShowModalResult) {
                    // Only the confirm button calls doSkipBinding, and its promise is not awaited.
                    // The cancel button, labelled retry, just closes the dialog.
                    if (result.confirm) {
                        doSkipBinding()
                    }
                }
            ))
        }
    } finally {
        // This also runs after the expired-code branch has scheduled its relaunch, so loading is
        // cleared before the navigation happens.
        loading.value = false
    }
}
