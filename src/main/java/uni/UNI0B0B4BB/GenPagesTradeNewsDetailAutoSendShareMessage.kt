/*
 * Binds the share-message refs, retry limit and send callback into a no-argument function whose
 * invoke hands them unchanged to GenPagesTradeNewsDetail.gen_autoSendShareMessage_fn.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

open class GenPagesTradeNewsDetailAutoSendShareMessage(val pendingShareMessage: Ref<String>, val connectionStatus: Ref<String>, val shareMessageRetryCount: Ref<Number>, val MAX_RETRY_COUNT: Number, val sendTextMessage: (content: String, type: Number?) -> Unit, val pendingShareMessageType: Ref<Number>): () -> Unit {
    override fun invoke() {
        return GenPagesTradeNewsDetail.gen_autoSendShareMessage_fn(pendingShareMessage, connectionStatus, shareMessageRetryCount, MAX_RETRY_COUNT, sendTextMessage, pendingShareMessageType);
    }
}
