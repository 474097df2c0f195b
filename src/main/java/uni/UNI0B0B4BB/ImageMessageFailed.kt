/*
 * Builds an image chat message record in the failed state, as a JSON object whose sender is read
 * once from a computed ref.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class ImageMessageFailed (var id: String, sender: ComputedRef<String>, image: String, rawImage: String): UTSJSONObject() {
    var senderId: String
    var type: String
    var content: String
    var createTime: String
    var status: String
    init {
        this.senderId = sender.value
        this.type = "image"
        // An empty image falls back to rawImage: image "" with rawImage "a.png" gives content
        // "a.png".
        this.content = if (image != "") {
            image
        } else {
            rawImage
        }
        this.createTime = Date().toLocaleString()
        this.status = "failed"
    }
}
