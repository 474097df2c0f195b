/*
 * A cash reward entry worth 0.5, with no image.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class CashRewardHalf : UTSJSONObject() {
	var type: String = "cash"
	var image: String = ""
	var value: Number = 0.5
}
