/*
 * Holds share fields as a JSON object preset to a generic title, description, summary and default
 * image, with url, link and userId left empty for the caller to fill.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

internal class VideoShareData : UTSJSONObject {
    constructor() : super() {
        this.title = "游伴趣游玩"
        this.desc = "发现专业向导，定制专属行程"
        this.summary = "发现专业向导，定制专属行程"
        this.imageUrl = "https://assets.example/iconimages/share_default.png"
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
