/*
 * Parameter payload holding two keys plus an action type in a UTS JSON object.
 */
package uni.UNI0B0B4BB

import io.dcloud.uts.UTSJSONObject

class HandleDepositParams(
    var userKid: String,
    var lotteryRecordKid: String
) : UTSJSONObject() {
    /**
     * Not a constructor argument, so it stays 20 unless reassigned after construction.
     */
    var actionType: Number = 20
}
