/*
 * Preset that takes no constructor input, with targetWidth 400, quality 85 and webp. Its maxSize
 * is 800 * 1024 * 1.024 = 838860.8, a fractional value.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CompressSceneAvatar internal constructor() : UTSJSONObject() {
    var targetWidth: Number = 400
    var quality: Number = 85
    var maxSize: Number = 800 * 1024 * 1.024
    var format: String = "webp"
    var keepOriginalIfSmaller: Boolean = true
}
