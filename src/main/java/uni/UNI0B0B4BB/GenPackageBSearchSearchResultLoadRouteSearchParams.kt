/*
 * Search request body carrying keyword and searchType, starting at page 1 with 20 results per
 * page.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GenPackageBSearchSearchResultLoadRouteSearchParams(keyword: String, searchType: Number) : UTSJSONObject() {
    var keyword: String = keyword
    var searchType: Number = searchType
    var pageNumber: Number = 1
    var pageSize: Number = 20
}
