/*
 * Holds the comment author's kid, nickname and avatar, each of them nullable.
 */
package uni.UNI0B0B4BB

interface UnifiedCommentUser {
  var kid: String?
  var nickname: String?
  var avatar: String?
}
