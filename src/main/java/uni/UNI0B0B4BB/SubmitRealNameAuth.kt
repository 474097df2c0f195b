/*
 * Checks and submits a real-name identity request for the current user, reporting each outcome
 * with a toast. The checks run in a fixed order, and the first one that fails shows a toast and
 * returns: a submit already running, a status of 20 or 30, an empty name or ID number, an ID
 * number not matching the pattern, canSubmit not true, or no user key. After they pass, it posts
 * the payload and treats only a response code that reads "200" as success. On success it starts a
 * profile refresh without waiting, then awaits loadAuthStatus. The submitting flag stays true
 * across the request and is cleared in finally.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

internal suspend fun `submitRealNameAuth`(
    submitting: `Ref`<Boolean>,
    authStatus: `Ref`<Number>,
    getFormField: (field: String) -> String?,
    canSubmit: `ComputedRef`<Boolean>,
    getCurrentUserKid: () -> String?,
    formData: `Ref`<GenPagesUserMyProveDetailsRealNameAuth.RealNameFormData>,
    loadAuthStatus: () -> `UTSPromise`<Unit>
) {
    // Blocks a second submit while one is in flight; the flag is set only after every check below
    // passes, so the early returns never leave it stuck.
    if (submitting.value) {
        return
    }
    if (numberEquals(authStatus.value, 20)) {
        io.dcloud.uniapp.extapi.showToast(
            ShowToastOptions(
                title = "实名认证正在审核中，请耐心等待",
                icon = "none"
            )
        )

        return
    }
    if (numberEquals(authStatus.value, 30)) {
        io.dcloud.uniapp.extapi.showToast(
            ShowToastOptions(
                title = "实名认证已通过，无需再次提交",
                icon = "none"
            )
        )

        return
    }
    val realName = getFormField("realName")
    if (realName == null || realName == "") {
        io.dcloud.uniapp.extapi.showToast(
            ShowToastOptions(
                title = "请输入真实姓名",
                icon = "none"
            )
        )

        return
    }
    val idCard = getFormField("idCard")
    if (idCard == null || idCard == "") {
        io.dcloud.uniapp.extapi.showToast(
            ShowToastOptions(
                title = "请输入身份证号",
                icon = "none"
            )
        )

        return
    }
    // Accepts 15 digits, 18 digits, or 17 digits followed by a digit or X/x; a 17-digit string
    // ending in X passes, while 16 digits fails. The untrimmed value is tested, so surrounding
    // spaces fail.
    val idCardRegex = UTSRegExp("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)", "")
    if (!idCardRegex.test(idCard)) {
        io.dcloud.uniapp.extapi.showToast(
            ShowToastOptions(
                title = "身份证号格式不正确",
                icon = "none"
            )
        )

        return
    }
    if (canSubmit.value != true) {
        io.dcloud.uniapp.extapi.showToast(
            ShowToastOptions(
                title = "请上传身份证正反面照片",
                icon = "none"
            )
        )

        return
    }
    val currentUserKid = getCurrentUserKid()
    if (currentUserKid == null) {
        io.dcloud.uniapp.extapi.showToast(
            ShowToastOptions(
                title = "用户信息不存在，请重新登录",
                icon = "none"
            )
        )

        return
    }
    submitting.value = true
    try {
        val payload = RealNameSubmitPayload(currentUserKid, realName, idCard, formData.value)
        val rawResponse = requestInstance.post("/user/baseInfo/identityUser", payload as UTSJSONObject, true).await()
        // Round-trip through JSON to get a plain UTSJSONObject
        val responseText = JSON.stringify(rawResponse)
        val responseObj: UTSJSONObject? = if (responseText != null && responseText != "") JSON.parse(responseText) as UTSJSONObject else null
        val code: Any? = try { responseObj?.get("code") } catch (e: Throwable) { null }
        // Turning the code into text lets a numeric 200 and a string "200" both count as success;
        // a missing code becomes an empty string and takes the failure branch.
        val codeText = if (code != null) toString_number_nullable(code, 10) else ""
        if (codeText != "200") {
            val msg: Any? = try { responseObj?.get("msg") } catch (e: Throwable) { null }
            val fallbackMessage: Any? = try { responseObj?.get("message") } catch (e: Throwable) { null }
            // Uses msg first, then message, then a fixed text, treating an empty string as absent.
            val message: String = if (msg != null && msg != "") {
                toString_number_nullable(msg, 10)
            } else if (fallbackMessage != null && fallbackMessage != "") {
                toString_number_nullable(fallbackMessage, 10)
            } else {
                "提交失败"
            }
            io.dcloud.uniapp.extapi.showToast(
                ShowToastOptions(
                    title = message,
                    icon = "none"
                )
            )

        } else {
            io.dcloud.uniapp.extapi.showToast(
                ShowToastOptions(
                    title = "提交成功，请等待审核",
                    icon = "none"
                )
            )

            // Not awaited: a refresh failure goes only to handleSilentError and neither blocks the
            // status reload nor reaches handlePageError.
            refreshCurrentUserProfile().then<Unit>({
            }, null).`catch`<Unit> { err ->
                handleSilentError(err as Any, "[realNameAuth] 刷新缓存")
            }
            loadAuthStatus().await()
        }
    }
    catch (error: Throwable) {
        // Failures from the post, the response parsing or loadAuthStatus end up here.
        handlePageError(error, "提交实名认证", null)
    }
    finally {
        submitting.value = false
    }
}
