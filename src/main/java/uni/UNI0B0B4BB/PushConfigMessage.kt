/*
 * A UTSJSONObject whose message is initialized to a fixed text.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

@Suppress("UNCHECKED_CAST")
class PushConfigMessage() : UTSJSONObject() {
    var message: String
    init{
        this.message = "用户未登录"
    }
}
