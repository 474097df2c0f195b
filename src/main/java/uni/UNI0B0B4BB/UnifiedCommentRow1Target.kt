/*
 * Target of a comment row: type, kid and title strings, each empty by default.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class UnifiedCommentRow1Target : UTSJSONObject() {
  var type: String = ""
  var kid: String = ""
  var title: String = ""
}
