/*
 * Same three empty-default string fields as UnifiedCommentRow1Target, declared as a separate type.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class UnifiedCommentRow2Target : UTSJSONObject() {
  var type: String = ""
  var kid: String = ""
  var title: String = ""
}
