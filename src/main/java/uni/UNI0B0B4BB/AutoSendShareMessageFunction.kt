/*
 * Bundles the values needed to auto-send a pending share message into a no-argument function
 * object, so callers can trigger that step without holding the values themselves.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

class AutoSendShareMessageFunction(
    private val pendingShareMessage: Ref<String>,
    private val chatConnectionStatus: Ref<String>,
    private val shareMessageRetryCount: Ref<Number>,
    private val maxRetryCount: Number,
    private val mapNumberToMessageType: (type: Number) -> MessageType,
    private val pendingShareMessageType: Ref<Number>,
    private val targetUserId: Ref<String>
) : Function0<Unit> {
    /**
     * Forwards all seven captured values, in constructor order, to the static helper on
     * GenPackageCNewsDetail.
     */
    override fun invoke() {
        return GenPackageCNewsDetail.`setup$lambda$122$gen_autoSendShareMessage_fn`(pendingShareMessage, chatConnectionStatus, shareMessageRetryCount, maxRetryCount, mapNumberToMessageType, pendingShareMessageType, targetUserId)
    }
}
