/*
 * Holds a user key, an order status defaulting to 0, and paging from page 1, size 20.
 */
package uni.UNI0B0B4BB

open class GetExpenditureListParams {
    open var userKid: String = ""

    open var orderStatus: Number = 0

    open var pageNumber: Number = 1

    open var pageSize: Number = 20
}
