/*
 * Validates a password form held in reactive refs, then sends one of three change requests:
 * setting a first password, updating with the original password, or resetting with phone and SMS
 * code. Each validation failure shows a toast and returns before any request is made. When a
 * password already exists, a check request is awaited before the change request. The reply's code
 * decides the outcome: anything other than 200 throws with the server's message, while success
 * clears the form refs. Anything thrown inside the try block is passed to handlePageError.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.toString_number_nullable

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * The form refs are read here and reset after success. getUserInfoProp is only asked for "kid".
 */
suspend fun confirmPasswordChange(
  passwordFormNewRef: Ref<String>,
  passwordFormConfirmRef: Ref<String>,
  isFirstSetLoginPassword: ComputedRef<Boolean>,
  passwordVerifyType: Ref<String>,
  passwordFormOriginalRef: Ref<String>,
  passwordFormSmsCodeRef: Ref<String>,
  getUserInfoProp: (key: String) -> String,
  currentPhone: ComputedRef<String>,
  passwordVisible: Ref<Boolean>,
  hasLoginPassword: Ref<Boolean>,
) {
  try {
    val passwordFormNewValue = passwordFormNewRef.value
    if (passwordFormNewValue == null || passwordFormNewValue == "") {
      uni_showToast(ShowToastOptions(title = "请输入新密码", icon = "none"))
      return
    }
    // Length is counted in String.length units with both limits inclusive, so 5 characters are
    // rejected and 20 are accepted.
    if (passwordFormNewValue.length < 6 || passwordFormNewValue.length > 20) {
      uni_showToast(ShowToastOptions(title = "密码长度为6-20位", icon = "none"))
      return
    }
    val passwordFormConfirmValue = passwordFormConfirmRef.value
    if (passwordFormConfirmValue == null || passwordFormConfirmValue == "") {
      uni_showToast(ShowToastOptions(title = "请再次输入新密码", icon = "none"))
      return
    }
    // This check runs only after both fields are known to be non-empty, so an empty confirm field
    // gets its own toast.
    if (passwordFormNewValue != passwordFormConfirmValue) {
      uni_showToast(ShowToastOptions(title = "两次输入的密码不一致", icon = "none"))
      return
    }
    if (!isFirstSetLoginPassword.value) {
      // Any verify type other than "original" goes to the SMS branch, not just one specific value.
      if (passwordVerifyType.value == "original") {
        val passwordFormOriginalValue = passwordFormOriginalRef.value
        if (passwordFormOriginalValue == null || passwordFormOriginalValue == "") {
          uni_showToast(ShowToastOptions(title = "请输入原密码", icon = "none"))
          return
        }
      } else {
        val passwordFormSmsCodeValue = passwordFormSmsCodeRef.value
        if (passwordFormSmsCodeValue == null || passwordFormSmsCodeValue == "") {
          uni_showToast(ShowToastOptions(title = "请输入验证码", icon = "none"))
          return
        }
        // The pattern is anchored at both ends, so "1234" passes while "12345" and "12a4" are
        // rejected.
        if (!UTSRegExp("^\\d{4}$", "").test(passwordFormSmsCodeValue)) {
          uni_showToast(ShowToastOptions(title = "验证码必须为4位数字", icon = "none"))
          return
        }
      }
    }
    // User data is read only after the form passes validation. The error thrown for a missing kid
    // or phone is caught below and sent to handlePageError, not shown as a toast here.
    val userKid = getUserInfoProp("kid")
    val phone = currentPhone.value
    if (userKid == null || userKid == "" || phone == null || phone == "") {
      throw UTSError("用户信息缺失，请重新登录后重试")
    }
    val kid = userKid.toString()
    // Verify the original password or the SMS code before changing an existing password
    if (!isFirstSetLoginPassword.value) {
      if (passwordVerifyType.value == "original") {
        val paramsCheckObj: UTSJSONObject = object : UTSJSONObject() {
          var userKid = kid
          var password = passwordFormOriginalRef.value
        }
        // The check result is not inspected. The flow goes on to the change request unless
        // awaiting throws.
        post("/user/baseInfo/checkPassword", paramsCheckObj, false).await()
      } else {
        val checkObj = _uO("phone" to phone, "code" to passwordFormSmsCodeRef.value)
        post("/user/baseInfo/checkCode", checkObj, false).await()
      }
    }
    // The endpoint is chosen from the same two flags used in validation. The cast means a
    // non-object reply throws and ends in the outer catch.
    val res = if (isFirstSetLoginPassword.value) {
      val setObj = _uO("userKid" to kid, "newPassword" to passwordFormNewValue)
      post("/user/baseInfo/setPassword", setObj, false).await() as UTSJSONObject
    } else {
      if (passwordVerifyType.value == "original") {
        val updateObj = _uO("userKid" to kid, "oldPassword" to passwordFormOriginalRef.value, "newPassword" to passwordFormNewValue)
        post("/user/baseInfo/updatePassword", updateObj, false).await() as UTSJSONObject
      } else {
        val retrieveObj = _uO("phone" to phone, "code" to passwordFormSmsCodeRef.value, "newPassword" to passwordFormNewValue)
        post("/user/baseInfo/retrievePassword", retrieveObj, false).await() as UTSJSONObject
      }
    }
    // The reply is serialized and parsed back so that its fields can be read as a plain
    // UTSJSONObject.
    val resStr = JSON.stringify(res)
    // Read the response code; any failure while reading yields an empty code
    val code: Any = try {
      val data = if (resStr != null && resStr != "") JSON.parse(resStr) as UTSJSONObject else null
      if (data != null) {
        try {
          val value = data.get("code")
          if (value != null) value.toString_number_nullable(10) else ""
        } catch (e: Throwable) {
          // This fallback reads the typed code field when the generic get fails.
          val response = data as ApiResponseAny
          if (response.code != null && response.code != null) response.code!!.toString(10) else ""
        }
      } else {
        ""
      }
    } catch (e: Throwable) {
      ""
    }
    // Both a numeric 200 and the text "200" count as success. An empty code from a failed read
    // therefore counts as failure, and so does 500.
    if (!numberEquals(code, 200) && code != "200") {
      var errMsg = "操作失败"
      try {
        val data = if (resStr != null && resStr != "") JSON.parse(resStr) as UTSJSONObject else null
        if (data != null) {
          try {
            val msg = data.get("msg")
            val message = data.get("message")
            // A non-empty msg takes precedence over message. If both are empty, the default text
            // remains.
            if (msg != null && msg != "") {
              errMsg = msg.toString_number_nullable(10)
            } else if (message != null && message != "") {
              errMsg = message.toString_number_nullable(10)
            }
          } catch (e: Throwable) {
            val response = data as ApiResponseAny
            if (response.msg != null && response.msg != "") {
              errMsg = response.msg!!.toString()
            } else if (response.message != null && response.message != "") {
              errMsg = response.message!!.toString()
            }
          }
        }
      } catch (e: Throwable) {
        // keep the default message
      }
      throw UTSError(errMsg)
    }
    // The success title is chosen from the flag before hasLoginPassword is set below.
    uni_showToast(ShowToastOptions(title = if (isFirstSetLoginPassword.value) "密码设置成功" else "密码修改成功", icon = "success"))
    passwordVisible.value = false
    passwordFormOriginalRef.value = ""
    passwordFormSmsCodeRef.value = ""
    passwordFormNewRef.value = ""
    passwordFormConfirmRef.value = ""
    // The verify type is reset so the next attempt starts on the original-password branch.
    passwordVerifyType.value = "original"
    hasLoginPassword.value = true
  }
   catch (e: Throwable) {
    // This catch receives validation-independent errors: missing user data, non-200 replies,
    // failed casts and failures while awaiting.
    handlePageError(e, "修改登录密码", null)
  }
}
