/*
 * Mutable holder of paging and a userKid; the class is open, so subclasses may add fields.
 */
package uni.UNI0B0B4BB

open class GetRecommendFollowsParams {
    var pageNumber: Number = 1
    var pageSize: Number = 20
    var userKid: String = ""
}
