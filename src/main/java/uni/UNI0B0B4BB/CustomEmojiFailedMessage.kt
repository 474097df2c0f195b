/*
 * Builds the JSON record for a custom emoji image whose send failed, marked with status "failed".
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.ComputedRef
import io.dcloud.uts.UTSJSONObject

class CustomEmojiFailedMessage(id: String, currentUserId: ComputedRef<String>, imageUrl: String) : UTSJSONObject() {
    var id: String = id
    /**
     * The ref is read once here, so this sender id stays fixed even if the ref changes later.
     */
    var senderId: String = currentUserId.value
    var type: String = "image"
    var content: String = imageUrl
    var createTime: String = getCurrentTimeString()
    var status: String = "failed"
}
