/*
 * Copies pageNumber, pageSize and userKid from GetRecommendFollowsParams into a UTSJSONObject
 * once, at construction.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

@Suppress("UNCHECKED_CAST")
class RecommendFollowsPayload(
    params: GetRecommendFollowsParams
) : UTSJSONObject() {
    var pageNumber: Number
    var pageSize: Number
    var userKid: String
    init{
        this.pageNumber = params.pageNumber
        this.pageSize = params.pageSize
        this.userKid = params.userKid
    }
}
