/*
 * Parameter shape with kid, focusUserkid and a numeric notLogin value, all nullable.
 */
package uni.UNI0B0B4BB

interface QueryUserHomePageParams {
  var kid: String?
  var focusUserkid: String?
  var notLogin: Number?
}
