/*
 * Mutable search parameters; paging starts at page 1 with 20 per page, and both coordinates
 * default to zero.
 */
package uni.UNI0B0B4BB

open class SearchByTypeParams {
    open var keyword: String = ""
    open var searchType: Number = 10
    open var pageNumber: Number = 1
    open var pageSize: Number = 20
    open var userKid: String = ""
    open var latitude: Number = 0
    open var longitude: Number = 0
}
