/*
 * Mutable holder of a guide kid, an order status and paging, defaulting to page 1, size 20.
 */
package uni.UNI0B0B4BB

class GetIncomeListParams {
    var guideKid: String = ""
    var orderStatus: Number = 0
    var pageNumber: Number = 1
    var pageSize: Number = 20
}
