/*
 * Holds a length sort direction, which defaults to "asc".
 */
package uni.UNI0B0B4BB

open class SortOptions (
    open var lengthOrder: String = "asc"
) {
}
