/*
 * Mutable holder of a commentKid with paging whose page size defaults to 50.
 */
package uni.UNI0B0B4BB

open class GetReplyListParams {
    var commentKid: String = ""
    var pageNumber: Number = 1
    var pageSize: Number = 50
}
