/*
 * A comment author as a JSON object, with kid, nickname and avatar all defaulting to empty
 * strings.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

open class CommentUser: UTSJSONObject() {
    /**
     * 用户kid
     */
    var kid: String = ""
    /**
     * 昵称
     */
    var nickname: String = ""
    /**
     * 头像
     */
    var avatar: String = ""
}
