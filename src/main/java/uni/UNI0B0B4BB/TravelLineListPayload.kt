/*
 * Copies the paging fields, userKid, cityName and sortType from GetTravelLineListParams into a
 * UTSJSONObject once; later reassignments to params are not picked up.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

@Suppress("UNCHECKED_CAST")
class TravelLineListPayload(
    params: GetTravelLineListParams
) : UTSJSONObject() {
    var pageNumber: Number
    var pageSize: Number
    var userKid: String
    var cityName: String
    var sortType: Number
    init{
        this.pageNumber = params.pageNumber
        this.pageSize = params.pageSize
        this.userKid = params.userKid
        this.cityName = params.cityName
        this.sortType = params.sortType
    }
}
