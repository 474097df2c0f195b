/*
 * Mutable holder for three string fields, each empty by default.
 */
package uni.UNI0B0B4BB

open class SaveEmojiParams {
    open var userKid: String = ""
    open var imageUrl: String = ""
    open var name: String = ""
}
