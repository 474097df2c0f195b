/*
 * Request payload for replying to a comment, or to another reply through the parent reply ID; the
 * idempotency key lets a repeated submission be recognised as the same request.
 */
package uni.UNI0B0B4BB

open class AddReplyParams {
	/**
	 * 评论的用户ID（被回复的用户）
	 */
	open var userKid: String = ""
	/**
	 * 评论ID
	 */
	open var commentKid: String = ""
	/**
	 * 回复评论的内容
	 */
	open var replyContent: String = ""
	/**
	 * 父级回复ID（回复回复时使用）
	 */
	open var parentReplyKid: String = ""
	/**
	 * 幂等 key
	 */
	open var idempotencyKey: String = ""
}
