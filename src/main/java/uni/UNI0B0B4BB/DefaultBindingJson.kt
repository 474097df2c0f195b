/*
 * Holds the string fields of a binding payload, with every field starting as an empty string.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class DefaultBindingJson: UTSJSONObject() {
    var openId: String = ""
    var xcxOpenId: String = ""
    var gzhOpenId: String = ""
    var appOpenId: String = ""
    var unionId: String = ""
    var loginType: String = ""
    var code: String = ""
    var type: String = ""
}
