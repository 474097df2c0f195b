/*
 * Gift prize entry with an image and value 0, seventh in the loaded list.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class LotteryPrize7 : UTSJSONObject {
    var type: String = "gift"
    var image: String = "https://assets.example/iconimages/liwu/meigui.png"
    var value: Number = 0
    internal constructor() : super()
}
