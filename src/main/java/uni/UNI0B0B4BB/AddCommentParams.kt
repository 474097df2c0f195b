/*
 * Request payload for posting a comment; every field starts empty or zero.
 */
package uni.UNI0B0B4BB

open class AddCommentParams {
	open var userKid: String = ""
	open var contentKid: String = ""
	open var commentContent: String = ""
	open var commentModule: Number = 0
}
