/*
 * Mutable holder of a single userKid, empty until the caller assigns it.
 */
package uni.UNI0B0B4BB

class GetMessageReminderCountParams {
    var userKid = ""
}
