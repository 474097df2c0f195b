/*
 * Mutable holder of a user id and a type, both empty by default.
 */
package uni.UNI0B0B4BB

class GetOrderNotificationsUnreadCountByTypeParams {
    var userId = ""
    var type = ""
}
