/*
 * Matches the avatar preset except that quality is 86. Its maxSize likewise evaluates to the
 * fractional 838860.8.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CompressSceneChat internal constructor() : UTSJSONObject() {
    var targetWidth: Number = 400
    var quality: Number = 86
    var maxSize: Number = 800 * 1024 * 1.024
    var format: String = "webp"
    var keepOriginalIfSmaller: Boolean = true
}
