/*
 * Parses a pending gift JSON string and awaits the supplied sender with the resulting object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console

/**
 * 解析待发送的礼物字符串并发送礼物消息
 */
suspend fun sendGiftMessageFromPending(giftStr: String?, sendGiftMessage: (Any) -> UTSPromise<Unit>) {
    try {
        // Null or empty strings are skipped; a parse error, a non-object result or a rejected send
        // is only logged, never rethrown.
        if (giftStr != null && giftStr != "") {
            val giftObj = JSON.parse(giftStr) as UTSJSONObject
            await(sendGiftMessage(giftObj))
        }
    } catch (e: Throwable) {
        console.error("❌ [useChatGift] 发送待发送礼物消息失败:", e)
        // 不抛出错误，只记录日志
    }
}
