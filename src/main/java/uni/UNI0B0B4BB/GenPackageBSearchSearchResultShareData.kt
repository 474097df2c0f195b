/*
 * Default share payload with fixed title, summary, image and link strings. userId starts empty and
 * is a mutable field that callers can assign.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GenPackageBSearchSearchResultShareData : UTSJSONObject() {
    var title: String = "示例应用 - 搜索结果"
    var summary: String = "快来看看搜索到的向导、用户、玩处、定制、动态吧！"
    var imageUrl: String = "https://cos.sample-host.example/iconImages/app_logo.png"
    var link: String = "https://www.sample-host.example/packageB/search/searchResult"
    var userId: String = ""
}
