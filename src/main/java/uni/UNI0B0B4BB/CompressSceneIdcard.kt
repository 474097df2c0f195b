/*
 * Preset that takes no constructor input and is the only jpg one among these presets, with
 * targetWidth 600, quality 92 and maxSize 2 * 1024 * 1024 = 2097152.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CompressSceneIdcard internal constructor() : UTSJSONObject() {
    var targetWidth: Number = 600
    var quality: Number = 92
    var maxSize: Number = 2 * 1024 * 1024
    var format: String = "jpg"
    var keepOriginalIfSmaller: Boolean = true
}
