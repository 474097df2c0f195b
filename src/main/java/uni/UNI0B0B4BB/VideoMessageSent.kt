/*
 * Builds the sent-state entry for a video message, with the uploaded URL as content and status
 * "sent". The sender and time are both fixed at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class VideoMessageSent : UTSJSONObject {
    var id: String
    var senderId: String
    var type: String
    var content: String
    var createTime: String
    var status: String
    constructor(msgId: String, currentUserId: ComputedRef<String>, finalVideoUrl: String) : super() {
        this.id = msgId
        this.senderId = currentUserId.value
        this.type = "video"
        this.content = finalVideoUrl
        this.createTime = Date().toLocaleString()
        this.status = "sent"
    }
}
