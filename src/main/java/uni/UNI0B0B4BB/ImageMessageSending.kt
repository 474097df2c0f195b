/*
 * Builds an image chat message record in the sending state, as a JSON object stamped with local
 * creation time.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class ImageMessageSending (var id: String, sender: ComputedRef<String>, image: String): UTSJSONObject() {
    var senderId: String
    var type: String
    var content: String
    var createTime: String
    var status: String
    init {
        // The ref's value is copied here, so later sender changes don't alter this message.
        this.senderId = sender.value
        this.type = "image"
        this.content = image
        this.createTime = Date().toLocaleString()
        this.status = "sending"
    }
}
