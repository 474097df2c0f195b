/*
 * Stores width, height and size as open mutable numbers, copied in from the constructor arguments.
 */
package uni.UNI0B0B4BB

open class ImageInfoData(width: Number, height: Number, size: Number) {
    open var width: Number = 0
    open var height: Number = 0
    open var size: Number = 0

    init {
        // The this prefix targets the property because the parameter shares its name.
        this.width = width
        this.height = height
        this.size = size
    }
}
