/*
 * Interface exposing one mutable text value for a countdown.
 */
package uni.UNI0B0B4BB

interface CountDownItem {
  /**
   * 剩余时间文案，比如：26小时18分26秒
   */
  var value: String
}
