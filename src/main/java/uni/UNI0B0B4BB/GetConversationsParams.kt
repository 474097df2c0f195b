/*
 * Holds a user id plus page and size, defaulting to 1 and 20.
 */
package uni.UNI0B0B4BB

open class GetConversationsParams {
    open var userId: String = ""

    open var page: Number = 1

    open var size: Number = 20
}
