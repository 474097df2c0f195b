/*
 * Builds the share fields for one video, falling back to the default share image when rawImageUrl
 * is empty; link always repeats url, and desc and summary are fixed.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

internal class VideoShareParams : UTSJSONObject {
    constructor(rawTitle: String, authorName: String, rawImageUrl: String, url: String, userId: String) : super() {
        // An empty rawTitle falls back to the author name plus a fixed suffix, so authorName "A"
        // gives "A的精彩视频".
        this.title = if (rawTitle != "") rawTitle else authorName + "的精彩视频"
        this.desc = "来游伴看精彩视频"
        this.summary = "来游伴看精彩视频"
        this.imageUrl = if (rawImageUrl != "") rawImageUrl else "https://assets.example/iconimages/share_default.png"
        this.url = url
        this.link = url
        this.userId = userId
    }
    var title: String
    var desc: String
    var summary: String
    var imageUrl: String
    var url: String
    var link: String
    var userId: String
}
