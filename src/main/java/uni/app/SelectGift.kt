/*
 * Sends a chosen gift from the bag to the selected user: it hides the selector, reads the gift's
 * id, calls the send API and shows a success toast. A missing gift, an empty id or no selected
 * user ends it quietly, and errors that are not auth errors go to handlePageError.
 */
package uni.app

import uni.UNI0B0B4BB.*
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.await

import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 选择礼物
suspend fun selectGift(
    showGiftSelector: Ref<Boolean>,
    gift: UTSJSONObject?,
    getObjString: (data: UTSJSONObject, key: String) -> String,
    selectedUserKid: Ref<String>,
    currentUserId: ComputedRef<String>
) {
    // The selector closes first, even when the function then returns early.
    showGiftSelector.value = false
    if (gift == null) {
        return
    }
    val giftObj = toJsonObj(gift)
    if (giftObj == null) {
        return
    }
    val lotteryRecordKid = getObjString(giftObj!!, "id")
    if (lotteryRecordKid == "" || selectedUserKid.value == "") {
        return
    }
    try {
        var params = SendParams(
            userKid = currentUserId.value,
            selectedUserKid = selectedUserKid,
            lotteryRecordKid = lotteryRecordKid
        )
        sendGiftFromBag(params).await()
    }
    catch (error: Throwable) {
        if (!isAuthError(error)) {
            handlePageError(error, "发送礼物", null)
        }
        // A failed send returns before the success toast is shown.
        return
    }
    try {
        showToast(ShowToastOptions(
            title = "礼物发送成功",
            icon = "success"
        ))
    } catch (error: Throwable) {
        if (!isAuthError(error)) {
            handlePageError(error, "发送礼物", null)
        }
    }
}
