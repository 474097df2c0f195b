/*
 * Preset that takes no constructor input, with targetWidth 600, quality 86, webp and maxSize 2 *
 * 1024 * 1024 = 2097152.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CompressSceneLine internal constructor() : UTSJSONObject() {
    var targetWidth: Number = 600
    var quality: Number = 86
    var maxSize: Number = 2 * 1024 * 1024
    var format: String = "webp"
    var keepOriginalIfSmaller: Boolean = true
}
