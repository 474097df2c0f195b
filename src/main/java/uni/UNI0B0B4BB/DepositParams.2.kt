package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

internal class DepositParams(
    userKid: String,
    lotteryRecordKid: String
) : UTSJSONObject() {
    var userKid: String = userKid
    var lotteryRecordKid: String = lotteryRecordKid
    /**
     * actionType is always 20 here; withdraw requests use 10.
     */
    var actionType: Number = 20
}
