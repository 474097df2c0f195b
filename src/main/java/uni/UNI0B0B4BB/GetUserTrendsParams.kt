package uni.UNI0B0B4BB

/**
 * Mutable holder of two user kids, paging defaults and coordinates that start at zero.
 */
open class GetUserTrendsParams {
    var userKid: String = ""
    var pageNumber: Number = 1
    var pageSize: Number = 20
    var currentUserKid: String = ""
    var latitude: Number = 0
    var longitude: Number = 0
}
