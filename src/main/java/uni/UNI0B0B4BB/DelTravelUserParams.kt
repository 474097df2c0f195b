/*
 * Pairs userKid with the kid to delete; both default to empty strings.
 */
package uni.UNI0B0B4BB

open class DelTravelUserParams {
  open var userKid:String = ""
  open var kid:String = ""
};
