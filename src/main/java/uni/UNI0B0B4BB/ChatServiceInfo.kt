/*
 * Pairs a chat service status, starting at INITIALIZING, with an initially empty user id.
 */
package uni.UNI0B0B4BB

open class ChatServiceInfo {
    var status: ChatServiceStatus = ChatServiceStatus.INITIALIZING

    var userId: String = ""
}
