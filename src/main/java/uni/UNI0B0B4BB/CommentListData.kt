/*
 * Paged comment list shape in which every field may be null, including several overlapping page
 * counters.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray

// 评论列表结构（兼容实际 entities 与 items 两种）
interface CommentListData {
    var entities: UTSArray<Any>?
    var items: UTSArray<Any>?
    var count: Number?
    var pageNum: Number?
    var pageSize: Number?
    var pages: Number?
    var total: Number?
    var pageNumber: Number?
}
