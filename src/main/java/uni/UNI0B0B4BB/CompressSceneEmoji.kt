/*
 * Preset that takes no constructor input and is the smallest of these presets, with targetWidth
 * 300, maxSize 512 * 1024 = 524288 and quality 92 in webp.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CompressSceneEmoji internal constructor() : UTSJSONObject() {
    var targetWidth: Number = 300
    var quality: Number = 92
    var maxSize: Number = 512 * 1024
    var format: String = "webp"
    var keepOriginalIfSmaller: Boolean = true
}
