/*
 * Plain holder pairing a text label with a numeric value.
 */
package uni.UNI0B0B4BB

open class InfoDataItem (
    open var label: String = "",
    open var value: Number = 0
)
