/*
 * Records a visit: which user was viewed, by whom, with what type, and which content.
 */
package uni.UNI0B0B4BB

open class AddVisitorParams {
	/**
	 * 被访问的用户ID
	 */
	open var userKid: String = ""
	/**
	 * 访客用户ID
	 */
	open var visitUserKid: String = ""
	/**
	 * 浏览类型
	 */
	open var visitType: String = ""
	/**
	 * 目标内容ID
	 */
	open var targetKid: String = ""
}
