/*
 * Mutable holder of paging, city and sort values, defaulting to page 1, size 20.
 */
package uni.UNI0B0B4BB

open class GetGuideListParams {
    var pageNumber: Number = 1
    var pageSize: Number = 20
    var userKid: String = ""
    var cityName: String = ""
    var sortType: Number = 0
}
