/*
 * Describes a cash animation entry worth 1, with no image.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AnimationItem4: UTSJSONObject() {
    public var type: String = "cash"

    public var image: String = ""
    public var value: Number = 1
}
