/*
 * Default shareData for the share popup: fixed title, texts and image, with url, link and userId
 * empty, so shareLink falls back to its fixed page.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class ShareDataDefault : UTSJSONObject {
    internal constructor() : super() {
        this.title = "示例应用趣游玩"
        this.desc = "发现专业向导，定制专属行程"
        this.summary = "发现专业向导，定制专属行程"
        this.imageUrl = "/static/iconimages/share_default.png"
        this.url = ""
        this.link = ""
        this.userId = ""
    }
    var title: String
    var desc: String
    var summary: String
    var imageUrl: String
    var url: String
    var link: String
    var userId: String
}
