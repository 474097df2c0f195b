/*
 * Builds the JSON record for a custom emoji image that was sent, marked with status "sent".
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSJSONObject

class CustomEmojiSentMessage(id: String, currentUserId: ComputedRef<String>, imageUrl: String) : UTSJSONObject() {
    var id: String = id
    var senderId: String = currentUserId.value
    var type: String = "image"
    var content: String = imageUrl
    /**
     * The timestamp is taken when this object is built, not when the first sending record was
     * made.
     */
    var createTime: String = getCurrentTimeString()
    var status: String = "sent"
}
