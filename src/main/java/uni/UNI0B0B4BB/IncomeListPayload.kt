/*
 * Copies guideKid, orderStatus, pageNumber and pageSize from GetIncomeListParams into a
 * UTSJSONObject once, so reassigning params fields later does not change it.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

@Suppress("UNCHECKED_CAST")
class IncomeListPayload(
    params: GetIncomeListParams
) : UTSJSONObject() {
    var guideKid: String
    var orderStatus: Number
    var pageNumber: Number
    var pageSize: Number
    init{
        this.guideKid = params.guideKid
        this.orderStatus = params.orderStatus
        this.pageNumber = params.pageNumber
        this.pageSize = params.pageSize
    }
}
