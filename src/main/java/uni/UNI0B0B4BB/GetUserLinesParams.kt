package uni.UNI0B0B4BB

/**
 * Mutable holder of a userKid with paging that defaults to page 1 and size 10.
 */
class GetUserLinesParams {
    var userKid: String = ""
    var pageNumber: Number = 1
    var pageSize: Number = 10
}
