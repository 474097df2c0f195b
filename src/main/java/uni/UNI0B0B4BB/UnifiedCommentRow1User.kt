/*
 * User of a comment row: kid, nickname and avatar strings, each empty by default.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class UnifiedCommentRow1User : UTSJSONObject() {
  var kid: String = ""
  var nickname: String = ""
  var avatar: String = ""
}
