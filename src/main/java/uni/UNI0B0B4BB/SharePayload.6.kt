package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * All fields are non-null Strings that stay empty until assigned.
 */
class SharePayload: UTSJSONObject {
    var title: String = ""
    var summary: String = ""
    var desc: String = ""
    var link: String = ""
    var url: String = ""
    var imageUrl: String = ""
    var userId: String = ""
    var referrerShortKid: String = ""
    internal constructor(): super()
}
