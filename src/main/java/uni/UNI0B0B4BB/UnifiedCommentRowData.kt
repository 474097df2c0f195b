/*
 * One comment row that links a comment's target and author through nested nullable types.
 */
package uni.UNI0B0B4BB

interface UnifiedCommentRowData {
  var commentKid: String?
  var type: Number?
  var target: UnifiedCommentTarget?
  var user: UnifiedCommentUser?
  var content: String?
  var time: String?
}
