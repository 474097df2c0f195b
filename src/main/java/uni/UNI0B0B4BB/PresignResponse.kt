/*
 * Carries three required, mutable strings: where to upload, the final address, and the object key.
 */
package uni.UNI0B0B4BB

@Suppress("USE_STRUCTURAL_EQUALITY_FOR_BOOLEAN_CONSTANTS", "UNCHECKED_CAST", "NAME_SHADOWING", "INAPPLICABLE_JVM_NAME", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
open class PresignResponse (
    
    open var uploadUrl: String,
    
    open var finalUrl: String,
    
    open var key: String
)
