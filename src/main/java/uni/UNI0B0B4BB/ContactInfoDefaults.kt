package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

// Default value of the contactInfo prop
class ContactInfoDefaults : UTSJSONObject() {
    /**
     * Every field starts empty, which the popup treats as unset.
     */
    var realname: String = ""
    var contactPhone: String = ""
    var qqNumber: String = ""
    var weixinNumber: String = ""
}
