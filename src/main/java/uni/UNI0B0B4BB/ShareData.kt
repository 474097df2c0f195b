/*
 * Holds the title, summary, image, link and user fields of a share as a UTSJSONObject, each
 * starting empty and creatable only inside this module.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class ShareData: UTSJSONObject {
    var title: String = ""
    var summary: String = ""
    var imageUrl: String = ""
    var link: String = ""
    var userId: String = ""
    var referrerShortKid: String = ""
    internal constructor(): super()
}
