/*
 * Followings list request body, sending page and size as pageNumber and pageSize.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class FollowingsQueryParams(userKid: String, pageNumber: Number, pageSize: Number) : UTSJSONObject() {
    var userKid: String = userKid
    var pageNumber: Number = pageNumber
    var pageSize: Number = pageSize
}
