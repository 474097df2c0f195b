/*
 * Builds a gift record: the constructor copies name, image and value into fields and sets type to
 * "gift".
 */
package uni.UNI0B0B4BB

class GiftMessageData(
    name: String,
    image: String,
    value: String
) {
    var giftName = ""
    var giftImage = ""
    var giftValue = ""
    var type = "gift"

    init {
        giftName = name
        giftImage = image
        giftValue = value
        type = "gift"
    }
}
