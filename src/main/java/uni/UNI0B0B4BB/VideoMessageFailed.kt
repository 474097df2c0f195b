/*
 * Builds the failed-state entry for a video message. It keeps the caller's message id so it can
 * stand in for the earlier entry carrying that id, and sets status "failed".
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class VideoMessageFailed : UTSJSONObject {
    var id: String
    var senderId: String
    var type: String
    var content: String
    var createTime: String
    var status: String
    constructor(msgId: String, currentUserId: ComputedRef<String>, finalVideoUrl: String, videoUrl: String) : super() {
        this.id = msgId
        this.senderId = currentUserId.value
        this.type = "video"
        // Falls back to the local file when no uploaded URL is available
        this.content = if (finalVideoUrl != "") finalVideoUrl else videoUrl
        // The time is taken when this object is built, not carried over from the entry it
        // replaces.
        this.createTime = Date().toLocaleString()
        this.status = "failed"
    }
}
