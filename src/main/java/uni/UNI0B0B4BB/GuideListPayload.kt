/*
 * Copies the paging, user, city and sort fields of a GetGuideListParams into a JSON object, one
 * field for each.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GuideListPayload(params: GetGuideListParams) : UTSJSONObject() {
    var pageNumber: Number = params.pageNumber
    var pageSize: Number = params.pageSize
    var userKid: String = params.userKid
    var cityName: String = params.cityName
    var sortType: Number = params.sortType
}
