/*
 * Holds user key, media type and paging fields, defaulting to page 1 of 20.
 */
package uni.UNI0B0B4BB

open class GetAllTrendsParams {
    open var pageNumber: Number = 1

    open var pageSize: Number = 20

    open var userKid: String = ""

    open var mediaType: Number = 0
}
