/*
 * Mutable holder of two user ids, paging defaults and a sinceTime that starts at zero.
 */
package uni.UNI0B0B4BB

class GetHistoryParams {
    var fromUserId = ""
    var toUserId = ""
    var page: Number = 1
    var size: Number = 20
    var sinceTime: Number = 0
}
