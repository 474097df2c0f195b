package uni.UNI0B0B4BB

/**
 * Both ids default to empty strings rather than null.
 */
open class CancelRefundParams {
    var orderKid: String = ""
    var userKid: String = ""
}
