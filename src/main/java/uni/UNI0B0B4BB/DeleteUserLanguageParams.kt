/*
 * Pairs userKid with the languageKid to delete; both default to empty.
 */
package uni.UNI0B0B4BB

open class DeleteUserLanguageParams {
  open var userKid:String = ""
  open var languageKid:String = ""
};
