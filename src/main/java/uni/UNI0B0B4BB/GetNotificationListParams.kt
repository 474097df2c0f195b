/*
 * Mutable holder of a user id, a type filter defaulting to "all", and paging of 20 per page.
 */
package uni.UNI0B0B4BB

class GetNotificationListParams {
    var userId = ""
    var type = "all"
    var page: Number = 1
    var size: Number = 20
}
