/*
 * Builds a JSON reply payload and reads commentKid from the ref once. idempotencyKey joins the
 * user kid, the comment kid and the construction time in base-10 milliseconds.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.toString

class ReplyPayload (

    var userKid: String,

    replyToComment: Ref<GenPackageBCommendIndex.ReplyTargetData>,

    var replyContent: String

) : UTSJSONObject() {

    var commentKid: String = replyToComment.value.commentKid

    var idempotencyKey: String = userKid + "-" + replyToComment.value.commentKid + "-" + Date.now().toString(10)

}
