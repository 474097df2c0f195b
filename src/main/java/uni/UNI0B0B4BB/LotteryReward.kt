/*
 * Builds a lottery reward from a raw record by reading seven fields by key. Each value is cast
 * with as, so a null or wrong-typed result makes construction throw.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class LotteryReward(record: Any?) : UTSJSONObject() {
    /**
     * Read from the record's "kid" key, not "lotteryRecordKid".
     */
    var lotteryRecordKid: String = getStringProp(record, "kid") as String // 抽奖记录ID
    var rewardType: Number = getNumberProp(record, "rewardType") as Number
    var rewardId: String = getStringProp(record, "rewardId") as String // 奖励项目ID
    var rewardName: String = getStringProp(record, "rewardName") as String // 奖励名称
    var rewardImage: String = getStringProp(record, "rewardImage") as String // 奖励图片
    var rewardValue: String = getStringProp(record, "rewardValue") as String // 奖励价值
    var luckyPoints: Number = getNumberProp(record, "luckyPoints") as Number // 中奖积分数
}
