/*
 * Bundles the state and operations of a chat message list into one object. The list, loading flags
 * and paging values are reactive Refs that callers can watch. The function-typed properties are
 * the operations a caller invokes.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise

/**
 * Entries are typed Any, so callers must cast them. deleteLocalMessage returns a Boolean at once,
 * while clearAllMessages gives a promise that later resolves to a Boolean.
 */
open class ChatMessagesResult (
    open var messageList: Ref<UTSArray<Any>>,
    open var loading: Ref<Boolean>,
    open var loadingHistory: Ref<Boolean>,
    open var page: Ref<Number>,
    open var pageSize: Ref<Number>,
    open var hasMoreHistory: Ref<Boolean>,
    open var loadMessages: () -> Unit,
    open var loadMoreHistory: () -> Unit,
    open var sendTextMessage: (content: String, duration: Number) -> Unit,
    open var retryMessage: (message: Any) -> Unit,
    open var scrollToBottom: () -> Unit,
    open var addLocalMessage: (message: Any) -> Unit,
    open var updateLocalMessageStatus: (tempId: String, newId: String, status: String) -> Unit,
    open var mergeNewMessages: (newMessages: UTSArray<Any>) -> Unit,
    open var resetPagination: () -> Unit,
    open var deleteLocalMessage: (messageId: String) -> Boolean,
    open var copyMessageContent: (content: String) -> Unit,
    open var clearAllMessages: () -> UTSPromise<Boolean>
) {
}
