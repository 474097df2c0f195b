/*
 * Pairs a user ID with whether that user is followed.
 */
package uni.UNI0B0B4BB

open class BatchFollowUser {
	constructor(kid: String, isFocus: Boolean) {
		this.kid = kid
		this.isFocus = isFocus
	}
	open var kid: String = ""
	open var isFocus: Boolean = false
}
