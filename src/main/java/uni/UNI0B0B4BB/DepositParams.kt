/*
 * Request body for depositing a lottery record, tagged with LOTTERY_ACTION_GIFT.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class DepositParams(var userKid: String, var lotteryRecordKid: String) : UTSJSONObject() {
    var actionType: Number = LOTTERY_ACTION_GIFT;
}
