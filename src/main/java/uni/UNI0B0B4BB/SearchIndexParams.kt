/*
 * Mutable search parameters with paging from page 1 at 20 per page, no coordinates, and searchType
 * defaulting to zero.
 */
package uni.UNI0B0B4BB

open class SearchIndexParams {
    open var keyword: String = ""
    open var searchContent: String = ""
    open var searchType: Number = 0
    open var pageNumber: Number = 1
    open var pageSize: Number = 20
    open var userKid: String = ""
}
