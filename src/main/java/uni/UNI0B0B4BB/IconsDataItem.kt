/*
 * Icon entry pairing a font class with its unicode string, both marked non-null for JSON.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class IconsDataItem(
    @JsonNotNull
    open var font_class: String,
    @JsonNotNull
    open var unicode: String
): UTSObject()
