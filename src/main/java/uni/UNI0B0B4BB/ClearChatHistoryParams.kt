/*
 * Identifies the two users whose chat history a clear request targets.
 */
package uni.UNI0B0B4BB

open class ClearChatHistoryParams {
    var userId : String = ""
    var targetUserId : String = ""
}
