/*
 * Open class implementing ProfileCacheEntry in which all five properties must be passed to the
 * constructor, so no field has a default value.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

@Suppress("USE_STRUCTURAL_EQUALITY_FOR_BOOLEAN_CONSTANTS", "UNCHECKED_CAST", "NAME_SHADOWING", "INAPPLICABLE_JVM_NAME", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
open class ProfileCacheEntryClass (
    
    override var data: UTSJSONObject,
    
    override var expiredAt: Number,
    
    override var cachedAt: Number,
    
    override var lastAccessedAt: Number,
    
    override var hits: Number
): ProfileCacheEntry
