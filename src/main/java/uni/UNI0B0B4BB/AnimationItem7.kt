/*
 * Describes a gift animation entry with an image path and zero value.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class AnimationItem7: UTSJSONObject() {
    public var type: String = "gift"

    public var image: String = "/static/iconimages/liwu/meigui.png"

    public var value: Number = 0
}
