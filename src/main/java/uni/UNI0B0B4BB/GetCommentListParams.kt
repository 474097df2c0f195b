/*
 * Holds four key strings, all empty by default, plus paging (page 1, size 10) and a comment module
 * number defaulting to 0.
 */
package uni.UNI0B0B4BB

open class GetCommentListParams {
    open var discoverKid: String = ""

    open var contentKid: String = ""

    open var dynamicKid: String = ""

    open var kid: String = ""

    open var pageNumber: Number = 1

    open var pageSize: Number = 10

    open var commentModule: Number = 0
}
