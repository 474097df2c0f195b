/*
 * Preset that takes no constructor input, with targetWidth 400, quality 86, webp and maxSize 1536
 * * 1024 = 1572864.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CompressSceneDynamic internal constructor() : UTSJSONObject() {
    var targetWidth: Number = 400
    var quality: Number = 86
    var maxSize: Number = 1536 * 1024
    var format: String = "webp"
    var keepOriginalIfSmaller: Boolean = true
}
