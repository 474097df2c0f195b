/*
 * Cash prize entry worth 5 with an empty image, eighth in the loaded list.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class LotteryPrize8 : UTSJSONObject {
    var type: String = "cash"
    var image: String = ""
    var value: Number = 5
    internal constructor() : super()
}
