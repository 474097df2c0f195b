package uni.UNI0B0B4BB

import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.*
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

suspend fun doDeleteConvAction(currentUserId: ComputedRef<String>, conversations: Ref<UTSArray<GenPagesNewsIndex.ConversationItem>>, item: GenPagesNewsIndex.ConversationItem) {
    try {
        val value = currentUserId.value
        // Builds a new array and assigns it so the Ref receives a new list; every entry with the
        // same conversationId is dropped, duplicates included.
        val remaining: UTSArray<GenPagesNewsIndex.ConversationItem> = UTSArray()
        var i: Number = 0
        while (i < conversations.value.length) {
            if (conversations.value[i].conversationId != item.conversationId) {
                remaining.push(conversations.value[i])
            }
            i = i + 1
        }
        conversations.value = remaining
        uni_showToast(ShowToastOptions(title = "已删除", icon = "success", duration = 1500))
    }
     catch (e: Throwable) {
        // Auth errors are not passed to handlePageError.
        if (!isAuthError(e)) {
            handlePageError(e, "删除会话", null)
        }
    }
}
