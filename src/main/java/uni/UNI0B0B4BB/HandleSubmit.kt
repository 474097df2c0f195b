/*
 * Submits a driver licence authentication request using callbacks and refs supplied by the page.
 * main stops early with a toast when a submission is already running, when authStatus is 20 or 30,
 * or when the image, number or user kid is missing. Otherwise it sets submitting and posts to the
 * driverAuth endpoint. On code "200" it reloads the status through loadAuthStatus; any other code
 * toasts the server's message.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString_number_nullable
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 页面函数
internal open class handleSubmit {
    open suspend fun main(getDriverAuthenticatImageForm: () -> String?, getDriverAuthenticatNumForm: () -> String?, getCurrentUserKid: () -> String?, loadAuthStatus: () -> UTSPromise<Unit>, submitting: Ref<Boolean>, authStatus: Ref<Number>) {
    
    if (submitting.value == true) {
      return
    }
    
    if (numberEquals(authStatus.value, 20)) {
      showToast(ShowToastOptions(title = "驾照认证正在审核中，请耐心等待", icon = "none"))
      return
    }
    
    if (numberEquals(authStatus.value, 30)) {
      showToast(ShowToastOptions(title = "驾照认证已通过，无需再次提交", icon = "none"))
      return
    }
    
    val imageUrl = getDriverAuthenticatImageForm()
    if (imageUrl == null || imageUrl == "") {
      showToast(ShowToastOptions(title = "请上传驾驶证照片", icon = "none"))
      return
    }
    
    // 获取表单数据
    val numValue = getDriverAuthenticatNumForm()
    if (numValue == null || numValue == "") {
      showToast(ShowToastOptions(title = "请输入驾驶证号码", icon = "none"))
      return
    }
    
    // 获取用户KID
    val userKid = getCurrentUserKid()
    if (userKid == null) {
      showToast(ShowToastOptions(title = "用户信息不存在，请重新登录", icon = "none"))
      return
    }
    
    // Set only after every check passes, so the early returns above never leave it stuck at true.
    submitting.value = true
    
    try {
      // 调用driverAuth接口
      val submitData = _uO(
        "userKid" to userKid,
        "driverAuthenticatImage" to (if (imageUrl != null && imageUrl != "") imageUrl as String else ""),
        "driverLicenseNo" to (if (numValue != null && numValue != "") numValue as String else "")
      )
      
      val result = getRequestInstance().post<UTSJSONObject>("/user/baseInfo/driverAuth", submitData, true)
        .await()
      
      // Serializes and re-parses the response into a plain UTSJSONObject so its fields can be read
      // with get; an empty string leaves dataObj null.
      val dataStr = JSON.stringify(result)
      var dataObj: UTSJSONObject? = null
      if (dataStr != null && dataStr != "") {
        dataObj = JSON.parse(dataStr) as UTSJSONObject
      }
      val codeValue = if (dataObj != null) try { dataObj.get("code") } catch (e: Throwable) { null } else null
      // A numeric code of 200 becomes "200"; a missing code yields "", which falls into the
      // failure branch.
      val code = if (codeValue != null) codeValue.toString_number_nullable(10) else ""
      if (code == "200") {
        showToast(ShowToastOptions(title = "提交成功，请等待审核", icon = "none"))
        // 刷新个人信息接口
        refreshCurrentUserProfile().then(fun (_: Unit) {}).`catch`(fun (error: Any?) {
          handleSilentError(error as Any, "[DriverAuth] 刷新缓存")
        })
        // Awaited so the page's status reflects the new submission before submitting is reset; the
        // profile refresh above is not awaited.
        loadAuthStatus().await()
      } else {
        val msgValue = if (dataObj != null) try { dataObj.get("msg") } catch (e: Throwable) { null } else null
        val messageValue = if (dataObj != null) try { dataObj.get("message") } catch (e: Throwable) { null } else null
        // Prefers msg, then message, then the fixed fallback text; for example, an empty msg with
        // message "x" shows "x".
        val errorMsg = if (msgValue != null && msgValue != "") msgValue.toString_number_nullable(10) else if (messageValue != null && messageValue != "") messageValue.toString_number_nullable(10) else "提交失败"
        showToast(ShowToastOptions(title = errorMsg, icon = "none"))
      }
    } catch (err: Throwable) {
      // Network and parse failures land here, and finally still clears submitting.
      handlePageError(err, "提交驾照认证", null)
    } finally {
      submitting.value = false
    }
  }

}
