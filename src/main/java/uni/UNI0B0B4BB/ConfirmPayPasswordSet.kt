/*
 * Validates a pay-password form and submits it to one of three wallet endpoints, then resets the
 * form on success. confirmPayPasswordSet reads the new password and its confirmation from refs and
 * checks both. When the user is not setting a password for the first time, it also checks either
 * the old password or a four-digit SMS code, depending on the verify type. It posts to
 * setPayPassword on first setup, to updatePayPassword for the "original" type, and to
 * updatePayPasswordBySms otherwise. A response code of 200 closes the dialog and clears the form
 * refs; any other code, and every error thrown inside the outer try, goes to handlePageError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.parseInt
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun confirmPayPasswordSet(
  payPasswordFormValueRef: Ref<String>,
  payPasswordFormAgainRef: Ref<String>,
  isFirstSetPayPassword: ComputedRef<Boolean>,
  payPasswordVerifyType: Ref<String>,
  payPasswordFormOldRef: Ref<String>,
  payPasswordFormSmsCodeRef: Ref<String>,
  getUserInfoProp: (key: String) -> String?,
  currentPhone: ComputedRef<String>,
  payPasswordVisible: Ref<Boolean>,
  hasPayPassword: Ref<Boolean>
): Unit {
  // Validation failures show a toast and return without throwing, so handlePageError only sees
  // missing user data, request failures and non-200 responses.
  try {
    val password = payPasswordFormValueRef.value
    val again = payPasswordFormAgainRef.value
    if (password == null || password == ""){
      showToast(ShowToastOptions(title = "请输入支付密码", icon = "none"))
      return
    }
    // The pattern is anchored at both ends, so "12345" and "1234567" fail. The same pattern is
    // reused for the old password.
    val digitsRegex = UTSRegExp("^\\d{6}$", "")
    if (!digitsRegex.test(password)){
      showToast(ShowToastOptions(title = "支付密码必须为6位数字", icon = "none"))
      return
    }
    if (again == null || again == ""){
      showToast(ShowToastOptions(title = "请再次输入支付密码", icon = "none"))
      return
    }
    if (password != again){
      showToast(ShowToastOptions(title = "两次输入的密码不一致", icon = "none"))
      return
    }
    // Any verify type other than "original" falls through to the SMS-code branch.
    if (!isFirstSetPayPassword.value) {
      if (payPasswordVerifyType.value == "original") {
        val old = payPasswordFormOldRef.value
        if (old == null || old == ""){
          showToast(ShowToastOptions(title = "请输入原支付密码", icon = "none"))
          return
        }
        if (!digitsRegex.test(old)){
          showToast(ShowToastOptions(title = "原支付密码必须为6位数字", icon = "none"))
          return
        }
      } else {
        val smsCode = payPasswordFormSmsCodeRef.value
        if (smsCode == null || smsCode == ""){
          showToast(ShowToastOptions(title = "请输入验证码", icon = "none"))
          return
        }
        val smsCodeRegex = UTSRegExp("^\\d{4}$", "")
        if (!smsCodeRegex.test(smsCode)){
          showToast(ShowToastOptions(title = "验证码必须为4位数字", icon = "none"))
          return
        }
      }
    }
    // A missing kid throws rather than toasting, so it is reported through the outer catch.
    val kid = getUserInfoProp("kid")
    if (kid == null || kid == "") {
      throw UTSError("用户信息缺失，请重新登录后重试")
    }
    val userKid = kid.toString()
    val currentUserKid = userKid
    val currentPassword = password
    var res: UTSJSONObject = UTSJSONObject()
    if (isFirstSetPayPassword.value) {
      res = await(post("/user/userWallet/setPayPassword", object : UTSJSONObject() {
        var userKid: String = currentUserKid
        var password: String = currentPassword
        // again equals password at this point, because the equality check above has already
        // passed.
        var confirmPassword: String = again
      }, false)) as UTSJSONObject
    } else {
      val phone = currentPhone.value
      // The phone is required on both update paths, even though only the SMS request sends it.
      if (phone == null || phone == ""){
        throw UTSError("手机号信息缺失")
      }
      if (payPasswordVerifyType.value == "original") {
        res = await(post("/user/userWallet/updatePayPassword", object : UTSJSONObject() {
          var userKid: String = currentUserKid
          var oldPassword: String = payPasswordFormOldRef.value
          var newPassword: String = password
        }, false)) as UTSJSONObject
      } else {
        res = await(post("/user/userWallet/updatePayPasswordBySms", _uO(
          "userKid" to currentUserKid, "phone" to phone, "code" to payPasswordFormSmsCodeRef.value, "newPassword" to password
        ), false)) as UTSJSONObject
      }
    }
    // Read the response code through a JSON round trip; any failure yields an empty code
    var payCode: Any?
    try {
      val resStr = JSON.stringify(res)
      val parsed: UTSJSONObject? = if (resStr != null && resStr != "") JSON.parse(resStr) as UTSJSONObject else null
      if (parsed != null) {
        payCode = try {
          val rawCode = parsed["code"]
          // If the code is absent, payCode becomes "", which the check below treats as 0 and
          // therefore as failure.
          if (rawCode != null) rawCode.toString_number_nullable(10) else ""
        } catch (e: Throwable) {
          val anyRes = parsed as ApiResponseAny
          if (anyRes.code != null) anyRes.code!!.toString(10) else ""
        }
      } else {
        payCode = ""
      }
    } catch (e: Throwable) {
      payCode = ""
    }
    // For example, a code of 200 becomes "200", parses to 200 and succeeds. An empty or missing
    // code maps to 0 and takes the failure path.
    if (numberEquals(if (payCode != null && payCode != "") parseInt(payCode.toString(10)) else 0, 200)){
      showToast(ShowToastOptions(title = (if (isFirstSetPayPassword.value) "支付密码设置成功" else "支付密码修改成功"), icon = "success"))
      payPasswordVisible.value = false
      payPasswordFormOldRef.value = ""
      payPasswordFormSmsCodeRef.value = ""
      payPasswordFormValueRef.value = ""
      payPasswordFormAgainRef.value = ""
      // Resetting to "original" means the next update starts in old-password mode.
      payPasswordVerifyType.value = "original"
      hasPayPassword.value = true
      return
    }
    // A non-empty msg is preferred over message, and "操作失败" is used if neither is present or
    // parsing fails.
    var failureMsg = "操作失败"
    try {
      val resStr = JSON.stringify(res)
      if (resStr != null && resStr != "") {
        val resBody = JSON.parse(resStr) as ApiResponseAny
        if (resBody.msg != null && resBody.msg != "") {
          failureMsg = resBody.msg!!.toString()
        } else if (resBody.message != null && resBody.message != "") {
          failureMsg = resBody.message!!.toString()
        }
      }
    } catch (e: Throwable) {
      // keep the default failure message
    }
    // The thrown message is caught just below and passed to handlePageError with the "设置支付密码"
    // label.
    throw UTSError(failureMsg)
  } catch (e: Throwable) {
    handlePageError(e, "设置支付密码", null)
  }
}
