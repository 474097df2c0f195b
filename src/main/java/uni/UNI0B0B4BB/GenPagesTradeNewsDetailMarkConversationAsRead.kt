/*
 * Marks the conversation from the current user to the target user as read through
 * markConversationRead. It then emits chat:conversationUpdate so listeners can react.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.`$emit`
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await

open class GenPagesTradeNewsDetailMarkConversationAsRead(val currentUserId: ComputedRef<String>, val targetUserId: Ref<String>) {
    open suspend fun invoke() {
        // Returns without any request if either id is an empty string.
        if (currentUserId.value == "" || targetUserId.value == "") {
            return;
        }
        try {
            val markRead = markConversationRead;
            val params = MarkReadParams();
            params.fromUserId = currentUserId.value;
            params.toUserId = targetUserId.value;
            await(markRead(params));
            `$emit`("chat:conversationUpdate", null);
        }
         catch (error: Throwable) {
            handleSilentError(error, "标记会话已读");
        }
    }
}
