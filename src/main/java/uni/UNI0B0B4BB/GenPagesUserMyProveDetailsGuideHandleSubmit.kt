/*
 * Submits a guide certification request after guarding against double submission, blocked statuses
 * and missing form fields. Form values come through getter lambdas, so each is read fresh at every
 * call. The submitting flag is set only after every check passes, and the finally block resets it.
 * The response is re-parsed through JSON, and only a code that prints as "200" counts as success.
 * On success, a profile cache refresh runs in the background and loadAuthStatus is awaited to
 * reload the status, while any thrown error goes to handlePageError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString_number_nullable
import io.dcloud.uts.UTSJSONObject
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleSubmit(submitting: Ref<Boolean>, authStatus: Ref<Number>, getFormGuideImage: () -> String?, getFormGuideNum: () -> String?, getFormExpiry: () -> String?, getCurrentUserKid: () -> String?, loadAuthStatus: () -> UTSPromise<Unit>) {
    // Returning early stops a second tap from sending a duplicate request while one is still in
    // flight.
    if (submitting.value) {
        return
    }
    // Statuses 20 and 30 each end the call with a toast before any form field is checked.
    if (numberEquals(authStatus.value, 20)) {
        showToast(ShowToastOptions(title = "导游认证正在审核中，请耐心等待", icon = "none"))
        return
    }
    if (numberEquals(authStatus.value, 30)) {
        showToast(ShowToastOptions(title = "导游认证已通过，无需再次提交", icon = "none"))
        return
    }
    run {
        val image = getFormGuideImage()
        if (image == null || image == "") {
            showToast(ShowToastOptions(title = "请上传导游证照片", icon = "none"))
            return
        }
    }
    run {
        val num = getFormGuideNum()
        if (num == null || num == "") {
            showToast(ShowToastOptions(title = "请输入导游证编号", icon = "none"))
            return
        }
    }
    run {
        val date = getFormExpiry()
        if (date == null || date == "") {
            showToast(ShowToastOptions(title = "请选择证件有效期", icon = "none"))
            return
        }
    }
    val userKid = getCurrentUserKid()
    // Only a null user id is rejected; an empty string still reaches the request.
    if (userKid == null) {
        showToast(ShowToastOptions(title = "用户信息不存在，请重新登录", icon = "none"))
        return
    }
    submitting.value = true
    try {
        val guideImage = if (getFormGuideImage() != null && getFormGuideImage() != "") getFormGuideImage() else ""
        val guideNum = if (getFormGuideNum() != null && getFormGuideNum() != "") getFormGuideNum() else ""
        // The number is sent under the key guideCertificateNo, unlike the guideAuthenticatNum
        // field used in the form classes.
        val params = _uO("userKid" to userKid, "guideAuthenticatImage" to guideImage, "guideCertificateNo" to guideNum, "expiryDate" to getFormExpiry())
        val res = getRequestInstance().post("/user/baseInfo/guideAuth", params, true).await() as UTSJSONObject
        // Round-trip through JSON to get a plain UTSJSONObject
        val resStr = JSON.stringify(res)
        val resObj: UTSJSONObject? = if (resStr != null && resStr != "") JSON.parse(resStr) as UTSJSONObject else null
        val code: Any? = if (resObj != null) {
            try {
                resObj["code"]
            } catch (e: Throwable) {
                null
            }
        } else null
        // A numeric 200 and the string "200" both print as "200" and pass; a missing code becomes
        // "" and fails.
        val codeStr = if (code != null) code.toString_number_nullable(10) else ""
        if (codeStr != "200") {
            val msg: Any? = if (resObj != null) {
                try {
                    resObj["msg"]
                } catch (e: Throwable) {
                    null
                }
            } else null
            val message: Any? = if (resObj != null) {
                try {
                    resObj["message"]
                } catch (e: Throwable) {
                    null
                }
            } else null
            // The toast prefers msg, then message, then the generic failure text.
            val errMsg = if (msg != null && msg != "") msg.toString_number_nullable(10)
                else if (message != null && message != "") message.toString_number_nullable(10)
                else "提交失败"
            showToast(ShowToastOptions(title = errMsg, icon = "none"))
            return
        }
        showToast(ShowToastOptions(title = "提交成功，请等待审核", icon = "none"))
        // The refresh is not awaited, and its failure is only logged silently, so it cannot undo
        // the success toast.
        refreshCurrentUserProfile().then({ _ -> }).`catch`({ err ->
            handleSilentError(err as Any, "[GuideAuth] 刷新缓存")
        })
        // Awaited inside the try, so submitting stays true until the status reload finishes.
        loadAuthStatus().await()
    } catch (e: Throwable) {
        handlePageError(e, "提交导游认证", null)
    } finally {
        // Runs after success, a non-200 reply and an exception alike, so the submit button is
        // re-enabled.
        submitting.value = false
    }
}
