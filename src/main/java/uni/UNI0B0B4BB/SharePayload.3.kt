package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * Initial shareData value. Every field stays "" until a share is prepared.
 */
open class SharePayload : UTSJSONObject() {
    open var title: String = "";
    open var summary: String = "";
    open var desc: String = "";
    open var link: String = "";
    open var url: String = "";
    open var imageUrl: String = "";
    open var userId: String = "";
    open var referrerShortKid: String = "";
}
