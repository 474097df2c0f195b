package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

internal class WithdrawParams(
    userKid: String,
    lotteryRecordKid: String,
    withdrawMethod: Number
) : UTSJSONObject() {
    var userKid: String = userKid
    var lotteryRecordKid: String = lotteryRecordKid
    /**
     * actionType is always 10 here, unlike deposit requests, which use 20.
     */
    var actionType: Number = 10
    var withdrawMethod: Number = withdrawMethod
}
