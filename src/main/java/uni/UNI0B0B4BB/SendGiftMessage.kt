/*
 * Converts a gift object to JSON, builds gift message content from it and awaits sending it to the
 * target user as a GIFT message; failures are logged and toasted, not thrown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uts.await
import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * 构建并发送礼物消息
 */
suspend fun sendGiftMessage(gift: Any, targetUserId: String) {
    try {
        val giftObj = toUTSJSON(gift)
        // A failed conversion only logs and returns, with no toast.
        if (giftObj == null) {
            console.error("❌ [useChatGift] 礼物对象转换失败")
            return
        }

        val giftMessageContent = buildGiftMessageContentFromObject(giftObj)

        await(chatService.sendMessage(giftMessageContent, targetUserId, MessageType.GIFT))
    } catch (e: Throwable) {
        console.error("❌ [useChatGift] 发送礼物消息失败:", e)
        showToast(ShowToastOptions("发送消息失败", "none"))
    }
}
