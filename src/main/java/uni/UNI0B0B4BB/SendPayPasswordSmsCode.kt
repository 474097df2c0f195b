/*
 * Requests an SMS verification code for the bound phone as part of pay-password handling, and
 * starts the pay-password countdown only when the server confirms. The canSendPayPasswordSmsCode
 * gate is checked first; if it is false, only a toast is shown. The request is built from
 * currentPhone via AuthGetMobileCodeParams and posted to /user/baseInfo/getCode. The reply's code
 * is parsed to an integer, where 200 means success. On success a toast is shown and the countdown
 * starts. On failure a UTSError with the server text is thrown and caught locally by
 * handlePageError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun sendPayPasswordSmsCode(
    canSendPayPasswordSmsCode: ComputedRef<Boolean>,
    currentPhone: ComputedRef<String>,
    startPayPasswordSmsCodeCountdown: () -> Unit
): Unit {
    if (!canSendPayPasswordSmsCode.value) {
        showToast(ShowToastOptions(title = "当前无绑定手机号", icon = "none"));
        return;
    }
    try {
        val requestData = GenPagesUserMySecurityIndex.AuthGetMobileCodeParams(currentPhone.value);
        val jsonString:String? = JSON.stringify(requestData);
        // A JSON round trip converts the params object into the UTSJSONObject that post takes. An
        // empty result falls back to an empty object.
        val requestObj:UTSJSONObject = if (jsonString != null && jsonString != "") {
            JSON.parse(jsonString) as UTSJSONObject
        } else {
            UTSJSONObject()
        }
        val res = await(post("/user/baseInfo/getCode", requestObj, false));
        val resJson:String? = JSON.stringify(res as UTSJSONObject);
        val resObj:UTSJSONObject? = if (resJson != null && resJson != "") {
            JSON.parse(resJson) as UTSJSONObject
        } else {
            null
        }
        val codeVal = if (resObj != null) {
            try {
                resObj.get("code")
            } catch (e: Throwable) {
                null
            }
        } else {
            null
        };
        // The default of 0 means a missing or unparseable code counts as failure. For example,
        // code "200" parses to 200 and succeeds, while "500" fails.
        var resCode:Number = 0;
        if (codeVal != null) {
            try {
                resCode = parseInt(codeVal.toString_number_nullable(10));
            }
             catch (e: Throwable) {
            }
        }
        if (numberEquals(resCode, 200)) {
            showToast(ShowToastOptions(title = "验证码发送成功", icon = "success"));
            // The countdown is started only on success, after the toast.
            startPayPasswordSmsCodeCountdown();
        } else {
            var msg:String = "验证码发送失败";
            val msgVal = if (resObj != null) {
                try {
                    resObj.get("msg")
                } catch (e: Throwable) {
                    null
                }
            } else {
                null
            };
            val messageVal = if (resObj != null) {
                try {
                    resObj.get("message")
                } catch (e: Throwable) {
                    null
                }
            } else {
                null
            };
            try {
                // msg wins over message when both are present, and empty values are ignored.
                // Conversion errors leave the default text.
                if (msgVal != null && msgVal != "") {
                    msg = msgVal.toString_number_nullable(10);
                } else if (messageVal != null && messageVal != "") {
                    msg = messageVal.toString_number_nullable(10);
                }
            } catch (e: Throwable) {
            }
            // This error does not escape. The catch below hands it, along with request and cast
            // failures, to handlePageError.
            throw UTSError(msg);
        }
    } catch (error: Throwable) {
        handlePageError(error, "发送验证码", null);
    }
}
