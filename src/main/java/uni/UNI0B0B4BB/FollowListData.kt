/*
 * Paged follow list: untyped items with page, size and total numbers, all nullable.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSArray

interface FollowListData {
    var items: UTSArray<Any>?
    var page: Number?
    var size: Number?
    var total: Number?
}
