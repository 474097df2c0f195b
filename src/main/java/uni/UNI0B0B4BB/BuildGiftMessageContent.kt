/*
 * Builds the JSON text of a gift message from either kind of gift object, so both kinds produce
 * the same keys.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uO

// 礼物消息内容：背包礼物（rewardName/rewardImage/rewardValue）或商城礼物（giftName/giftImage/giftValue）转成 GiftMessageData 的 JSON
fun buildGiftMessageContentFromObject(gift: UTSJSONObject): String {
	// The mall key wins when it is non-empty, e.g. an object with only rewardName "Rose" gives
	// giftName "Rose".
	val pick = fun(a: String, b: String): String { val v = getObjString(gift, a); return if (v != "") v else getObjString(gift, b) }
	val data = GiftMessageData(pick("giftName", "rewardName"), pick("giftImage", "rewardImage"), pick("giftValue", "rewardValue"))
	return JSON.stringify(_uO("giftName" to data.giftName, "giftImage" to data.giftImage, "giftValue" to data.giftValue, "type" to data.type))
}
