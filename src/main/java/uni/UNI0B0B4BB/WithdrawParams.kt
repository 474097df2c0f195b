/*
 * Request body for a cash withdrawal. actionType is fixed to LOTTERY_ACTION_SELF rather than
 * passed in.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class WithdrawParams(
    var userKid: String,
    var lotteryRecordKid: String,
    var withdrawMethod: Number
) : UTSJSONObject() {
    var actionType: Number = LOTTERY_ACTION_SELF
}
