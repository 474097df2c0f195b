/*
 * Groups the settings for a chat message list: two optional reactive scroll targets, the user ids,
 * an avatar, and a page size defaulting to 20.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref

open class ChatMessagesOptions (
    open var scrollIntoView: Ref<String>? = null,
    open var scrollIntoViewId: Ref<String>? = null,
    open var currentUserId: String = "",
    open var targetUserId: String = "",
    open var currentUserAvatar: String = "",
    open var pageSize: Number = 20
) {
}
