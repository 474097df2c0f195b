/*
 * Builds a JSON comment payload, reading contentKid and commentModule from the ref's current value
 * once, at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class CommentPayload (

    var userKid: String,

    commentReply: Ref<GenPackageBCommendIndex.CommendTempData>,

    var commentContent: String

) : UTSJSONObject() {

    var contentKid: String = commentReply.value.contentKid;

    var commentModule: Number = commentReply.value.commentModule

}
