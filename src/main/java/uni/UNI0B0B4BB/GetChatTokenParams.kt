/*
 * Carries a single user id field, an empty string until assigned.
 */
package uni.UNI0B0B4BB

open class GetChatTokenParams {
    open var userId: String = ""
}
