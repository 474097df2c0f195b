/*
 * Preset that takes no constructor input, with targetWidth 500, quality 82, webp and maxSize 2 *
 * 1024 * 1024 = 2097152. keepOriginalIfSmaller is true, as in every preset shown.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CompressSceneBackground internal constructor() : UTSJSONObject() {
    var targetWidth: Number = 500
    var quality: Number = 82
    var maxSize: Number = 2 * 1024 * 1024
    var format: String = "webp"
    var keepOriginalIfSmaller: Boolean = true
}
