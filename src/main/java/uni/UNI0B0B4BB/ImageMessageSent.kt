/*
 * Builds an image chat message record in the sent state, holding the given content as a JSON
 * object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject

class ImageMessageSent (var id: String, sender: ComputedRef<String>, content: String): UTSJSONObject() {
    var senderId: String
    var type: String
    var content: String
    var createTime: String
    var status: String
    init {
        this.senderId = sender.value
        this.type = "image"
        this.content = content
        // The time is the device's clock at construction, formatted by locale, so it varies across
        // locales.
        this.createTime = Date().toLocaleString()
        this.status = "sent"
    }
}
