/*
 * Ties an invited user to a referrer identified by the referrer's short ID.
 */
package uni.UNI0B0B4BB

open class BindUserReferrerParams {
	/**
	 * 被邀请人用户ID
	 */
	open var userKid: String = ""
	/**
	 * 邀请人短ID
	 */
	open var referrerShortKid: String = ""
}
