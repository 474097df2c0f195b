/*
 * Holds four mutable on/off switches for push, chat, order and system messages, and each one
 * starts as true.
 */
package uni.UNI0B0B4BB

@Suppress("USE_STRUCTURAL_EQUALITY_FOR_BOOLEAN_CONSTANTS", "UNCHECKED_CAST", "NAME_SHADOWING", "INAPPLICABLE_JVM_NAME", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
open class PushConfigData {
    open var pushEnabled: Boolean = true
    open var chatPushEnabled: Boolean = true
    open var orderPushEnabled: Boolean = true
    open var systemPushEnabled: Boolean = true
}
