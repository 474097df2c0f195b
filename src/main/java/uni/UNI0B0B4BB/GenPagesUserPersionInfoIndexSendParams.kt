/*
 * Builds a JSON-style object of three string identifiers, one of them read from a reactive Ref.
 */
package uni.UNI0B0B4BB

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSJSONObject

class GenPagesUserPersionInfoIndexSendParams : UTSJSONObject {
    var `userKid`: String
    var `receiveUserKid`: String
    var `lotteryRecordKid`: String
    internal constructor(`userKid`: String, `receiveUserKid`: Ref<String>, `lotteryRecordKid`: String) : super() {
        this.`userKid` = `userKid`
        // Only the Ref's value at construction is stored, so later changes to the Ref do not show
        // up here.
        this.`receiveUserKid` = receiveUserKid.value
        this.`lotteryRecordKid` = `lotteryRecordKid`
    }
}
