/*
 * Holds a single parameter, orderKid, which stays an empty string until the caller assigns it.
 */
package uni.UNI0B0B4BB

@Suppress("USE_STRUCTURAL_EQUALITY_FOR_BOOLEAN_CONSTANTS", "UNCHECKED_CAST", "NAME_SHADOWING", "INAPPLICABLE_JVM_NAME", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
open class QueryRefundDetailParams {
    open var orderKid: String = ""
}
