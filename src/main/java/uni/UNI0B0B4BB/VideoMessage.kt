/*
 * Builds the list entry for a video whose upload has just started, with type "video", the local
 * URL as content and status "uploading". The sender is read from the current user ref when the
 * object is built.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class VideoMessage : UTSJSONObject {
    var id: String
    var senderId: String
    var type: String
    var content: String
    var createTime: String
    var status: String
    constructor(msgId: String, currentUserId: ComputedRef<String>, videoUrl: String) : super() {
        this.id = msgId
        this.senderId = currentUserId.value
        this.type = "video"
        this.content = videoUrl
        this.createTime = Date().toLocaleString()
        this.status = "uploading"
    }
}
