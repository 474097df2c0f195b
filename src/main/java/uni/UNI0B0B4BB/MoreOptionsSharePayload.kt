/*
 * Default share content for the more-options share: a fixed title, description, site link and
 * image, with the user id and referrer short id left empty.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class MoreOptionsSharePayload : UTSJSONObject() {
    var title: String = "示例应用"
    var summary: String = "发现精彩动态，一起来看看吧！"
    var desc: String = "发现精彩动态，一起来看看吧！"
    var link: String = "https://m.sample-app.example"
    var url: String = "https://m.sample-app.example"
    var imageUrl: String = "https://cdn.sample-app.example/iconimages/share_default.png"
    var userId: String = ""
    var referrerShortKid: String = ""
}
