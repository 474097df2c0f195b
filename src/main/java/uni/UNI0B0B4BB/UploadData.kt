/*
 * Stores the URLs, filename, scene and optional compression details for one uploaded file. All of
 * them are set through the single constructor.
 */
package uni.UNI0B0B4BB

open class UploadData {
    open var originalUrl: String = "";
    open var compressedUrl: String = "";
    open var thumbnailUrl: String? = null
    open var filename: String = "";
    open var scene: String = "";
    open var compressionInfo: CompressionInfo? = null
    /**
     * The only constructor requires every field, so thumbnailUrl and compressionInfo must be
     * passed even when they are null.
     */
    constructor(originalUrl: String, compressedUrl: String, thumbnailUrl: String?, filename: String, scene: String, compressionInfo: CompressionInfo?) {
        this.originalUrl = originalUrl
        this.compressedUrl = compressedUrl
        this.thumbnailUrl = thumbnailUrl
        this.filename = filename
        this.scene = scene
        this.compressionInfo = compressionInfo
    }
}
