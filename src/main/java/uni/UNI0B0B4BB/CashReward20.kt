/*
 * A cash reward entry worth 20, with no image.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CashReward20 : UTSJSONObject() {
	var type: String = "cash"
	var image: String = ""
	var value: Number = 20
}
