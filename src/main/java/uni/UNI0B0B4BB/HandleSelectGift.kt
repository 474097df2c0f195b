/*
 * Sends a chosen gift, taking one of two paths by source. Any source other than "bag" goes to the
 * handlePayGiftFromShop callback that the caller passes in. A bag gift is sent through
 * sendGiftFromBag. The sendGiftMessage callback runs only after the server accepts. Loading is
 * hidden in finally on every path.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun handleSelectGift(gift: Any, source: String, currentUserId: String, targetUserId: String, sendGiftMessage: (gift: Any) -> UTSPromise<Unit>, handlePayGiftFromShop: (gift: Any) -> UTSPromise<Unit>) {
  try {
    showLoading(ShowLoadingOptions(title = "赠送中..."))
    val giftObj = toJsonObj(gift)
    // The loading indicator stays up while the shop callback runs. An error from that callback is
    // caught below and shown as a send failure.
    if (source != "bag") {
      handlePayGiftFromShop(gift).await()
      return
    }
    // If the gift cannot be converted to an object, the request is sent with an empty
    // lotteryRecordKid.
    val lotteryRecordKid = if (giftObj != null) getObjString(giftObj, "lotteryRecordKid") else ""
    val sendParams = UTSJSONObject()
    sendParams.set("userKid", currentUserId)
    sendParams.set("lotteryRecordKid", lotteryRecordKid)
    sendParams.set("receiveUserKid", targetUserId)
    val resp = sendGiftFromBag(sendParams).await()
    val respObj = toJsonObj(resp)
    val code = if (respObj != null) getObjString(respObj, "code") else ""
    if (code != "200") {
      val msg = if (respObj != null) getObjString(respObj, "msg") else ""
      val message = if (respObj != null) getObjString(respObj, "message") else ""
      val toastMsg = if (msg != "") msg else if (message != "") message else "赠送失败"
      showToast(ShowToastOptions(title = toastMsg, icon = "none"))
      return
    }
    // If this message call throws after the server has accepted the gift, the catch still shows
    // the failure toast.
    sendGiftMessage(gift).await()
    showToast(ShowToastOptions(title = "礼物已赠送", icon = "success"))
  } catch (error: Throwable) {
    console.error("赠送礼物失败:", error)
    showToast(ShowToastOptions(title = "赠送失败，请重试", icon = "none"))
  } finally {
    hideLoading()
  }
}
