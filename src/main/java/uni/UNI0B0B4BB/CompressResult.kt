/*
 * Holds the result of one compression: the output temp file path, the sizes before and after, a
 * ratio kept as text, and the width and height. The only constructor requires every value.
 */
package uni.UNI0B0B4BB

open class CompressResult {
  public open var tempFilePath: String = ""
  public open var originalSize: Number = 0
  public open var compressedSize: Number = 0
  public open var compressionRatio: String = "0.0"
  public open var width: Number = 0
  public open var height: Number = 0

  constructor(
    tempFilePath: String,
    originalSize: Number,
    compressedSize: Number,
    compressionRatio: String,
    width: Number,
    height: Number
  ) {
    this.tempFilePath = tempFilePath
    this.originalSize = originalSize
    this.compressedSize = compressedSize
    this.compressionRatio = compressionRatio
    this.width = width
    this.height = height
  }
}
