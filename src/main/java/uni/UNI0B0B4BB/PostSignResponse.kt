/*
 * Carries eight required, mutable strings for a signed post-style upload: the upload target,
 * object key, policy and signature fields, and the final address.
 */
package uni.UNI0B0B4BB

@Suppress("USE_STRUCTURAL_EQUALITY_FOR_BOOLEAN_CONSTANTS", "UNCHECKED_CAST", "NAME_SHADOWING", "INAPPLICABLE_JVM_NAME", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
open class PostSignResponse (
    
    open var uploadUrl: String,
    
    open var key: String,
    
    open var policy: String,
    
    open var qSignAlgorithm: String,
    
    open var qAk: String,
    
    open var qKeyTime: String,
    
    open var qSignature: String,
    
    open var finalUrl: String
)
