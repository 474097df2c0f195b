/*
 * Describes what a comment points at. Here type is a string, while the row's type is numeric.
 */
package uni.UNI0B0B4BB

interface UnifiedCommentTarget {
  var title: String?
  var kid: String?
  var type: String?
}
