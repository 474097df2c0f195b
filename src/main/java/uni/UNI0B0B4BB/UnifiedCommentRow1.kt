/*
 * Typed comment row built on UTSJSONObject, with text fields, a numeric type defaulting to 2, a
 * star level, and nested target and user objects.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class UnifiedCommentRow1 : UTSJSONObject() {
  var commentKid: String = ""
  var content: String = ""
  var time: String = ""
  var type: Number = 2
  var starLevel: Number = 0
  var commentContent: String = ""
  var images: String = ""
  var target: UnifiedCommentRow1Target = UnifiedCommentRow1Target()
  var user: UnifiedCommentRow1User = UnifiedCommentRow1User()
}
