/*
 * Pairs a userName with a ContactPopupContactInfo that starts out empty.
 */
package uni.UNI0B0B4BB

open class ContactPopupDataClass {
  public open var userName: String = ""
  public open var contactInfo: ContactPopupContactInfo = ContactPopupContactInfo()
}
