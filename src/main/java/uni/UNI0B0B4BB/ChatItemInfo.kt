/*
 * Nullable chat display fields: the target user's name and two separate avatar strings.
 */
package uni.UNI0B0B4BB

interface ChatItemInfo {
    var targetUserName: String?
    var targetUserAvatar: String?
    var avatar: String?

}
