/*
 * Holds default share metadata for the search-result page as a JSON object whose mutable fields
 * start with fixed text and URLs.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

/**
 * The internal constructor means only code in this module can create instances.
 */
class GenPagesBusinessSearchSearchResultShareData internal constructor() : UTSJSONObject() {
    var title: String = "网约向导 - 搜索结果"
    var summary: String = "快来看看搜索到的向导、用户、定制、动态吧！"
    var imageUrl: String = "https://cos.site.example/iconImages/app_logo.png"
    var link: String = "https://www.site.example/pagesBusiness/search/searchResult"
    var userId: String = ""
}
