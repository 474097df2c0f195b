/*
 * A cash entry as a UTS JSON object, worth 20 by default and with no image.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class Cash20Item internal constructor() : UTSJSONObject() {
    var type: String = "cash"
    var image: String = ""
    var value: Number = 20
}
