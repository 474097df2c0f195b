/*
 * Supplies fixed fallback share content: a title, the same text for summary and desc, one site
 * address for both link and url, and a default avatar image, with both identifier fields left
 * empty.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GenPagesUserPersionInfoIndexShareDefaults : UTSJSONObject {
    var `title`: String
    var `summary`: String
    var `desc`: String
    var `link`: String
    var `url`: String
    var `imageUrl`: String
    var `userId`: String
    var `referrerShortKid`: String
    internal constructor() : super() {
        this.`title` = "网约向导"
        this.`summary` = "发现有趣的向导"
        this.`desc` = "发现有趣的向导"
        this.`link` = "https://m.guide.example/"
        this.`url` = "https://m.guide.example/"
        this.`imageUrl` = "https://cdn.guide.example/iconimages/default_avatar.png"
        this.`userId` = ""
        this.`referrerShortKid` = ""
    }
}
