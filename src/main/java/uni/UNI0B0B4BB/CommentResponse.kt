/*
 * Response envelope with a numeric code, two message fields and an untyped data payload.
 */
package uni.UNI0B0B4BB

interface CommentResponse {
    var code: Number?
    var message: String?
    var msg: String?
    var data: Any?
}
