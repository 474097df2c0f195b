/*
 * Follow response envelope with the same four nullable fields as the comment response.
 */
package uni.UNI0B0B4BB

interface FollowResponse {
    var code: Number?
    var message: String?
    var msg: String?
    var data: Any?
}
