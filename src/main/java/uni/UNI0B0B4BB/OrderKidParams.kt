/*
 * Wraps one orderKid string, set by the constructor, in a UTSJSONObject subclass.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

open class OrderKidParams (
    open var orderKid: String
): UTSJSONObject()
