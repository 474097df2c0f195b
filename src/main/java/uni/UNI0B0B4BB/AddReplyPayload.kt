/*
 * Builds a reply payload UTSJSONObject from AddReplyParams, copying each field once when it is
 * constructed.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AddReplyPayload internal constructor(params: AddReplyParams) : UTSJSONObject() {
    var userKid: String = params.userKid
    var commentKid: String = params.commentKid
    /**
     * This is the only field that is trimmed, so "  hi " is sent as "hi".
     */
    var replyContent: String = params.replyContent.trim()
    var parentReplyKid: String = params.parentReplyKid
    var idempotencyKey: String = params.idempotencyKey
}
