/*
 * A gift reward entry with a fixed icon and zero value.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class GiftRewardBixin : UTSJSONObject() {
	var type: String = "gift"
	var image: String = "https://assets.example/iconimages/liwu/bixin.png"
	var value: Number = 0
}
