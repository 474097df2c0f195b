/*
 * A gift entry as a UTS JSON object with a fixed image path; its value defaults to 0.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class FingerHeartGiftItem internal constructor() : UTSJSONObject() {
    var type: String = "gift"
    var image: String = "/static/iconimages/liwu/bixin.png"
    var value: Number = 0
}
