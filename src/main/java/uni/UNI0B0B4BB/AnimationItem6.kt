/*
 * Describes a cash animation entry worth 2, with no image.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AnimationItem6: UTSJSONObject() {
    public var type: String = "cash"

    public var image: String = ""
    public var value: Number = 2
}
