/*
 * Gift reward with a fixed icon image and value 0, stored as JSON fields.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

// 礼物奖励项（小心心）
class GiftRewardXiaoxinxin : UTSJSONObject() {
	var type: String = "gift"
	var image: String = "https://assets.example/iconimages/liwu/xiaoxinxin.png"
	var value: Number = 0
}
