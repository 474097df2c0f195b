/*
 * Mutable contact fields for the popup, each empty by default.
 */
package uni.UNI0B0B4BB

open class ContactPopupContactInfo {
  public open var realname: String = ""
  public open var contactPhone: String = ""
  public open var qqNumber: String = ""
  public open var weixinNumber: String = ""
}
