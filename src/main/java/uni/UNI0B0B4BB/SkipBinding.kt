/*
 * Finishes a WeChat login without binding a phone. It reads the bind code and type, adds the
 * WeChat nickname and avatar when they can be read, and sends them to wxLogin. A response counts
 * as success only when its code converts to "200" and it carries data. On success the stored bind
 * values are removed, the user info and login status are saved, the token and kid are stored, and
 * the app goes home after 1.5 seconds. Missing parameters or a failed response are thrown as
 * UTSError and reported through handlePageError, and loading covers the whole sequence until
 * finally.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.reLaunch
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.setTimeout
import io.dcloud.uts.toString_number_nullable

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// Skips mobile binding and logs in with the stored WeChat bind code
suspend fun skipBinding(loading: Ref<Boolean>, getBindingParamValue: (key: String) -> String?, wechatUserInfo: Ref<UTSJSONObject?>, callUserStoreAction: (methodName: String, payload: UTSJSONObject) -> Boolean): Unit {
    loading.value = true;
    try {
        console.log("🚀 [BIND] 开始执行跳过绑定");
        val code = getBindingParamValue("code");
        val type = getBindingParamValue("type");
        // A null or empty parameter becomes an empty string, so the single check below catches
        // both cases.
        val bindCode = if (code != null && code != "") code.toString() else "";
        val bindType = if (type != null && type != "") type.toString() else "";
        // If either value is missing, the function stops before any request is sent, and the
        // thrown error reaches handlePageError.
        if (bindCode == "" || bindType == "") {
            throw UTSError("绑定参数缺失，请重新登录");
        }
        var nickName = "";
        var avatarUrl = "";
        
        // Safe handling of UTSJSONObject data extraction
        val userInfoData = wechatUserInfo.value;
        if (userInfoData != null) {
            // When reading the user info fails, the request still goes out with an empty nickname
            // or avatar.
            try {
                val userInfoStr = JSON.stringify(userInfoData);
                if (userInfoStr != null && userInfoStr != "") {
                    val userInfo = JSON.parse(userInfoStr) as UTSJSONObject;
                    val nickNameValue = userInfo["nickname"];
                    val avatarValue = userInfo["headimgurl"];
                    if (nickNameValue != null && nickNameValue != "") {
                        nickName = nickNameValue.toString_number_nullable(10);
                    }
                    if (avatarValue != null && avatarValue != "") {
                        avatarUrl = avatarValue.toString_number_nullable(10);
                    }
                }
            } catch (e: Throwable) {
                // Keep empty values if extraction fails
            }
        }
        val params = skipParams(bindCode, bindType, nickName, avatarUrl) as UTSJSONObject;
        console.log("📱 [BIND] 跳过绑定请求参数:", params);
        val result = wxLogin.invoke(params).await();

        // Safe handling of API response data extraction
        var apiCode = "";
        var apiData: UTSJSONObject? = null;
        var msg = "";
        if (result != null) {
            try {
                val resultStr = JSON.stringify(result);
                if (resultStr != null && resultStr != "") {
                    val resultObj = JSON.parse(resultStr) as UTSJSONObject;
                    val codeValue = resultObj["code"];
                    // A missing code becomes an empty string, which never equals "200", so such a
                    // response ends in the error branch.
                    apiCode = codeValue?.toString_number_nullable(10) ?: "";
                    val dataValue = resultObj["data"];
                    if (dataValue != null) {
                        val dataStr = JSON.stringify(dataValue);
                        apiData = JSON.parse(dataStr!!) as UTSJSONObject;
                    }
                    val msgValue = resultObj["msg"];
                    msg = msgValue?.toString_number_nullable(10) ?: "";
                }
            } catch (e: Throwable) {
                // A parse failure clears apiData, so the response fails the check below even if
                // apiCode was already read.
                apiData = null;
            }
        }
        // For example, code 200 with a data object passes, and code 500 with msg "x" throws an
        // error whose message is "x".
        if (apiCode == "200" && apiData != null) {
            removeStorageSync("wx_bind_code");
            removeStorageSync("wx_bind_type");

            // Save user data through the store, falling back to the direct action once
            try {
                // If callUserStoreAction returns false or throws, setUserInfoDataAction is used
                // instead, and its own errors are ignored.
                if (!callUserStoreAction("setUserInfo", apiData)) {
                    try {
                        setUserInfoDataAction.invoke(apiData);
                    } catch (setUserInfoError: Throwable) {
                    }
                }
            } catch (userStoreError: Throwable) {
                try {
                    setUserInfoDataAction.invoke(apiData);
                } catch (e: Throwable) {
                }
            }
            try {
                // Login status is set to true before the token is checked, and a missing token
                // sets it back to false below.
                setLoginStatusAction.invoke(true);
            } catch (loginStatusError: Throwable) {
            }

            // Extract token and kid from the returned data
            try {
                val apiDataStr = JSON.stringify(apiData);
                if (apiDataStr != null && apiDataStr != "") {
                    val apiDataObj = JSON.parse(apiDataStr) as UTSJSONObject;
                    val tokenValue = apiDataObj["token"];
                    val userKidValue = apiDataObj["kid"];

                    // 安全校验：跳过绑定所需的 token 也必须存在
                    if (tokenValue == null || tokenValue.toString_number_nullable(10) == "") {
                        console.warn("⚠️ [BIND] 跳过绑定返回的 token 为空，触发重新登录");
                        try {
                            setLoginStatusAction.invoke(false);
                        } catch (loginStatusError: Throwable) {
                        }
                        showToast(ShowToastOptions(title = "登录凭证获取失败，请重新登录", icon = "none", duration = 2000));
                        setTimeout({
                            reLaunch(ReLaunchOptions(url = "/pagesUser/login/index"));
                        }, 2000);
                        // Returning here skips the success toast and the navigation home. finally
                        // still clears loading, and the login page opens once the 2-second toast
                        // ends.
                        return;
                    }
                    saveToken(tokenValue.toString_number_nullable(10));
                    // The kid is written only when present, so without one any earlier userKid
                    // entry is left as it is.
                    if (userKidValue != null && userKidValue != "") {
                        setStorageSync("userKid", userKidValue.toString_number_nullable(10));
                    }
                }
            } catch (e: Throwable) {
            }
            // This toast and the navigation still run if reading the token or kid threw, because
            // that error is caught above.
            showToast(ShowToastOptions(title = "登录成功", icon = "success"));
            setTimeout({
                goToHome.invoke();
            }, 1500);
        } else {
            // msg is used only when it is not empty; otherwise the default failure message is
            // thrown.
            throw UTSError(if (msg != "") msg.toString() else "登录失败");
        }
    }
    catch (err: Throwable) {
        handlePageError(err, "跳过绑定", null);
    }
    finally {
        // Cleared in finally, so loading also resets after the early return for a missing token.
        loading.value = false;
    }
}
