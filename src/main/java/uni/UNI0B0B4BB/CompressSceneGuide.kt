/*
 * Preset that takes no constructor input, with targetWidth 600, quality 86, webp and maxSize 1536
 * * 1024 = 1572864. It matches the dynamic preset but is wider.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CompressSceneGuide internal constructor() : UTSJSONObject() {
    var targetWidth: Number = 600
    var quality: Number = 86
    var maxSize: Number = 1536 * 1024
    var format: String = "webp"
    var keepOriginalIfSmaller: Boolean = true
}
