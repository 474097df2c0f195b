/*
 * Binds a withdrawal account for the user in userKidRef. It shows a masked loading indicator,
 * sends the selected method and payment password through bindCashoutAccount, then reads the
 * response code. On code 200 it sets the bound flag that matches the method, closes the bind and
 * password dialogs, shows success and saves the method as the default. Any other code, or a thrown
 * error, shows a toast instead. The Ref arguments are state owned by the caller, and isLoadingRef
 * stays true only while the request runs.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun _bindAccount(
  userKidRef: Ref<String>,
  isLoadingRef: Ref<Boolean>,
  selectedMethodRef: Ref<Number>,
  wechatBoundRef: Ref<Boolean>,
  alipayBoundRef: Ref<Boolean>,
  closeBindDialog: () -> Unit,
  closePasswordDialog: () -> Unit,
  saveDefaultWithdrawMethod: (userId: String, method: Number) -> Unit,
  bindAlipayAccountRef: Ref<String>,
  bindAlipayNameRef: Ref<String>,
  payPassword: String
): Unit {
  // 验证参数
  if (userKidRef.value == "") {
    uni_showToast(ShowToastOptions(
      title = "用户信息异常",
      icon = "none"
    ))
    // Returns before isLoadingRef or the loading indicator is touched, so there is nothing to
    // undo.
    return
  }
  
  isLoadingRef.value = true
  uni_showLoading(ShowLoadingOptions(
    title = "绑定中...",
    mask = true
  ))
  
  try {
    val bindAccountParams = object : UTSJSONObject() {
      var userKid = userKidRef.value
      var cashoutType = selectedMethodRef.value
      // Only method 20 sends the entered account and name; method 10 or any other value sends
      // empty strings.
      var cashoutAccount = if (numberEquals(selectedMethodRef.value, 20)) bindAlipayAccountRef.value else ""
      var cashoutName = if (numberEquals(selectedMethodRef.value, 20)) bindAlipayNameRef.value else ""
      var verificationCode = payPassword
    }
    
    // 调用API
    val response = bindCashoutAccount(bindAccountParams).await()
    
    console.log("绑定账户API响应:", response)
    
    uni_hideLoading()
    // Round-trips through JSON so the fields can be read the same way whatever object type the
    // call returned.
    val responseData = JSON.parse(JSON.stringify(response)) as UTSJSONObject
    val responseCode = responseData.get("code")
    
    // 根据响应结果判断绑定是否成功
    if (responseCode != null && responseCode.toString(10) == "200") {
      // 绑定成功 
      if (numberEquals(selectedMethodRef.value, 10)) {
        wechatBoundRef.value = true
      } else if (numberEquals(selectedMethodRef.value, 20)) {
        alipayBoundRef.value = true
      }
      // 关闭对话框
      closeBindDialog()
      closePasswordDialog()
      
      uni_showToast(ShowToastOptions(
        title = "绑定成功",
        icon = "success"
      ))
      
      // 绑定成功后同时设置为默认提现方式
      saveDefaultWithdrawMethod(userKidRef.value, selectedMethodRef.value)
    } else {
      // 绑定失败，显示错误信息
      val responseMsg = responseData.get("msg")
      val errorMsg = if (responseMsg != null && responseMsg.toString(10) != "") responseMsg.toString(10) else "绑定失败"
      uni_showToast(ShowToastOptions(
        title = errorMsg,
        icon = "none"
      ))
    }
  } catch (error: Throwable) {
      // A failed await never reaches the earlier hideLoading, so the indicator is hidden here.
      uni_hideLoading()
      console.error("绑定账户失败:", error)
      val errorMsg = if (error.message != null && error.message != "") error.message.toString() else "绑定失败"
      uni_showToast(ShowToastOptions(
        title = errorMsg,
        icon = "none"
      ))
  } finally {
    isLoadingRef.value = false
  }
}
