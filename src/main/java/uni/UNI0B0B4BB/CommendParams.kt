/*
 * Builds the request parameters for one page of guide evaluations, copying the guide kid and
 * pageList's current page number and size.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class CommendParams(userKid: String, pageList: Ref<GenPagesBusinessGuideInfoIndex.PageListData>): UTSJSONObject() {
    var userKid: String
    var pageNumber: Number
    var pageSize: Number
    init {
        this.userKid = userKid
        this.pageNumber = pageList.value.pageNumber
        this.pageSize = pageList.value.pageSize
    }
}
