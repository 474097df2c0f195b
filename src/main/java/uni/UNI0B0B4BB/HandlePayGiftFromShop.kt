/*
 * Creates a purchase order for a gift bought from the shop and opens the payment page for it. Gift
 * fields are read with empty-string fallbacks and posted through createGiftOrder. Only a "200"
 * reply with an order id moves on: the pending order is saved to storage, balance-pay eligibility
 * is checked and the page is opened. A loading indicator is shown on entry and hidden in finally,
 * so every early return and every thrown error also clears it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.isNaN
import io.dcloud.uts.parseInt
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

private suspend fun handlePayGiftFromShop(gift: Any, currentUserId: String, targetUserId: String) {
  try {
    showLoading(ShowLoadingOptions(title = "创建订单中..."))
    val giftObj = toJsonObj(gift)
    val giftName = if (giftObj != null) getObjString(giftObj, "giftName") else ""
    val giftNameOrDefault = if (giftName != "") giftName else "虎拟礼物"
    val giftImage = if (giftObj != null) getObjString(giftObj, "giftImage") else ""
    val giftKid = if (giftObj != null) getObjString(giftObj, "giftKid") else ""
    val giftValue = if (giftObj != null) getObjString(giftObj, "giftValue") else "0"
    val parsed = parseInt(giftValue)
    val totalMoney = if (!isNaN(parsed)) parsed else 0
    val orderParams = UTSJSONObject()
    orderParams.set("userKid", currentUserId)
    orderParams.set("giftKid", giftKid)
    orderParams.set("receiveUserKid", targetUserId)
    orderParams.set("totalMoney", totalMoney)
    orderParams.set("giftName", giftNameOrDefault)
    orderParams.set("giftImage", giftImage)
    val createResp = createGiftOrder(orderParams).await()
    val orderObj = toJsonObj(createResp)
    val code = if (orderObj != null) getObjString(orderObj, "code") else ""
    // Any reply whose code is not the string "200" counts as a failure, including an unreadable
    // reply. The toast text is msg if present, otherwise message, otherwise the fixed text.
    if (code != "200") {
      val msg = if (orderObj != null) getObjString(orderObj, "msg") else ""
      val message = if (orderObj != null) getObjString(orderObj, "message") else ""
      val toastMsg = if (msg != "") msg else if (message != "") message else "创建订单失败"
      showToast(ShowToastOptions(title = toastMsg, icon = "none"))
      return
    }
    val data = orderObj?.get("data")
    val dataObj = toJsonObj(data)
    val kidRaw = if (dataObj != null) getObjString(dataObj, "kid") else ""
    val orderKidRaw = if (dataObj != null) getObjString(dataObj, "orderKid") else ""
    // The order id comes back as "kid", falling back to "orderKid"
    val oid = kidRaw + ""
    val kid = if (oid != "") oid else orderKidRaw + ""
    if (kid == "") {
      showToast(ShowToastOptions(title = "订单创建失败，请重试", icon = "none"))
      return
    }
    // The stored record keeps giftValue as the original string rather than totalMoney, and keeps
    // giftName without the default.
    safeSetStorageSync(SK_PENDING_GIFT_ORDER, JSON.stringify(_uO(
        "orderKid" to kid,
        "receiveUserKid" to targetUserId,
        "giftName" to giftName,
        "giftImage" to giftImage,
        "giftValue" to giftValue
      )))
    // A UTSError from the check is logged and counts as false, so payment still opens with
    // balancePayEnabled=0. Any other throwable reaches the outer catch instead.
    val balancePayEnabled = try {
      val check = checkBalancePayEnabled(currentUserId, "", 40).await()
      check.balancePayEnabled
    } catch (err: UTSError) {
      console.log("零钱支付资格检查失败", err)
      false
    }
    // The page receives balancePayEnabled as "1" or "0", appended after orderKid.
    navigateTo(NavigateToOptions(url = "/pagesTrade/payment/payOrder/index?orderKid=" + kid + "&balancePayEnabled=" + (if (balancePayEnabled) "1" else "0")))
  } catch (error: Throwable) {
    console.error("创建礼物订单失败:", error)
    showToast(ShowToastOptions(title = "创建订单失败，请重试", icon = "none"))
  } finally {
    hideLoading()
  }
}
