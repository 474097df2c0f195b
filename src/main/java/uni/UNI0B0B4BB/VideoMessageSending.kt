/*
 * Builds the entry for a video whose upload is done and which is now being sent. Unlike the other
 * video variants, its id comes from the finalId argument.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class VideoMessageSending : UTSJSONObject {
    var id: String
    var senderId: String
    var type: String
    var content: String
    var createTime: String
    var status: String
    constructor(finalId: String, currentUserId: ComputedRef<String>, finalVideoUrl: String) : super() {
        this.id = finalId
        this.senderId = currentUserId.value
        this.type = "video"
        this.content = finalVideoUrl
        this.createTime = Date().toLocaleString()
        this.status = "sending"
    }
}
