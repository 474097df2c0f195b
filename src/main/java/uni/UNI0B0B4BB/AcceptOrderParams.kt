package uni.UNI0B0B4BB

/**
 * Holds only orderKid, which stays an empty string until the caller sets it.
 */
open class AcceptOrderParams {
	/**
	 * 订单ID
	 */
	open var orderKid: String = ""
}
