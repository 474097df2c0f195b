/*
 * Carries one user key field, initially an empty string.
 */
package uni.UNI0B0B4BB

open class GetEmojiListParams {
    open var userKid: String = ""
}
