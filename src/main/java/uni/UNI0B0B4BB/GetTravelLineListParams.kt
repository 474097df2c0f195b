package uni.UNI0B0B4BB

/**
 * Mutable holder of paging, city and sort fields, defaulting to page 1, size 20, sort 0.
 */
open class GetTravelLineListParams {
    var pageNumber: Number = 1
    var pageSize: Number = 20
    var userKid: String = ""
    var cityName: String = ""
    var sortType: Number = 0
}
