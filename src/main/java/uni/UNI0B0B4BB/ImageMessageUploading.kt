/*
 * Builds an image chat message record in the uploading state, holding the given content as a JSON
 * object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class ImageMessageUploading (var id: String, sender: ComputedRef<String>, content: String): UTSJSONObject() {
    var senderId: String
    var type: String
    var content: String
    var createTime: String
    var status: String
    init {
        this.senderId = sender.value
        this.type = "image"
        this.content = content
        this.createTime = Date().toLocaleString()
        // Only this status string differs from the sending, sent and failed records built the same
        // way.
        this.status = "uploading"
    }
}
