/*
 * Mutable holder of a user id plus paging, defaulting to page 1, size 20.
 */
package uni.UNI0B0B4BB

class GetNotificationHistoryParams {
    var userId = ""
    var page: Number = 1
    var size: Number = 20
}
