/*
 * The comment-list body that getMyListBody builds. Only type may be null; userKid, pageNumber and
 * pageSize are non-null by type.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

@Suppress("UNCHECKED_CAST")
class MyListPostParams(
    userKid: String,
    type: Number?,
    pageNumber: Number,
    pageSize: Number
) : UTSJSONObject() {
    var userKid: String
    var type: Number?
    var pageNumber: Number
    var pageSize: Number
    init{
        this.userKid = userKid
        this.type = type
        this.pageNumber = pageNumber
        this.pageSize = pageSize
    }
}
