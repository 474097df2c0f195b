/*
 * Wraps one shortKid string in a UTSJSONObject, creatable only inside this module.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class UpdateUserInfoDisplayItem: UTSJSONObject {
    var shortKid: String
    internal constructor(shortKid: String): super() {
        this.shortKid = shortKid
    }
}
