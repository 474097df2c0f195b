/*
 * Snapshots the current content key, page number and page size, plus the comment module, into a
 * JSON object that serves as the comment-list request parameters.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class CommendListParams internal constructor(
    pageList: Ref<GenPackageBCommendIndex.PageListData>,
    commendTemp: Ref<GenPackageBCommendIndex.CommendTempData>
) : UTSJSONObject() {
    var discoverKid: String = pageList.value.contentKid
    var pageNumber: Number = pageList.value.pageNumber
    var pageSize: Number = pageList.value.pageSize
    var commentModule: Number = commendTemp.value.commentModule
}
