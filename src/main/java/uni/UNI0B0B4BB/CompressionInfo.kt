/*
 * Records the sizes before and after compression, with the ratio given as a ready-made string. All
 * three values must be supplied.
 */
package uni.UNI0B0B4BB

/**
 * 压缩信息
 */
open class CompressionInfo (
    originalSize: Number,
    compressedSize: Number,
    compressionRatio: String
) {
    var originalSize: Number = 0

    var compressedSize: Number = 0

    var compressionRatio: String = "0%"

    /**
     * The constructor arguments replace the field defaults, such as "0%".
     */
    init {
        this.originalSize = originalSize
        this.compressedSize = compressedSize
        this.compressionRatio = compressionRatio
    }
}
